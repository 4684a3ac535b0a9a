/*
 * Checks a server for a newer build and, when one exists, shows an update dialog and later
 * installs the downloaded APK. checkUpdate sends the local version code, and onDataReady compares
 * the returned build with it, opening the dialog only for a higher build. While the dialog is
 * open, the object is registered on EventBus, and an event with code 27 that carries a file path
 * triggers installApk. Dismissing the dialog or calling release unsubscribes the request tag and
 * unregisters from EventBus.
 */
package com.kk.user.event;

import androidx.fragment.app.FragmentActivity;

import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.callback.UiCallback;
import com.kk.user.request.CheckUpdateCall;
import com.kk.user.entity.update.RequestUpdateEntity;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class AppUpdater
        implements HttpDataListener<ResponseVersionUpdateEntity>, EventBus.EventSubscriber {
    private FragmentActivity activity;
    private UiCallback callback;
    /**
     * Created once and reused for every check; release sets it to null, so checkUpdate can only be
     * used before release.
     */
    private CheckUpdateCall requestTask = new CheckUpdateCall();

    public AppUpdater(FragmentActivity activity) {
        this.activity = activity;
    }

    private void installApk(String fileStr) {
        File apkFile = new File(fileStr);
        // A missing file gets an error toast instead of an install request; a denied install
        // permission only shows a toast.
        if (apkFile.exists()) {
            AndPermission.with(activity)
                    .install()
                    .file(apkFile)
                    .onDenied(permissions -> ToastUtil.showToast("已拒绝安装权限，将无法更新"))
                    .start();
        } else {
            ToastUtil.showToast("未知异常，请重试。");
        }
    }

    public void checkUpdate(UiCallback callback) {
        this.callback = callback;
        // release and the dismiss listener unsubscribe with this same tag; request code 1040
        // travels with the local version code.
        RequestUpdateEntity checkUpdateRequestEntity = new RequestUpdateEntity("UpdateManager",
                1040,
                this,
                AppUtils.getVersionCode(activity));
        requestTask.execute(checkUpdateRequestEntity);
    }

    @Override
    public void onDataError(int code, String errorMsg) {
        callback.showToast(errorMsg);
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        switch (event.code) {
            case 27:
                installApk(event.data.toString());
                break;
        }
    }

    public void release() {
        if (requestTask != null) {
            requestTask.unSubscribe("UpdateManager");
        }
        requestTask = null;
        activity = null;
        EventBus.getInstance().unRegister(this);
    }

    @Override
    public void onDataReady(ResponseVersionUpdateEntity data) {
        // A build of -1 or no file URL is handled like an equal build; a server build below the
        // local one, say 5 against 7, matches no branch and shows nothing.
        if (data.getBuild() == -1 || data.getFileurl() == null) {
            if (callback != null) {
                callback.showToast("已是最新版本");
            }
        } else if (data.getBuild() == AppUtils.getVersionCode(activity)) {
            if (callback != null) {
                callback.showToast("已是最新版本");
            }
        } else {
            if (data.getBuild() > AppUtils.getVersionCode(activity)) {
                showUpdateDialog(data);
            }
        }
    }

    private void showUpdateDialog(ResponseVersionUpdateEntity data) {
        /* listen for the downloaded-apk event */
        EventBus.getInstance().register(this);

        /* dialog style: 2 for a forced update, 1 otherwise */
        int dialogStyle = data.isForce() ? 2 : 1;
        /* show the update dialog */
        LoadingDialogUtils.showVersionUpdateDialog(activity,
                data,
                dialogStyle).getDialog().setOnDismissListener(
                dialogInterface -> {
                    if (requestTask != null) {
                        requestTask.unSubscribe("UpdateManager");
                    }
                    EventBus.getInstance().unRegister(this);
                });
    }
}
