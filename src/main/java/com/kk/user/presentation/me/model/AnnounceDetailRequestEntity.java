/*
 * Request that carries the id of the single announcement to fetch, along with the base request's
 * url, method and listener.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class AnnounceDetailRequestEntity extends BaseRequest {

    private long id;

    public AnnounceDetailRequestEntity(String url, int method, HttpDataListener listener, long id) {
        super(url, method, listener);

        this.id = id;
    }

    public long getId() {
        return id;
    }
}
