/*
 * Update dialog that shows a title, thumbnail and description, then downloads an update file into
 * app storage when the user confirms. The update button first asks for storage permissions. Once
 * they are granted, DownloadPresenter fetches updateFileUrl into apkFile. Download callbacks are
 * passed as Message codes to ProgressHandler, which updates the progress bar, shows errors as
 * toasts, or reports completion and closes the dialog. Dismissing at any point cancels the
 * download and drops pending handler messages.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.database.model.DownLoadEntity;
import com.kk.http.download.DownloadCallback;
import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.config.Constants;
import com.kk.user.download.DownloadPresenter;
import com.kk.user.utils.ImageLoaderUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Handler() binds to the Looper of the thread that builds the dialog. Messages from the
     * download callbacks are therefore handled on that thread, which must have a Looper.
     */
    private ProgressHandler progressHandler = new ProgressHandler();

    @Override
    public void dismiss() {
        super.dismiss();
        downloader.cancel();
        progressHandler.removeCallbacksAndMessages(null);
    }

    private TextView closeButton;
    private TextView contentText;
    private TextView cancelButton;
    private TextView updateButton;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private ImageView thumbImage;
    private TextView titleText;

    /**
     * These values reach the views only in fillData during initView. The setters below change the
     * fields but do not refresh views that are already shown.
     */
    private String content;
    private String thumbUrl;
    private String title;
    /**
     * Has no constructor argument. setUpdateFileUrl must be called before the user taps update.
     */
    private String updateFileUrl;

    private DownloadPresenter downloader;
    private File apkFile;
    private Context context;

    public UpdateDialog(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public UpdateDialog(@NonNull Context context, @NonNull String content, @NonNull String title, @NonNull String thumb) {
        super(context);
        this.content = content;
        this.thumbUrl = thumb;
        this.title = title;

        initView(context);
    }

    /**
     * apkFile is always set by prepareApkFile in initView, so it is non-null here.
     */
    public void downLoad(){
        Log.e("wl", "mFile: "+ apkFile.getAbsolutePath());
        downloader.download(new DownLoadEntity(updateFileUrl, apkFile.getAbsolutePath()), new DownloadCallback() {
            @Override
            public void onStart(double progress) {
                showProgress();
                // 1000 marks the start, 2000 progress, 3000 completion and 4000 an error.
                // ProgressHandler switches on these codes.
                Message msg = progressHandler.obtainMessage(1000);
                msg.obj = progress;
                progressHandler.sendMessage(msg);
                // The progress view is shown and the update button made clickable in the callback
                // itself, not through the handler.
                updateButton.setClickable(true);
            }

            @Override
            public void onDownLoading(double progress) {
                Message msg = progressHandler.obtainMessage(2000);
                msg.obj = progress;
                progressHandler.sendMessage(msg);
            }

            @Override
            public void onError(DownLoadEntity downLoadEntity, Throwable throwable) {
                Message msg = progressHandler.obtainMessage(4000);
                msg.obj = throwable.getMessage();
                progressHandler.sendMessage(msg);
            }

            @Override
            public void onCompleted() {
                // 下载完成的回调
                Message msg = progressHandler.obtainMessage(3000);
                progressHandler.sendMessage(msg);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and cancel do the same thing: notify canle, then dismiss, which also cancels
            // any running download.
            case R.id.close_button:
                if (updateListener != null) {
                    updateListener.canle();
                }
                dismiss();
                break;
            case R.id.update_button:
                // The update button does not dismiss; the dialog stays open to show progress.
                checkPermissionAndDownload();
                break;
            case R.id.cancel_button:
                if (updateListener != null) {
                    updateListener.canle();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private UpdateListener updateListener;

    public void setClickListener(UpdateListener clickListener) {
        this.updateListener = clickListener;
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        // 始终使用固定的对话框主题
        super(context, 2131886813);

        initView(context);
    }

    public interface UpdateListener {
        void canle();
        void downFileOk();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThumb(String thumb) {
        this.thumbUrl = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateFileUrl(String updateFileUrl) {
        this.updateFileUrl = updateFileUrl;
    }

    private void initView(Context context) {
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null, false);
        titleText = contentView.findViewById(R.id.dialog_title_text);
        thumbImage = contentView.findViewById(R.id.thumb_image);
        progressLayout = contentView.findViewById(R.id.progress_layout);
        closeButton = contentView.findViewById(R.id.close_button);
        progressBar = contentView.findViewById(R.id.update_progress_bar);
        contentText = contentView.findViewById(R.id.content_text);
        cancelButton = contentView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        updateButton = contentView.findViewById(R.id.update_button);
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(contentView);

        // The width is the screen width minus 50dp.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidthpx(this.getContext()) -
                DensityUtil.dpTopx(getContext(), 50.0F);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Created before fillData and before any click, so dismiss() can always cancel it.
        downloader = new DownloadPresenter("dfu_update");

        prepareApkFile();

        fillData();

    }

    private void prepareApkFile() {
        // The folder under the app's private files directory is created on first use. The download
        // always targets the same file name, kk_update/ota_file.zip.
        File mFolder = new File(context.getFilesDir(), "kk_update");
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        apkFile = new File(mFolder, "ota_file.zip");
    }

    private void fillData() {
        titleText.setText(title);
        // thumbUrl may still be null when built through the one-argument constructor.
        ImageLoaderUtils.loadNormal(context, thumbUrl, 0, thumbImage);
        contentText.setText(content);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        // Hides progressLayout once the download starts.
        progressLayout.setVisibility(View.GONE);
    }

    class ProgressHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1000: {
                    // The double progress is scaled by 100 and truncated by the int cast. For
                    // example, 0.425 becomes 42. Cases 1000 and 2000 do the same thing.
                    int pos = (int) ((double) msg.obj * 100);
                    progressBar.setProgress(pos);
                    break;
                }

                case 2000: {
                    int pos = (int) ((double) msg.obj * 100);
                    progressBar.setProgress(pos);
                    break;
                }

                case 4000: {
                    ToastUtil.showToast(msg.obj.toString());
                    break;
                }

                case 3000: {
                    // Constants.sessionTag receives the file path only when a listener is set. The
                    // dialog is dismissed either way.
                    if(updateListener != null){
                        updateListener.downFileOk();
                        Constants.sessionTag = apkFile.getAbsolutePath();
                    }
                    dismiss();
                    break;
                }
            }
        }
    }

    private void checkPermissionAndDownload() {
        // Runtime read and write external storage permissions are requested. A grant starts the
        // download; a denial only shows a toast and leaves the dialog open.
        AndPermission.with(context)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    Log.e("wl", "doDownLoad: ");
                    downLoad();
                })
                .onDenied(permissions -> {
                    Log.e("wl", "onDenied: ");
                    ToastUtil.showToast("升级需要存储权限,拒绝权限不能完成升级功能,如有需要请设置内打开!");
                }).start();
    }
}
