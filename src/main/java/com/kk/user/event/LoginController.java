/*
 * Runs the account login flows and receives their HTTP results as an HttpDataListener, routing
 * each result by request code. Phone login sends code 10 and silent login sends code 20; both
 * record uid, password and callback, load credentials into LoginSession, and execute LoginTask.
 * Skip-bind sends code 280 via SkipBindTeleTask; on success it logs a channel analytics event and
 * starts a code-20 login with the uid and password the server returned. A successful login goes
 * through handleLoginResult, which fills the profile store, session and preferences before calling
 * the callback. QQ and WeChat login are handed to helper objects created on demand, and release
 * unsubscribes pending work by tag.
 */
package com.kk.user.event;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.LogUtils;
import com.kk.user.utils.Md5Util;
import com.kk.tool.util.SpUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.callback.LoginFlowCallback;
import com.kk.user.presentation.login.model.ResponseBindTeleEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;
import com.kk.user.request.LoginTask;
import com.kk.user.request.SkipBindTeleTask;
import com.kk.user.utils.ChannelUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginController implements HttpDataListener {

    private WxLoginHelper wxLogin;
    private QqLoginHelper qqLogin;
    private LoginTask loginTask;

    private LoginFlowCallback callback;
    /**
     * Set by onSilentLogin, onTeleLogin or the skip-bind response, then written into the profile
     * and preferences by handleLoginResult.
     */
    private String uid;
    /**
     * Holds the plain password as given; the code-10 branch stores its MD5, while the code-20
     * branch stores it unchanged.
     */
    private String password;
    /**
     * Attached to every BaseRequest built here and used in release to unsubscribe the login task.
     */
    private String tag;

    public LoginController(String tag) {
        this.tag = tag;
    }


    /**
     * The request code is ignored, so an error from any task sent by this controller reaches the
     * same callback.
     */
    @Override
    public void onDataError(int requestCode, String msg) {
        LogUtils.e(LoginController.class.getSimpleName(), "onDataError : " + msg);
        if (callback != null) {
            callback.onLoginFailed(msg);
        }
    }


    @Override
    public void onDataReady(HttpResponse response) {
        // Codes match those sent with each request: 10 from onTeleLogin, 20 from onSilentLogin or
        // the skip-bind follow-up, and 280 from onLoginNoBind.
        switch (response.requestCode) {
            case 10:
                LogUtils.e(LoginController.class.getSimpleName(), Integer.valueOf(response.requestCode));
                ResponseLoginEntity loginEntity = (ResponseLoginEntity) response;
                handleLoginResult(loginEntity);
                // Runs after handleLoginResult whatever its outcome, storing the 32-character MD5
                // of the plain password.
                SpUtil.put("user_psw", Md5Util.md5Digest32(password));

                break;
            case 20:
                ResponseLoginEntity loginEntity1 = (ResponseLoginEntity) response;
                handleLoginResult(loginEntity1);
                // Stores the password exactly as held; after a skip-bind it is the value the
                // server returned.
                SpUtil.put("user_psw", password);
                break;
            case 280:
                ResponseBindTeleEntity skipEntity = (ResponseBindTeleEntity) response;
                // The callback was set by onLoginNoBind, which started this request.
                if (!skipEntity.getSubmit()) {
                    callback.onLoginFailed(R.string.skip_bind_tele_error);
                    return;
                }
                // The channel name from the UMeng metadata selects which analytics event is sent;
                // an empty or unlisted channel sends none.
                String typeStr = ChannelUtils.getUMengMetadata(KKApplication.getApp());
                if (!TextUtils.isEmpty(typeStr)) {
                    if (typeStr.equals("xiaomi")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3AuthXM31");

                    } else if (typeStr.equals("baidu")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3Authbd31");

                    } else if (typeStr.equals("qihu360")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3Auth36031");

                    } else if (typeStr.equals("tencent")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3AuthYYB31");

                    } else if (typeStr.equals("wandoujia")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_wandoujiaby3th");

                    } else if (typeStr.equals("hw")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "RegistrationSuccessBy3AuthHW31");

                    } else if (typeStr.equals("ls")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_leshiby3th");

                    } else if (typeStr.equals("wandoujia")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_wandoujiaby3th");

                    } else if (typeStr.equals("oppo")) {
                        MobclickAgent.onEvent(KKApplication.getApp(), "3D3_RegisterLogin_oppoby3th");

                    }

                }
                // These fields must be updated before the follow-up login, because the code-20
                // branch reads them when its response arrives.
                uid = skipEntity.getUid();
                password = skipEntity.getPsd();
                LoginSession.getInstance().setLoginUserNoMd5(skipEntity.getUid(), skipEntity.getPsd());
                // A new LoginTask rather than the loginTask field; its response returns here with
                // code 20.
                LoginTask task = new LoginTask();
                task.execute(new BaseRequest(tag, 20, this));

                break;

            default:
                break;


        }
    }

    /**
     * 处理登陆结果
     */
    private void handleLoginResult(ResponseLoginEntity entity) {
        // On success the order matters. The profile must be cached by initProfile before setUid
        // writes into it, and that uid change stays in memory only, since initProfile has already
        // serialized the profile. A null or empty token is saved as an empty string.
        if (entity.getLogin()) {
            LoginSession.getInstance().setLoginStatus(true);
            UserProfileStore.initProfile(entity.getProfile());
            UserProfileStore.setUid(uid);
            AlarmScheduler.getInstance().init().onRegistAlarmSetting();
            //发出登录成功的通知
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(5));
            //重置login
            LoginSession.getInstance().resetLoginUserInfo(entity);
            SpUtil.put("user_uid", uid);
            SpUtil.put("token", TextUtils.isEmpty(entity.getToken()) ? "" : entity.getToken());

            callback.onLoginSuccess(entity);
        } else {
            // A failed login reports no message, unlike onDataError.
            callback.onLoginFailed();
        }


    }

    /**
     * Starts the skip-phone-binding request; its response continues in the code-280 branch of
     * onDataReady.
     */
    public void onLoginNoBind(LoginFlowCallback callback) {
        this.callback = callback;
        SkipBindTeleTask skipBindTeleTask = new SkipBindTeleTask();
        skipBindTeleTask.execute(new BaseRequest(tag, 280, this));
    }

    /**
     * Creates a helper if none exists, so a result arriving after release goes to a fresh helper.
     */
    public void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        if (qqLogin == null) {
            qqLogin = new QqLoginHelper();
        }
        qqLogin.onQQActivityResult(requestCode, resultCode, data);
    }

    public void onQQLogin(Activity activity, LoginFlowCallback callback) {
        if (qqLogin == null) {
            qqLogin = new QqLoginHelper();
        }
        qqLogin.onLogin(activity, callback);
    }

    public void onRegisterPush() {
        PushManager pushManager = new PushManager();
        pushManager.onRegisterPush("registerPush");
    }

    /**
     * 密码为明文
     */
    public void onSilentLogin(String uid, String psd, LoginFlowCallback callback) {
        // Credentials are stored through setLoginUserNoMd5, and the request uses code 20.
        this.uid = uid;
        this.password = psd;
        this.callback = callback;

        if (loginTask == null) {
            loginTask = new LoginTask();
        }
        LoginSession.getInstance().setLoginUserNoMd5(uid, psd);
        loginTask.execute(new BaseRequest(tag, 20, this));

    }

    /**
     * 密码为明文
     */
    public void onTeleLogin(String tele, String psd, LoginFlowCallback callback) {
        // The phone number is used as uid; credentials are stored through setLoginUserMd5 and sent
        // with code 10.
        LogUtils.e(LoginController.class.getSimpleName(), "onTeleLogin");
        this.uid = tele;
        this.password = psd;
        this.callback = callback;

        if (loginTask == null) {
            loginTask = new LoginTask();
        }
        LogUtils.e(LoginController.class.getSimpleName(), "onTeleLogin---1");
        LoginSession.getInstance().setLoginUserMd5(tele, psd);
        loginTask.execute(new BaseRequest(tag, 10, this));

    }

    /**
     * Reuses any existing WeChat helper, including one created by onWXRequestAuth.
     */
    public void onWXLogin(String code, LoginFlowCallback callback) {
        if (wxLogin == null) {
            wxLogin = new WxLoginHelper();
        }
        wxLogin.onWXLogin(code, callback);
    }

    /**
     * Always replaces any existing WeChat helper with a new one.
     */
    public void onWXRequestAuth(LoginFlowCallback callback) {
        wxLogin = new WxLoginHelper();
        wxLogin.requestAuth(callback);
    }

    /**
     * Releases the QQ helper, unsubscribes loginTask by tag, and drops the WeChat helper; the
     * callback field is left as it is.
     */
    public void release() {
        if (qqLogin != null) {
            qqLogin.release();
            qqLogin = null;

        }
        if (loginTask != null) {
            loginTask.unSubscribe(tag);
            loginTask = null;
        }
        if (wxLogin != null) {
            wxLogin = null;
        }
    }
}
