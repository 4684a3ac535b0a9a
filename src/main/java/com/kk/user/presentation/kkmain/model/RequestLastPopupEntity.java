/*
 * Request that carries a single lastId, fixed when the request is built, alongside BaseRequest's
 * uri, method and listener.
 */
package com.kk.user.presentation.kkmain.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestLastPopupEntity extends BaseRequest {

    private long lastId;

    public RequestLastPopupEntity(String uri, int method, HttpDataListener httpDataListener, long lastId) {
        super(uri, method, httpDataListener);
        this.lastId = lastId;
    }

    public long getLastId() {
        return lastId;
    }
}
