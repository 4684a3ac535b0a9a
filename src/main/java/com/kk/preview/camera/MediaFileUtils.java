/*
 * Builds timestamped output paths for photos and videos in a folder under the public Pictures
 * directory, creating that folder when needed, and writes JPEG bytes to such a path. saveJpg and
 * outside callers get their path from getOutputMediaFile. deleMediaFile empties a given directory.
 */
package com.kk.preview.camera;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileUtils {

    // type 1: .jpg image, 2: .mp4 video, 3: .3gp video
    public static File getOutputMediaFile(int type){
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");

        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else if(type == 3) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".3gp");
        }else {
            // Any type other than 1, 2 or 3 gives null, as does a failed mkdirs above, so callers
            // must check the result.
            return null;
        }
        Log.e(MediaFileUtils.class.getSimpleName(), mediaFile.getPath());
        return mediaFile;
    }

    /**
     * Only the directory's direct entries are handled, and the directory itself stays. A path that
     * is not a directory is left untouched.
     */
    private static void deleteDirectoryContents(File directory){
        if(directory.isDirectory()){
            File [] files = directory.listFiles();
            for(int i = 0;i < files.length; i++) {
                // rename first, then delete the renamed file
                File renamedFile = new File(files[i].getAbsolutePath() + System.currentTimeMillis());
                files[i].renameTo(renamedFile);
                renamedFile.delete();
            }
        }
    }
    public static void deleMediaFile(String direcotryPath){
        if(direcotryPath == null){
            return;
        }
        File directory = new File(direcotryPath);
        deleteDirectoryContents(directory);
    }

    /**
     * The path is returned even when the write failed; null when the media directory can't be made.
     */
    public static String saveJpg(byte[] data) {
        File mediaFile = getOutputMediaFile(1);
        if (mediaFile == null) {
            return null;
        }
        File pictureFile = new File(mediaFile.getPath());
        try (FileOutputStream fileOutputStream = new FileOutputStream(pictureFile)) {
            fileOutputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pictureFile.getPath();
    }

}
