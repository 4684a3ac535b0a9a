/*
 * A request carrying a device key and a version string. Both are set in the constructor and can be
 * replaced later through setters.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class DeviceUpdateRequestModel extends BaseRequest{

    private String device_key;
    private String version;

    /**
     * url, requestMethod and the listener go to BaseRequest; nothing here checks the key or the
     * version.
     */
    public DeviceUpdateRequestModel(String url, int requestMethod, HttpDataListener httpDataListener, String device_key, String version) {
        super(url, requestMethod, httpDataListener);
        this.device_key = device_key;
        this.version = version;
    }

    public String getDevice_key() {
        return device_key;
    }

    public String getVersion() {
        return version;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
