/*
 * Validates phone and password input and forwards phone, QQ and WeChat login actions to a
 * LoginController, routing every outcome through one shared LoginFlowCallback. On success it
 * registers push, computes a base-info status from the response and hands it to the view. Each
 * failure, bind-phone or cancel outcome closes the loading dialog and reports through the view or
 * a toast when a view is attached. Every forwarding method checks the controller for null, so they
 * all do nothing once destroy has released it.
 */
package com.kk.user.presentation.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BasePresenter;
import com.kk.user.callback.LoginFlowCallback;
import com.kk.user.event.LoginController;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.view.LoginView;
import com.kk.user.utils.LoadingDialogUtils;

public class LoginPresenter extends BasePresenter {

    private LoginView view;
    private LoginController loginModel;
    /**
     * Shared by every login entry point, so the view reacts the same way whichever provider was
     * used.
     */
    private LoginFlowCallback loginCallback = new LoginFlowCallback() {
        @Override
        public void onLoginSuccess(ResponseLoginEntity dataEntity) {
            // Guarded in case destroy has already released and nulled the controller before this
            // result arrives.
            if(loginModel!=null) {
                loginModel.onRegisterPush();
            }
            // The status is computed even with no view attached; the view gets onLoginSuccess
            // first and then the status so it can choose the next screen.
            int status = dataEntity.onCheckUserBaseInfo();
            if (view != null) {
                view.onLoginSuccess();
                view.onGotoBaseInfo(status);
            }
        }

        @Override
        public void onLoginFailed(String msg) {
            if (view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                view.onLoginFailed(msg);
            }
        }

        @Override
        public void onLoginFailed(int code) {
            if (view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                // Uses the int overload of showToast, passing the failure code straight through.
                ToastUtil.showToast(code);
            }
        }

        @Override
        public void onLoginFailed() {
            if (view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                ToastUtil.showToast(KKApplication.getApp().getString(2131820992));
            }
        }

        @Override
        public void onGotoBindTele() {
            if (view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                // The login call finished but the controller asks for a phone number to be bound;
                // the view takes over from here.
                view.onGotoBindTele();
            }
        }

        @Override
        public void onUserCancel() {
            if (view != null) {
                LoadingDialogUtils.closeLoadingDialog();
                ToastUtil.showToast("取消授权");
            }
        }
    };

    public LoginPresenter(LoginView view) {
        // The controller is built with mTag from BasePresenter, which is already set when this
        // constructor body runs.
        loginModel = new LoginController(mTag);
        this.view = view;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a single toast: empty
     * phone, space in phone, phone format, empty password, password format, space in password. For
     * example "138 0000" fails at the space check before the format check runs, and a password
     * with a space that also fails checkPsd gets the format message, not the space one. Returns
     * true only when all six pass.
     */
    public boolean checkEffective(String teleNum, String psd) {
        if (TextUtils.isEmpty(teleNum)) {
            ToastUtil.showToast(KKApplication.getApp().getString(2131821133));
            return false;
        }

        if (teleNum.contains(" ")) {
            ToastUtil.showToast(KKApplication.getApp().getString(2131821126));
            return false;
        }


        if (!InputValidator.checkPhoneNum(teleNum)) {
            ToastUtil.showToast(KKApplication.getApp().getString(2131821127));
            return false;
        }

        if (TextUtils.isEmpty(psd)) {
            ToastUtil.showToast(KKApplication.getApp().getString(2131821134));
            return false;
        }
        if (!InputValidator.checkPsd(psd)) {
            ToastUtil.showToast(KKApplication.getApp().getString(2131821189));
            return false;
        }

        if (psd.contains(" ")) {
            ToastUtil.showToast(KKApplication.getApp().getString(2131821188));
            return false;
        }
        return true;
    }

    @Override
    public void destroy() {
        // Released once and nulled; the null checks in the methods below then turn later calls
        // into no-ops.
        if (loginModel != null) {
            loginModel.release();
            loginModel = null;
        }
    }

    public void onLoginNoBind() {
        if (loginModel != null) {
            loginModel.onLoginNoBind(loginCallback);
        }
    }

    /**
     * Passes the hosting activity's result on to the controller so the QQ login started by
     * onQQLogin can continue.
     */
    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginModel != null) {
            loginModel.onQQActivityResult(requestCode, resultCode, data);
        }
    }

    public void onQQLogin(Activity act) {
        if (loginModel != null) {
            loginModel.onQQLogin(act, loginCallback);
        }
    }

    public void onTeleLogin(String userName, String psd) {
        if (loginModel != null) {
            loginModel.onTeleLogin(userName, psd, loginCallback);
        }
    }

    /**
     * The no-argument overload asks the controller to start WeChat authorization; the String
     * overload below finishes login with a code supplied by the caller.
     */
    public void onWXLogin() {
        if (loginModel != null) {
            loginModel.onWXRequestAuth(loginCallback);
        }
    }

    public void onWXLogin(String code) {
        if (loginModel != null) {
            loginModel.onWXLogin(code, loginCallback);
        }
    }
}
