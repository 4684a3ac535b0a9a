/*
 * Request carrying a phone number, password and SMS code; the three values are fixed at
 * construction and can only be read afterwards.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 绑定/更换手机号请求：手机号、密码、短信验证码
 */
public class RequestBindPhoneEntity extends BaseRequest {
    private String phone;
    private String password;
    private String code;

    /**
     * The form values come first, then the url, method and listener for BaseRequest, unlike the
     * other requests here.
     */
    public RequestBindPhoneEntity(String phone, String password, String code, String url, int post, HttpDataListener l) {
        super(url, post, l);
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
