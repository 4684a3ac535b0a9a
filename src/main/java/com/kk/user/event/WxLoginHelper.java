/*
 * Runs WeChat login: requestAuth asks the WeChat app for authorization, and onWXLogin sends the
 * resulting code to the server under request code 270. A successful 270 response saves the account
 * credentials and sends login request 20, whose success stores the session and notifies the
 * callback. The callback is a plain field set by both entry points, so one of them must run before
 * any response arrives.
 */
package com.kk.user.event;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.ApiRequest;
import com.kk.user.callback.LoginFlowCallback;
import com.kk.user.request.LoginTask;
import com.kk.user.request.ThirdPartyLoginCall;
import com.kk.user.presentation.login.model.RequestTcheckEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginHelper implements HttpDataListener {
    private LoginFlowCallback callback;
    private String uid;
    private String password;

    @Override
    public void onDataError(int code, String errorMsg) {
        // Unlike the QQ helper, every error is forwarded, whatever its request code.
        callback.onLoginFailed(errorMsg);
    }

    @Override
    public void onDataReady(HttpResponse data) {
        int requestCode = data.requestCode;
        switch (requestCode) {
            case 270:
                ResponseThirdPartLoginEntity thirdPartLoginEntity = (ResponseThirdPartLoginEntity) data;
                // When submit is true, the uid and password are kept for the 20 response and saved
                // through setLoginUserNoMd5 before LoginTask runs; otherwise teleregister chooses
                // between phone binding and a generic failure.
                if (thirdPartLoginEntity.getSubmit()) {
                    ApiRequest<ResponseLoginEntity, BaseRequest> loginRequest = new LoginTask();
                    uid = thirdPartLoginEntity.getUid();
                    password = thirdPartLoginEntity.getPsd();
                    LoginSession.getInstance().setLoginUserNoMd5(thirdPartLoginEntity.getUid(), thirdPartLoginEntity.getPsd());
                    loginRequest.execute(new BaseRequest("wx_login", 20, this));
                } else {
                    if (thirdPartLoginEntity.getTeleregister()) {
                        callback.onGotoBindTele();
                    } else {
                        callback.onLoginFailed(R.string.tips_request_invalid);
                    }
                }
                break;
            case 20:
                ResponseLoginEntity loginResponse = (ResponseLoginEntity) data;
                // Same save order as the QQ flow: login flag, profile, uid, login response, then
                // uid, password and token, and last the success callback.
                if (loginResponse.getLogin()) {
                    LoginSession.getInstance().setLoginStatus(true);
                    UserProfileStore.initProfile(loginResponse.getProfile());
                    UserProfileStore.setUid(uid);
                    LoginSession.getInstance().resetLoginUserInfo(loginResponse);
                    SpUtil.put("user_uid", uid);
                    SpUtil.put("user_psw", password);
                    SpUtil.put("token", loginResponse.getToken());
                    callback.onLoginSuccess(loginResponse);
                } else {
                    callback.onLoginFailed();
                }
                break;
        }
    }

    public void onWXLogin(String code, LoginFlowCallback callback) {
        this.callback = callback;
        ThirdPartyLoginCall requestTask = new ThirdPartyLoginCall();
        // The trailing "0" is passed unchanged along with the code; the tag wx_login is shared
        // with the follow-up login request.
        requestTask.execute(new RequestTcheckEntity("wx_login", 270, this, code, "0"));
    }

    public void requestAuth(LoginFlowCallback callback) {
        this.callback = callback;
        IWXAPI iWxapi = WXAPIFactory.createWXAPI(KKApplication.getApp().getApplicationContext(), "YOUR_WX_APP_ID", false);
        // Fails early if WeChat is missing or app registration returns false, so sendReq is
        // reached only after both checks pass.
        if (!iWxapi.isWXAppInstalled()) {
            callback.onLoginFailed(R.string.tips_not_installed_wx_arg);
            return;
        }

        boolean result = iWxapi.registerApp("YOUR_WX_APP_ID");
        LogUtils.e("weixin register:" + result);
        if (!result) {
            callback.onLoginFailed(R.string.tips_failed_wx_register_arg);
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the state string travels with the request and comes back
        // with the authorization response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_kk_auth";
        iWxapi.sendReq(req);
    }
}
