/*
 * Drives the SMS-code, password-reset and registration requests for a RegisterView and turns their
 * replies into toasts and view callbacks. Each public on... method creates its request object on
 * first use and executes an entity built with mTag, a request code (760, 780 or 790) and this
 * presenter as listener. onDataReady switches on that same code, so the code a sender uses and its
 * case in the switch must stay in step. destroy unsubscribes each created request by mTag and
 * clears the view, after which replies no longer reach the UI.
 */
package com.kk.user.presentation.login.presenter;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestForgetPsdEntity;
import com.kk.user.presentation.login.model.RequestVerificationEntity;
import com.kk.user.presentation.login.view.RegisterView;
import com.kk.user.request.ForgetPsdFetcher;
import com.kk.user.request.RegistRequest;
import com.kk.user.request.SmsRequest;
import com.kk.user.utils.LoadingDialogUtils;

public class AccountPresenter extends BasePresenter implements HttpDataListener {

    /**
     * Set by the constructor and nulled by destroy; every callback checks it before touching the
     * UI.
     */
    private RegisterView view;
    /**
     * Each request object is kept and reused across calls; destroy unsubscribes it and resets it
     * to null, so the next call builds a fresh one.
     */
    private SmsRequest smsRequest;
    private RegistRequest registRequest;
    private ForgetPsdFetcher modifyPsdRequest;

    public AccountPresenter(RegisterView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each request that was ever created is unsubscribed with
        // the same mTag it was executed with.
        super.destroy();

        if (smsRequest != null) {
            smsRequest.unSubscribe(mTag);
            smsRequest = null;
        }

        if (registRequest != null) {
            registRequest.unSubscribe(mTag);
            registRequest = null;
        }

        if (modifyPsdRequest != null) {
            modifyPsdRequest.unSubscribe(mTag);
            modifyPsdRequest = null;
        }

        view = null;
    }

    @Override
    public void onDataError(int errorCode, String errorMsg) {
        // The loading dialog is closed only while a view is attached; after destroy an error is
        // ignored entirely.
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            ToastUtil.showToast(errorMsg);
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Dispatch on the code the request entity was built with: 760 for the SMS code, 780 for
        // the password reset, 790 for registration.
        switch (response.requestCode) {
            case 760:
                // Closed before the view check, unlike onDataError, so the dialog is dismissed
                // even after destroy.
                LoadingDialogUtils.closeLoadingDialog();
                if (view != null) {
                    SubmitEntity dataEntity = (SubmitEntity) response;
                    if (dataEntity != null && dataEntity.submit) {
                        ToastUtil.showToast(KKApplication.getApp().getString(2131820885));
                        // Only a positive submit flag starts the view's countdown; otherwise a
                        // different string resource is shown and no timer runs.
                        view.startTimer();
                    } else {
                        ToastUtil.showToast(KKApplication.getApp().getString(2131820884));
                    }
                }
                break;
            case 780:
                LoadingDialogUtils.closeLoadingDialog();
                if (view != null) {
                    SubmitEntity dataEntity = (SubmitEntity) response;
                    if (dataEntity != null && dataEntity.submit) {
                        ToastUtil.showToast(KKApplication.getApp().getString(2131821190));
                        view.onModifySuccess();
                    } else {
                        // The server's reason is preferred; a null or empty reason falls back to a
                        // fixed string resource.
                        if (TextUtils.isEmpty(dataEntity.reason)) {
                            ToastUtil.showToast(KKApplication.getApp().getString(2131821178));
                        } else {
                            ToastUtil.showToast(dataEntity.reason);
                        }
                    }
                }
                break;
            case 790:
                LoadingDialogUtils.closeLoadingDialog();
                if (view != null) {
                    SubmitEntity dataEntity = (SubmitEntity) response;
                    if (dataEntity != null && dataEntity.submit) {
                        ToastUtil.showToast(KKApplication.getApp().getString(2131821209));
                        view.onModifySuccess();
                    } else {
                        // Registration failure shows the server reason directly, with no fallback
                        // string as in the reset branch.
                        ToastUtil.showToast(dataEntity.reason);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onGetSmsCode(String phoneNum) {
        if (smsRequest == null) {
            smsRequest = new SmsRequest();
        }

        // No input checks happen here; code 760 routes the reply to the first switch branch.
        RequestVerificationEntity request = new RequestVerificationEntity(mTag, 760, this, phoneNum);
        smsRequest.execute(request);
    }



    public void onModifyPsd(String phoneNum, String psd, String smsCode) {
        if (modifyPsdRequest == null) {
            modifyPsdRequest = new ForgetPsdFetcher();
        }

        // The reset sends phone, new password and SMS code under code 780.
        RequestForgetPsdEntity request = new RequestForgetPsdEntity(mTag, 780, this, phoneNum, psd, smsCode);
        modifyPsdRequest.execute(request);
    }

    public void onRegist(String phoneNum, String psd, String smsCode) {
        if (registRequest == null) {
            registRequest = new RegistRequest();
        }

        // Registration sends the same RequestForgetPsdEntity shape as a reset, differing only in
        // the fetcher and the 790 code that selects its reply branch.
        RequestForgetPsdEntity request = new RequestForgetPsdEntity(mTag, 790, this, phoneNum, psd, smsCode);
        registRequest.execute(request);
    }
}
