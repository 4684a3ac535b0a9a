/*
 * Login response holding token, ids, name, sex, head image URL and a nested KKUserProfileEntity.
 * isUserUpdateProfile reads the profile's update flag, and onCheckUserBaseInfo builds on it to
 * grade the profile as a code from 0 to 3.
 */
package com.kk.user.presentation.login.model;

import android.text.TextUtils;

import com.kk.http.base.HttpResponse;
import com.kk.tool.util.InputValidator;
import com.kk.user.entity.KKUserProfileEntity;

/**
 * Description: 登录返回信息
 */
public class ResponseLoginEntity extends HttpResponse {

    private Boolean login;
    private String token;
    private String uuid;
    private String sex;
    private String headimgurl;
    private String uid;
    private String name;
    private KKUserProfileEntity profile;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public Boolean getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public KKUserProfileEntity getProfile() {
        return profile;
    }

    public String getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(KKUserProfileEntity profile) {
        this.profile = profile;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Description: 是否完善信息
     */
    public boolean isUserUpdateProfile() {
        // A missing profile counts as not updated, so this returns false instead of failing.
        if (profile == null) return false;
        return profile.getUser_update_profile();
    }


    /**
     * Description: 检查用户基本信息是否完整
     */
    public int onCheckUserBaseInfo() {
        // Checks run in order and the first failure decides the code: an empty name, a name
        // rejected by InputValidator.checkNickName, or a false update flag gives 1.
        if (TextUtils.isEmpty(profile.getName()) || !InputValidator.checkNickName(profile.getName()) || !isUserUpdateProfile()) {//信息不完整
            return 1;
        }

        // Sex "0" counts the same as an empty sex and gives 2; for example, a valid, updated
        // profile with sex "0" and target type 5 returns 2, not 3.
        if (TextUtils.equals("0", profile.getSex()) || TextUtils.isEmpty(profile.getSex())) {//没有性别
            return 2;
        }

        // A target type of zero or less gives 3.
        if (profile.getTarget_type() <= 0) {//没有健身目标
            return 3;
        }

        return 0;
    }
}
