/*
 * A request carrying a device key and a device MAC. Both are set in the constructor and can be
 * replaced through setters.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCheckDeviceBindEntity extends BaseRequest {
    private String device_key;
    private String device_mac;

    /**
     * url, requestMethod and the listener go to BaseRequest; the key and MAC are stored as given,
     * even if null.
     */
    public RequestCheckDeviceBindEntity(String url, int requestMethod, HttpDataListener httpDataListener, String device_key, String device_mac) {
        super(url, requestMethod, httpDataListener);
        this.device_key = device_key;
        this.device_mac = device_mac;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }
}
