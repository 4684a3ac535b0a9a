/*
 * Runs QQ login in three stages: the Tencent SDK authorizes the user, the SDK fetches the QQ
 * profile, and the server trades openid, token and profile for an account, followed by a normal
 * login request. onLogin starts authorization with loginListener; its success calls fetchUserInfo,
 * whose userInfoListener sends request code 250, and a successful 250 response sends login request
 * 20. Activity and callback are held through weak references, so a step whose callback (or, for
 * the profile step, activity) has been collected stops without reporting. The account uid and
 * password from the 250 response wait in fields until the 20 response saves them.
 */
package com.kk.user.event;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.SpUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.ApiRequest;
import com.kk.user.callback.LoginFlowCallback;
import com.kk.user.request.LoginTask;
import com.kk.user.request.QqLoginCall;
import com.kk.user.presentation.login.model.RequestQQLoginEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.presentation.login.model.ResponseQQAuthEntity;
import com.kk.user.presentation.login.model.ResponseQQUserInfoEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.tencent.connect.UserInfo;

import java.lang.ref.WeakReference;

public class QqLoginHelper implements HttpDataListener {
    /**
     * Set by onLogin; every listener checks for null and for a collected referent before using it.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<LoginFlowCallback> callbackRef;
    /**
     * One request object, reused for every profile submission during this helper's lifetime.
     */
    private QqLoginCall requestTask = new QqLoginCall();
    private Tencent tencent;
    private UserInfo userInfo;
    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (callbackRef != null) {
                LoginFlowCallback cb = callbackRef.get();
                if (cb != null) {
                    // A null or empty authorization result is handled like an expired session.
                    if (o == null || TextUtils.isEmpty(o.toString())) {
                        cb.onLoginFailed(R.string.tips_session_expired_arg);
                        return;
                    }
                    try {
                        ResponseQQAuthEntity authResponse = JSON.parseObject(o.toString(), ResponseQQAuthEntity.class);
                        /* acquire openid access_token */
                        if (authResponse != null && !TextUtils.isEmpty(authResponse.getOpenid())
                                && !TextUtils.isEmpty(authResponse.getAccess_token())
                                && !TextUtils.isEmpty(authResponse.getExpires_in())) {
                            // The openid and token must be set on the Tencent instance before
                            // fetchUserInfo, which builds UserInfo from its QQ token.
                            tencent.setOpenId(authResponse.getOpenid());
                            tencent.setAccessToken(authResponse.getAccess_token(), authResponse.getExpires_in());
                            /* fetch user info */
                            fetchUserInfo();
                        } else {
                            cb.onLoginFailed(R.string.tips_session_expired_arg);
                        }
                    } catch (Exception e) {
                        cb.onLoginFailed(R.string.tips_session_expired_arg);
                    }
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (callbackRef != null) {
                LoginFlowCallback cb = callbackRef.get();
                if (cb != null) {
                    // SDK errors during authorization are not told apart; each one maps to the
                    // expired-session message.
                    cb.onLoginFailed(R.string.tips_session_expired_arg);
                }
            }
        }

        @Override
        public void onCancel() {
            if (callbackRef != null) {
                LoginFlowCallback cb = callbackRef.get();
                if (cb != null) {
                    cb.onUserCancel();
                }
            }
        }
    };
    private String password;
    private final IUiListener userInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (callbackRef != null) {
                LoginFlowCallback cb = callbackRef.get();
                if (activityRef != null) {
                    Activity activityWeakReference = activityRef.get();
                    if (cb != null && activityWeakReference != null) {
                        if (o == null) {
                            cb.onLoginFailed(R.string.tips_session_expired_arg);
                            return;
                        }
                        try {
                            final String userInfoText = o.toString();
                            ResponseQQUserInfoEntity userInfoEntity = JSON.parseObject(userInfoText, ResponseQQUserInfoEntity.class);
                            // A ret of 100030 reruns authorization with scope all and feeds its
                            // result back into loginListener.onComplete, so the flow restarts at
                            // the token step and fetches the profile again.
                            if (userInfoEntity.getRet() == 100030) {
                                tencent.reAuth(activityWeakReference, "all", new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        loginListener.onComplete(o);
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
                                        // Errors from reauthorization report the SDK's own message
                                        // instead of the expired-session string.
                                        cb.onLoginFailed(uiError.errorMessage);
                                    }

                                    @Override
                                    public void onCancel() {
                                        cb.onUserCancel();
                                    }
                                });
                            } else {
                                // The raw profile JSON is sent with the openid and access token;
                                // the answer comes back in onDataReady under request code 250.
                                requestTask.execute(new RequestQQLoginEntity("qq_tag", 250, QqLoginHelper.this,
                                        tencent.getOpenId(), tencent.getAccessToken(), userInfoText));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cb.onLoginFailed(R.string.tips_session_expired_arg);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (callbackRef != null) {
                LoginFlowCallback cb = callbackRef.get();
                if (cb != null) {
                    cb.onLoginFailed(uiError.errorMessage);
                }
            }
        }

        @Override
        public void onCancel() {
            if (callbackRef != null) {
                LoginFlowCallback cb = callbackRef.get();
                if (cb != null) {
                    cb.onUserCancel();
                }
            }
        }
    };
    private String uid;

    public QqLoginHelper() {
        // One Tencent instance per helper, created with the application context rather than an
        // activity.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", KKApplication.getApp().getApplicationContext());
    }

    @Override
    public void onDataError(int code, String errorMsg) {
        if (callbackRef != null) {
            LoginFlowCallback cb = callbackRef.get();
            // Only errors for this helper's two request codes reach the callback; errors for any
            // other code are dropped.
            if (cb != null && (code == 250 || code == 20)) {
                cb.onLoginFailed(errorMsg);
            }
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if (callbackRef != null) {
            LoginFlowCallback cb = callbackRef.get();
            if (cb != null) {
                int requestCode = data.requestCode;
                switch (requestCode) {
                    case 250:
                        ResponseThirdPartLoginEntity thirdPartLoginEntity = (ResponseThirdPartLoginEntity) data;
                        // A true submit means the server has an account: its uid and password are
                        // kept for the 20 response and saved through setLoginUserNoMd5 before
                        // LoginTask runs, and the BaseRequest itself carries only tag, code and
                        // listener.
                        if (thirdPartLoginEntity.getSubmit()) {
                            ApiRequest<ResponseLoginEntity, BaseRequest> loginRequest = new LoginTask();
                            uid = thirdPartLoginEntity.getUid();
                            password = thirdPartLoginEntity.getPsd();
                            LoginSession.getInstance().setLoginUserNoMd5(thirdPartLoginEntity.getUid(), thirdPartLoginEntity.getPsd());
                            loginRequest.execute(new BaseRequest("qq_tag", 20, this));
                        } else {
                            // With no account, teleregister decides between sending the user to
                            // phone binding and a generic invalid-request failure.
                            if (thirdPartLoginEntity.getTeleregister()) {
                                cb.onGotoBindTele();
                            } else {
                                cb.onLoginFailed(R.string.tips_request_invalid);
                            }
                        }
                        break;
                    case 20:
                        ResponseLoginEntity loginResponse = (ResponseLoginEntity) data;
                        // Save order on success: login flag, profile, uid, the whole login
                        // response, then uid, password and token in SpUtil, and only then the
                        // success callback, so listeners see a fully saved session.
                        if (loginResponse.getLogin()) {
                            LoginSession.getInstance().setLoginStatus(true);
                            UserProfileStore.initProfile(loginResponse.getProfile());
                            UserProfileStore.setUid(uid);
                            LoginSession.getInstance().resetLoginUserInfo(loginResponse);
                            SpUtil.put("user_uid", uid);
                            SpUtil.put("user_psw", password);
                            SpUtil.put("token", loginResponse.getToken());
                            cb.onLoginSuccess(loginResponse);
                        } else {
                            // A false login flag fails with no message argument.
                            cb.onLoginFailed();
                        }
                        break;
                }
            }
        }
    }

    public void onLogin(Activity activity, LoginFlowCallback callback) {
        activityRef = new WeakReference<>(activity);
        callbackRef = new WeakReference<>(callback);
        // The fields are set first because the SDK listeners read them; the activity is passed
        // through the reference just created.
        tencent.login(activityRef.get(), "all", loginListener);
    }

    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting activity must forward its results here so the SDK can deliver the
        // authorization outcome to loginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    public void release() {
        activityRef = null;
        tencent.releaseResource();
    }

    private void fetchUserInfo() {
        tencent.getQQToken();

        // Uses the token and openid that loginListener has just stored on the Tencent instance.
        userInfo = new UserInfo(KKApplication.getApp(), tencent.getQQToken());
        userInfo.getUserInfo(userInfoListener);
    }
}
