/*
 * Changes the account password through a ModifyPasswordTask that is created on first use, with
 * request code 1030. The new password is kept in a field until the response arrives. When submit
 * is true, a non-empty new password is stored with SpUtil under "login_psw", the view is told of
 * success, and a toast shows the server's reason or a fixed text. When submit is false, only a
 * toast is shown and the view is not notified. Network errors toast the message, and only while
 * the view is attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.utils.Md5Util;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestModifyPassWordEntity;
import com.kk.user.presentation.me.view.ModifyResultView;
import com.kk.user.request.ModifyPasswordTask;
import com.kk.user.utils.LoadingDialogUtils;

public class ModifyPasswordPresenter extends BasePresenter implements HttpDataListener {
    private ModifyPasswordTask modifyTask;
    /**
     * Set by each modifyPassword call and read in onDataReady. If two requests are in flight, both
     * responses use the value from the later call.
     */
    private String newPassword;
    private ModifyResultView view;

    public ModifyPasswordPresenter(ModifyResultView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (this.modifyTask != null) {
            this.modifyTask.unSubscribe(mTag);
            this.modifyTask = null;
        }
    }

    public void modifyPassword(String oldPassword, String newPassword) {
        if (this.modifyTask == null) {
            this.modifyTask = new ModifyPasswordTask();
        }
        this.newPassword = newPassword;
        this.modifyTask.execute(new RequestModifyPassWordEntity(oldPassword, newPassword, mTag, 1030, this));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            if (httpResponse.requestCode == 1030) {
                SubmitEntity entity = (SubmitEntity) httpResponse;
                if (entity.submit) {
                    // An empty new password skips the SpUtil write, but the view is still told of
                    // success.
                    if (!this.newPassword.isEmpty()) {
                        SpUtil.put("login_psw", this.newPassword);
                    }
                    this.view.modifySuccess();
                    String reason = entity.reason;
                    if (reason != null) {
                        ToastUtil.showToast(reason);
                        return;
                    } else {
                        ToastUtil.showToast("修改成功");
                        return;
                    }
                }
                // The failure path shows the server's reason when present, or a fixed text
                // otherwise. modifySuccess is not called.
                String reason = entity.reason;
                if (reason != null) {
                    ToastUtil.showToast(reason);
                } else {
                    ToastUtil.showToast("修改失败");
                }
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(msg);
        }
    }
}
