package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the live coin products of a platform (2 is Android); sent as the JSON body.
 */
public class RechargeLiveRequestEntity extends BaseRequest {
    private int platform;

    public RechargeLiveRequestEntity(String url, int method, HttpDataListener listener, int platform) {
        super(url, method, listener);
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
