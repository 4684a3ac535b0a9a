/*
 * Request object that adds one device key to the url, method and listener handed to BaseRequest;
 * the key can still be replaced through its setter after construction.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Request of the device info page (deviceindex) for one device key.
 */
public class MyEquipEntityRequest extends BaseRequest {

    private String device_key;

    public MyEquipEntityRequest(String url, int requestMethod, HttpDataListener httpDataListener, String device_key) {
        super(url, requestMethod, httpDataListener);
        // Stored as given, with no null or empty check.
        this.device_key = device_key;
    }

    public String getDevice_key() {
        return device_key;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }
}
