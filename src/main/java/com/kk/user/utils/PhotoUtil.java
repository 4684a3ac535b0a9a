/*
 * Manages photo capture and picking. init picks and creates the photo directory and keeps it in
 * the static fileDir, which getFileDir fills on first use. startActionPic and startActionCapture
 * launch the gallery or camera for a result that the calling Activity handles in onActivityResult.
 */
package com.kk.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.kk.user.KKApplication;

import java.io.File;

/**
 * 拍照和相册选图：照片目录、打开相机、打开相册。
 */
public class PhotoUtil {

    /**
     * 与清单里 FileProvider 的 authorities 一致
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.kk.user.fileprovider";

    /**
     * Null until init runs; afterwards it holds an absolute path shared by all callers for the
     * life of the process.
     */
    private static String fileDir;

    /**
     * 确定照片目录并创建它。android 10 起放在应用自己的外部图片目录，外部存储不可用时放在应用内部目录。
     */
    public static void init() {
        File dir = null;
        // External pictures storage is used only when it is mounted and getExternalFilesDir
        // returns a directory; otherwise the internal files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File pictures = KKApplication.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (pictures != null) {
                dir = new File(pictures, "kkphoto");
            }
        }
        if (dir == null) {
            dir = new File(KKApplication.getApp().getFilesDir(), "kkphoto");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        fileDir = dir.getAbsolutePath();
    }

    /**
     * 照片目录（不带结尾分隔符），未调用 init 时先调用它
     */
    public static String getFileDir() {
        if (fileDir == null) {
            init();
        }
        return fileDir;
    }

    /**
     * 打开相册选图。KITKAT 及以上用系统文档选择器，结果以 docRequestCode 返回，其 Uri 需经 PathUtil 转成路径；
     * 更早的系统用 ACTION_PICK，结果以 pickRequestCode 返回，直接是媒体库 Uri。
     *
     * @param photoFile 调用方为本次选图准备的文件；这里只确保它所在的目录存在
     */
    public static void startActionPic(Activity activity, File photoFile, int pickRequestCode, int docRequestCode) {
        // photoFile may be null here. It is never put into the intent; the picker's result comes
        // back as a Uri.
        if (photoFile != null && photoFile.getParentFile() != null && !photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // CATEGORY_OPENABLE limits results to Uris that can be opened as streams, which
            // PathUtil's copy fallback relies on.
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(intent, docRequestCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, pickRequestCode);
        }
    }

    /**
     * 打开相机拍照，照片写入 photoFile。N 及以上经 FileProvider 把文件交给相机。
     */
    public static void startActionCapture(Activity activity, File photoFile, int requestCode) {
        // Unlike in startActionPic, photoFile must be non-null here, since it is dereferenced at
        // once.
        if (photoFile.getParentFile() != null && !photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        // From N on, passing a file Uri to another app throws FileUriExposedException, so the
        // camera gets a FileProvider content Uri with read and write grants instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, photoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, requestCode);
    }
}
