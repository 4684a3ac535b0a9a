/*
 * Shows an app update dialog. When the user confirms, it either opens a non-APK link in another
 * app or downloads the APK to a build-specific path. onCreate reads the arguments set by
 * createVersionDialog and picks the file path; onCreateDialog binds the views with ButterKnife and
 * wires the buttons. Download callbacks post messages to UpdateHandler, which moves the progress
 * bar, shows errors and, on completion, dispatches an EventBus event carrying the APK path.
 * dialogType 2 keeps the dialog open after completion and exits the process when the download is
 * cancelled; onDestroy cancels the download and clears pending messages.
 */
package com.kk.user.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BuildCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.database.model.DownLoadEntity;
import com.kk.http.download.DownloadCallback;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.download.DownloadPresenter;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * <p>销毁的时候取消下载并清除所有消息
 */
public class VersionUpdateDialog extends DialogFragment {

    /**
     * These fields are filled by VersionUpdateDialog_ViewBinding during ButterKnife.bind in
     * onCreateDialog and are null before that.
     */
    @BindView(R.id.pb_progressbar_1)
    ProgressBar mProgressBar1;
    @BindView(R.id.tv_progress_info)
    TextView mProgressValueTv;
    @BindView(R.id.tv_dialog_textview_1)
    TextView mDialogTextview1;
    @BindView(R.id.tv_dialog_textview_2)
    TextView mDialogTextview2;
    @BindView(R.id.tv_dialog_textview_3)
    TextView mDialogTextview3;
    @BindView(R.id.cb_neverShow)
    CheckBox mCbNeverShow;

    @BindView(R.id.vs_viewSwitcher)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.dialog_cancel)
    Button mBtCancel;
    @BindView(R.id.upgrade_ok)
    Button mBtOk;
    @BindView(R.id.btn_downloadDialog_cancel)
    Button mBtDownloadCancel;


    /**
     * Created in onCreate and cancelled in onDestroy.
     */
    private DownloadPresenter downloader;
    private String apkPath;
    /**
     * Created along with the dialog instance, so it runs on the looper of the thread that
     * constructs the dialog. Download callbacks reach the views through it.
     */
    private VersionUpdateDialog.UpdateHandler handler   = new VersionUpdateDialog.UpdateHandler(this);
    private ResponseVersionUpdateEntity              updateEntity;
    /**
     * 1 shows the info page on open. 2 keeps the dialog open after completion or after opening a
     * link, and exits the app when the download is cancelled.
     */
    private int                                      dialogType;

    /**
     * Values travel in the arguments bundle, so onCreate can read them back, including after the
     * fragment is recreated.
     */
    public static VersionUpdateDialog createVersionDialog(ResponseVersionUpdateEntity entity, int type) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void doDownLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            int checkCallPhonePermission1=   getActivity().checkSelfPermission(mPermissionList[0]);
            int checkCallPhonePermission2=   getActivity().checkSelfPermission(mPermissionList[1]);

            // Downloads only when both checks are equal and granted, meaning both permissions are
            // held. Otherwise it asks for both with request code 200, which
            // onRequestPermissionsResult answers.
            if (checkCallPhonePermission1!=checkCallPhonePermission2||checkCallPhonePermission1!= PackageManager.PERMISSION_GRANTED ) {
                if (shouldShowRequestPermissionRationale(mPermissionList[0])) {
                    shouldShowRequestPermissionRationale(mPermissionList[1]);
                }
                requestPermissions(mPermissionList, 200);
            } else {
                downLoad();
            }
        } else {
            downLoad();
        }
    }


    public void downLoad() {
        // Case-insensitive suffix check: a URL that does not end in .apk is opened with
        // ACTION_VIEW and no download starts.
        if (!updateEntity.getFileurl().toLowerCase().endsWith(".apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(updateEntity.getFileurl()));
            startActivity(intent);
            if (dialogType!=2) {
                dismiss();
            }
            return;
        }

        // The callbacks only post messages; the handler does the view updates.
        downloader.download(new DownLoadEntity(updateEntity.getFileurl(), apkPath),
                new DownloadCallback() {
                    @Override
                    public void onCompleted() {
                        Message message=handler.obtainMessage(UpdateHandler.COMPLETED);
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onDownLoading(double progress) {
                        Message message=handler.obtainMessage(UpdateHandler.PROGRESS);
                        message.obj=progress;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(DownLoadEntity entity, Throwable throwable) {
                        Message message=handler.obtainMessage(UpdateHandler.ERROR);
                        // The error text becomes a toast, and re-enabling OK lets the user retry.
                        message.obj=throwable.getMessage();
                        handler.sendMessage(message);
                        mBtOk.setClickable(true);
                    }

                    @Override
                    public void onStart(double percent) {
                        // Switches to the progress page before the first progress message arrives.
                        mViewSwitcher.setDisplayedChild(1);
                        Message message=handler.obtainMessage(UpdateHandler.START);
                        message.obj=percent;
                        handler.sendMessage(message);
                        mBtOk.setClickable(true);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void initData() {
        if(updateEntity!=null){
            mDialogTextview1.setText(getString(R.string.version_update_system, AppUtils.getVersionName(KKApplication.getApp())));
            mDialogTextview2.setText(getString(R.string.version_update_new_version, updateEntity.getVersion()));
            mDialogTextview3.setText(updateEntity.getDesc());
            // Forced updates hide the never-show box and the cancel button, leaving only OK.
            if (updateEntity.isForce()){
                mCbNeverShow.setVisibility(View.GONE);
                mBtCancel.setVisibility(View.GONE);
                mBtCancel.setText(R.string.string_cancel);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloader = new DownloadPresenter("update");
        updateEntity = getArguments().getParcelable("entity");
        dialogType = getArguments().getInt("type");
        // Up to API 28 the APK goes to the external storage root. Any other level satisfies the M
        // check and uses the app's external Downloads directory, so apkPath is set on every level.
        // The file name includes the build from the entity.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !BuildCompat.isAtLeastQ()) {
            apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kktest_" + updateEntity.getBuild() + ".apk";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            apkPath =  getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)   + File.separator + "kktest_" + updateEntity.getBuild() + ".apk";
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        //自定义布局
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_upgrade_layout, null);
        // Must run before the listeners below, which use the bound buttons.
        ButterKnife.bind(this, view);
        //申请权限后开始下载
        mBtOk.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // On grant, OK is disabled to stop a second start, and doDownLoad then runs its
                // own check of both storage permissions.
                AndPermission.with(getActivity()).runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onDenied(permissions -> ToastUtil.showToast("未开启权限,请手动到设置去开启权限"))
                        .onGranted(permissions -> {
                            mBtOk.setClickable(false);
                            doDownLoad();
                        })
                        .start();
            }
        });
        //用户取消更新
        mBtCancel.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // dismissAllowingStateLoss also works after the activity state has been saved.
                VersionUpdateDialog.this.dismissAllowingStateLoss();
            }
        });
        //下载用户取消
        mBtDownloadCancel.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                VersionUpdateDialog.this.dismissAllowingStateLoss();
                // 类型2时取消下载即退出应用
                if (dialogType == 2) {
                    // The analytics agent is told about the kill before System.exit ends the
                    // process.
                    MobclickAgent.onKillProcess(getActivity());
                    System.exit(0);
                }
            }
        });
        initData();
        builder.setView(view);
        // Back presses and outside taps cannot close the dialog; only its buttons can.
        setCancelable(false);
        // Type 1, or an APK already present at apkPath, starts on the info page.
        if (dialogType == 1|| new File(apkPath).exists()){

            mViewSwitcher.setDisplayedChild(0);
        }
        return builder.create();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running download and drops queued messages so none reaches a destroyed dialog.
        downloader.cancel();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // Results follow the request order, write then read. Fewer than two results count as a
            // denial.
            boolean write = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean read = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (write && read) {
                downLoad();
            } else {
                // On denial, OK is enabled again and a toast tells the user the update is
                // cancelled.
                mBtOk.setClickable(true);
                ToastUtil.showToast("用户未授权，取消更新");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBtOk is null before onCreateDialog binds it. OK is re-enabled whenever the fragment
        // resumes.
        if (mBtOk!=null){
            mBtOk.setClickable(true);
        }
    }

    class UpdateHandler extends Handler {

        /**
         * Message what codes for the four download callbacks.
         */
        final static int PROGRESS = 2000;
        final static int START = 1000;
        final static int COMPLETED = 3000;
        final static int ERROR = 4000;
        /**
         * Lets the handler skip messages once the dialog has been collected.
         */
        private final WeakReference<VersionUpdateDialog> dialogRef;

        UpdateHandler(VersionUpdateDialog mDialog) {
            this.dialogRef = new WeakReference<>(mDialog);
        }


        @Override
        public void handleMessage(Message msg) {
            VersionUpdateDialog mDialog = dialogRef.get();
            if (mDialog == null) {
                return;
            }

            switch (msg.what) {
                case PROGRESS:
                    // Progress is multiplied by 100 and truncated, so 0.374 becomes 37 on the bar
                    // and 37% in the label.
                    mProgressBar1.setProgress((int) (((Double) msg.obj) * 100));
                    mProgressValueTv.setText(String.valueOf((int) (((Double) msg.obj) * 100)) + "%");
                    break;
                case COMPLETED:
                    // Event id 27 carries the downloaded file path to subscribers. Type 2 leaves
                    // the dialog open afterwards.
                    EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(27, apkPath));
                    if (dialogType != 2) {
                        dismissAllowingStateLoss();
                    }
                    break;
                case START: {
                    mProgressBar1.setProgress((int) (((Double) msg.obj) * 100));
                    mProgressValueTv.setText(String.valueOf((int) (((Double) msg.obj) * 100)) + "%");
                    break;
                }
                case ERROR:
                    ToastUtil.showToast(msg.obj.toString());
                    break;
            }

        }
    }
}
