/*
 * Http response that carries the QQ login result as three strings, read and written only through
 * plain getters and setters.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.HttpResponse;

/**
 * The answer of the QQ login.
 */
public class ResponseQQAuthEntity extends HttpResponse {
    private String openid;
    private String access_token;
    /**
     * Text, not a number; parse it before any time arithmetic.
     */
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }
}
