/*
 * A request carrying heart rate data as one string. The constructor's data argument is stored as
 * heart_rate and read back through getData.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class UploadHeartRateEntity extends BaseRequest {

    private String heart_rate;

    public UploadHeartRateEntity(String url, int requestMethod, HttpDataListener httpDataListener, String data) {
        super(url, requestMethod, httpDataListener);
        this.heart_rate = data;
    }

    public String getData() {
        return heart_rate;
    }
}
