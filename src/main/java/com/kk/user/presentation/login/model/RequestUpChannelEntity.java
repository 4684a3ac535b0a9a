/*
 * Adds one channelid string to the BaseRequest constructor arguments. It is stored once and read
 * only through getChannelid, since no setter exists.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestUpChannelEntity extends BaseRequest{
    private String channelid;

    public RequestUpChannelEntity(String url, int issavecache, HttpDataListener httpDataListener, String channelid) {
        super(url, issavecache, httpDataListener);
        this.channelid = channelid;
    }

    public String getChannelid() {
        return channelid;
    }

}
