/*
 * Handles logging out (request 30) and querying whether a phone number is bound (request 920),
 * with lazily created tasks and replies routed by request code to a TelBindLogoutView. A
 * successful logout clears the HttpConfig cookies, shared preferences, the cached user profile and
 * the WebView cookies. It then dispatches event 33 and tells the view.
 */
package com.kk.user.me.presenter;

import android.webkit.CookieManager;

import com.kk.http.base.BaseRequest;
import com.kk.http.core.HttpConfig;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestLogoutEntity;
import com.kk.user.presentation.me.model.ResponseQueryBindTelEntity;
import com.kk.user.presentation.me.view.TelBindLogoutView;
import com.kk.user.request.IsTelBindTask;
import com.kk.user.request.LogoutTask;
import com.kk.user.utils.LoadingDialogUtils;

public class LogoutPresenter extends BasePresenter implements HttpDataListener {

    private LogoutTask logoutTask;
    private IsTelBindTask queryTelBindTask;
    private TelBindLogoutView view;

    public LogoutPresenter(TelBindLogoutView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (queryTelBindTask != null) {
            queryTelBindTask.unSubscribe(mTag);
            queryTelBindTask = null;
        }
        if (logoutTask != null) {
            logoutTask.unSubscribe(mTag);
            logoutTask = null;
        }
    }

    public void logout(String logoutCode) {
        if (logoutTask == null) {
            logoutTask = new LogoutTask();
        }
        logoutTask.execute(new RequestLogoutEntity(logoutCode, mTag, 30, this));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // Called before the view check, so the dialog is dismissed even after destroy().
        LoadingDialogUtils.closeLoadingDialog();
        if (view != null) {
            switch (requestCode) {
                case 30:
                    LoadingDialogUtils.closeLoadingDialog();
                    // A failed logout request only shows a toast; the view is not notified.
                    ToastUtil.showToast("退出失败");
                    break;
                case 920:
                    view.QueryTelBindFail();
                    break;
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse baseResponse) {
        LoadingDialogUtils.closeLoadingDialog();
        // All of the logout cleanup below runs only while a view is attached, so a reply after
        // destroy() clears nothing.
        if (view != null) {
            switch (baseResponse.requestCode) {
                case 30:
                    SubmitEntity logoutResult = (SubmitEntity) baseResponse;
                    // The server's submit flag decides success. A reply with submit false is
                    // treated as a failed logout and nothing is cleared.
                    if (logoutResult.submit) {//退出成功
                        if (logoutResult.reason != null) {
                            // A server-provided reason replaces the default success text.
                            ToastUtil.showToast(logoutResult.reason);
                        } else {
                            ToastUtil.showToast("退出成功");
                        }
                        // HTTP cookies, preferences and the profile are cleared before the event
                        // and the view callback run.
                        HttpConfig.getInstance().clearCookie();
                        SpUtil.clear();
                        UserProfileStore.clear();

                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        // Both calls pass a null callback. flush() then writes the emptied cookie
                        // store to persistent storage.
                        cookieManager.removeAllCookies(null);
                        cookieManager.removeSessionCookies(null);
                        cookieManager.flush();

                        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(33));
                        view.logoutSuccess();
                    } else {
                        ToastUtil.showToast("退出失败");
                    }
                    break;
                case 920:
                    ResponseQueryBindTelEntity info = ((ResponseQueryBindTelEntity) baseResponse);
                    // has_tele_bind chooses between HasBindTel, which receives the number, and
                    // NoBindTel.
                    if (info.has_tele_bind) {
                        view.HasBindTel(info.tele);
                    } else {
                        view.NoBindTel();
                    }
                    break;
            }
        }
    }

    public void queryTelBind() {
        if (queryTelBindTask == null) {
            queryTelBindTask = new IsTelBindTask();
        }
        queryTelBindTask.execute(new BaseRequest(mTag, 920, this));
    }
}
