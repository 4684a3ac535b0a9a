/*
 * Singleton over SpUtil key-value storage that keeps login state, the saved login response, stored
 * credentials and per-lesson video play records. Login responses and play records are stored as
 * JSON strings and parsed with fastjson on read, and an empty stored string reads back as null.
 * The instance is created on the first getInstance call.
 */
package com.kk.user.event;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.user.utils.Md5Util;
import com.kk.tool.util.SpUtil;
import com.kk.user.entity.LoginUserEntity;
import com.kk.user.entity.courseplay.PlayRecordEntity;
import com.kk.user.presentation.login.model.ResponseLoginEntity;

public class LoginSession {

    private static LoginSession instance;

    private LoginSession() {
    }

    public static LoginSession getInstance() {
        if (instance == null) {
            instance = new LoginSession();
        }
        return instance;
    }

    public void clearLoginUser() {
        SpUtil.clear();
    }

    public ResponseLoginEntity getLoginResponseUser() {
        Object obj = SpUtil.get("curr_login", "");
        String json = obj.toString();
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, ResponseLoginEntity.class);
        }
        return null;
    }

    /**
     * Reads user_uid and user_psw, the keys the QQ and WeChat login helpers write after a
     * successful login; returns null unless both are non-empty.
     */
    public LoginUserEntity getLoginUser() {
        LoginUserEntity user = new LoginUserEntity();
        Object name_obj = SpUtil.get("user_uid", "");
        String uid = name_obj.toString();
        Object pwd_obj = SpUtil.get("user_psw", "");
        String psw = pwd_obj.toString();
        if (!uid.isEmpty() && !psw.isEmpty()) {
            user.setName(uid);
            user.setPassword(psw);
            return user;
        }
        return null;
    }

    public ResponseLoginEntity getLoginUserInfo() {
        Object obj = SpUtil.get("curr_login", "");
        String json = obj.toString();
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, ResponseLoginEntity.class);
        }
        return null;
    }

    public PlayRecordEntity getRecord(String courseId, String lessonId) {
        return getRecord(null, courseId, lessonId);
    }

    public boolean isLogin() {
        // The stored value is cast to boolean; when nothing has been saved, the default false
        // comes back.
        return (boolean) SpUtil.get("is_login", false);
    }

    public void resetLoginUserInfo(ResponseLoginEntity entity) {
        // A non-null entity without a uuid is ignored and leaves the saved response unchanged;
        // null removes it; anything else is stored as JSON under curr_login.
        if (entity != null
                && TextUtils.isEmpty(entity.getUuid())) {
            return;
        }
        if (entity == null) {
            SpUtil.remove("curr_login");
        } else {
            SpUtil.put("curr_login", JSON.toJSONString(entity));
        }
    }

    public void setLoginStatus(boolean status) {
        SpUtil.put("is_login", status);
    }

    /**
     * Writes login_name and login_psw, which are separate from the user_uid and user_psw keys read
     * by getLoginUser; an empty value leaves the previous entry in place, and the password is
     * stored as its Md5Util digest.
     */
    public void setLoginUserMd5(String loginName, String loginPsw) {
        if (!loginName.isEmpty()) {
            SpUtil.put("login_name", loginName);
        }
        if (!loginPsw.isEmpty()) {
            SpUtil.put("login_psw", Md5Util.md5Digest32(loginPsw));
        }
    }

    /**
     * Same as setLoginUserMd5, but the password is stored exactly as given.
     */
    public void setLoginUserNoMd5(String loginName, String loginPsw) {
        if (!loginName.isEmpty()) {
            SpUtil.put("login_name", loginName);
        }
        if (!loginPsw.isEmpty()) {
            SpUtil.put("login_psw", loginPsw);
        }
    }

    public PlayRecordEntity getRecord(String userId, String courseId, String lessonId) {
        // Without a lesson id there is no key, so null is returned before any lookup.
        if (TextUtils.isEmpty(lessonId)) {
            return null;
        }

        ResponseLoginEntity loginUser = getLoginUserInfo();
        // The key is the login uid (or unlogin), then userId, courseId and lessonId; for example,
        // uid u1, userId x, course c and lesson l give video.play.record plus u1xcl, and with no
        // userId it is u1cl.
        String id = "";
        if (!TextUtils.isEmpty(userId)) {
            id = (loginUser != null ? loginUser.getUid() : "unlogin") + userId + courseId + lessonId;
        } else {
            if (loginUser != null && loginUser.getUid() != null) {
                id = loginUser.getUid() + courseId + lessonId;
            } else {
                id = "unlogin" + courseId + lessonId;
            }
        }

        Object obj = SpUtil.get("video.play.record" + id, "");
        if (TextUtils.isEmpty(obj.toString())) {
            return null;
        }
        return JSON.parseObject(obj.toString(), PlayRecordEntity.class);
    }
}
