/*
 * Carries oid, token and user_info strings on top of the URL, cache flag and listener handed to
 * BaseRequest. With no setters, each field keeps the value it was given at construction.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestQQLoginEntity extends BaseRequest {
    private String oid;
    private String token;
    private String user_info;

    public RequestQQLoginEntity(String url, int issavecache, HttpDataListener httpDataListener, String oid, String token, String user_info) {
        super(url, issavecache, httpDataListener);

        this.oid = oid;
        this.token = token;
        this.user_info = user_info;
    }

    public String getOid() {
        return oid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_info() {
        return user_info;
    }
}
