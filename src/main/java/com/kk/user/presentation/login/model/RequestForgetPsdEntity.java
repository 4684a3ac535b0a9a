/*
 * Holds three strings, tele, newpsd and code, for a request whose URL, cache flag and listener go
 * straight to BaseRequest. Values are set once in the constructor and only read back through
 * getters.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestForgetPsdEntity extends BaseRequest {
    private String tele;
    private String newpsd;
    private String code;

    public RequestForgetPsdEntity(String url, int issavecache, HttpDataListener httpDataListener, String tele, String newpsd, String code) {
        super(url, issavecache, httpDataListener);
        this.tele = tele;
        this.newpsd = newpsd;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getNewpsd() {
        return newpsd;
    }

    public String getTele() {
        return tele;
    }
}
