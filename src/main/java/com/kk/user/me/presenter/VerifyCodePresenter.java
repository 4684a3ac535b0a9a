/*
 * Loads the user's existing exchange codes (code 820) and verifies an exchange code the user typed
 * in (code 830). The code list task is created with the presenter; the verify task is created on
 * first use. onDataReady closes the loading dialog and routes by code, passing the verification
 * response to the view together with the remembered input. Errors for both requests go to
 * onGetDataError, and only while the view is attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.MyCodeRequestEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyExchangeCodeRequestEntity;
import com.kk.user.presentation.me.view.VerifyCodeView;
import com.kk.user.request.MyCodeCall;
import com.kk.user.request.VerifyCodeTask;
import com.kk.user.utils.LoadingDialogUtils;

public class VerifyCodePresenter extends BasePresenter implements HttpDataListener {
    private MyCodeCall codeTask = new MyCodeCall();
    private VerifyCodeView view;
    private VerifyCodeTask verifyTask;
    // 校验中的兑换码，校验成功后随结果交给 view
    private String inputCode;

    public VerifyCodePresenter(VerifyCodeView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        this.codeTask.unSubscribe(mTag);
        // codeTask is nulled, so getCodeData must not be called after destroy.
        this.codeTask = null;
        if (this.verifyTask != null) {
            this.verifyTask.unSubscribe(mTag);
            this.verifyTask = null;
        }
    }

    public void getCodeData() {
        this.codeTask.execute(new MyCodeRequestEntity(mTag, 820, this));
    }

    public void verifyExchangeCode(String inputCode) {
        if (this.verifyTask == null) {
            this.verifyTask = new VerifyCodeTask();
        }
        // The input is stored before the request is sent, so a second call before the first
        // response arrives replaces the code that is handed back with both results.
        this.inputCode = inputCode;
        this.verifyTask.execute(new VerifyExchangeCodeRequestEntity(mTag, 830, this, inputCode));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            if (httpResponse.requestCode == 820) {
                this.view.onGetedCodeOk((MyCodeResponseEntity) httpResponse);
            } else if (httpResponse.requestCode == 830) {
                // Responses with codes other than 820 and 830 only close the loading dialog.
                this.view.onVerifyCodeOk((VerifyCodeResponseEntity) httpResponse, this.inputCode);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            this.view.onGetDataError(msg);
        }
    }
}
