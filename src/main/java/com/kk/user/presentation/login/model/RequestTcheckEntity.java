/*
 * Carries a code and a tokentype string alongside the URL, cache setting and listener passed to
 * BaseRequest. Both values are fixed at construction because only getters are exposed.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestTcheckEntity extends BaseRequest {

    private String code;
    private String tokentype;

    public RequestTcheckEntity(String url, int issavecache, HttpDataListener httpDataListener, String code, String tokentype) {
        super(url, issavecache, httpDataListener);

        this.code = code;
        this.tokentype = tokentype;
    }

    public String getCode() {
        return code;
    }

    public String getTokentype() {
        return tokentype;
    }
}
