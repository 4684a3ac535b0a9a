/*
 * Loads invite information (code 860) and a QR code id (code 1881) for the current user. Each
 * request has its own task, created with the presenter. onDataReady checks the two codes
 * separately: it passes the invite entity or just the qrcode_uuid to the view after closing the
 * loading dialog. Errors from either request go to onGetDataError, and destroy unsubscribes both
 * tasks by mTag.
 */
package com.kk.user.me.presenter;

import android.util.Log;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.me.model.InviteInfoEntity;
import com.kk.user.presentation.me.model.QrCodeEntity;
import com.kk.user.presentation.me.model.RequestQrCodeEntity;
import com.kk.user.presentation.me.view.InviteView;
import com.kk.user.request.EncryptionCodeCall;
import com.kk.user.request.InviteInfoTask;
import com.kk.user.utils.LoadingDialogUtils;

public class InvitePresenter extends BasePresenter implements HttpDataListener {
    private InviteInfoTask inviteInfoTask = new InviteInfoTask();
    private EncryptionCodeCall qrCodeTask = new EncryptionCodeCall();
    private InviteView view;

    public InvitePresenter(InviteView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        this.inviteInfoTask.unSubscribe(mTag);
        this.qrCodeTask.unSubscribe(mTag);
        // inviteInfoTask is nulled, so getInviteInfo must not be called after destroy.
        this.inviteInfoTask = null;
    }

    public void getInviteInfo() {
        this.inviteInfoTask.execute(new BaseRequest(mTag, 860, this));
    }

    public void getEncryptionCode() {
        // The user UUID is read from UserProfileStore at the time of the call, not when the
        // presenter is created.
        this.qrCodeTask.execute(new RequestQrCodeEntity(UserProfileStore.getUserUUID(), mTag, 1881, this));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            if (httpResponse.requestCode == 860) {
                this.view.onGetInviteInfoOk((InviteInfoEntity) httpResponse);
            }
            if (httpResponse.requestCode == 1881) {
                QrCodeEntity qrCodeEntity = (QrCodeEntity) httpResponse;
                Log.e("wl", "QrCodeEntity: " + qrCodeEntity.qrcode_uuid);
                this.view.onGetQrCodeOk(qrCodeEntity.qrcode_uuid);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            this.view.onGetDataError(msg);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }
}
