/*
 * Carries one channelid for a logout request; the constructor takes it before the three
 * BaseRequest arguments, and there is no setter.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestLogoutEntity extends BaseRequest {

    private String channelid;

    public String getChannelid() {
        return channelid;
    }

    public RequestLogoutEntity(String channelid, String req, int post, HttpDataListener l) {
        super(req, post, l);
        this.channelid = channelid;
    }
}
