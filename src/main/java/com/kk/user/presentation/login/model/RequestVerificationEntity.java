/*
 * Wraps a tele string with the URL, cache flag and listener given to BaseRequest, and exposes it
 * read-only through getTele.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestVerificationEntity extends BaseRequest{
    private String tele;

    public RequestVerificationEntity(String url, int issavecache, HttpDataListener httpDataListener, String tele) {
        super(url, issavecache, httpDataListener);

        this.tele = tele;
    }

    public String getTele() {
        return tele;
    }
}
