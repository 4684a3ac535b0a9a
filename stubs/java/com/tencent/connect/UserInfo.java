package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Stand-in for QQ's UserInfo (com.tencent.connect), which no registry serves: asks QQ's server for
 * the signed-in user's profile. With no QQ service here, a session without a valid token gets an
 * error, and a valid one gets an answer without profile data (ret -1).
 */
public class UserInfo {
    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-6, "QQ会话无效", null));
        } else {
            listener.onError(new UiError(-1, "QQ服务不可用", null));
        }
    }
}
