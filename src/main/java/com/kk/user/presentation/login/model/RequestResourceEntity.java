/*
 * Adds a single version string to the arguments BaseRequest takes. The constructor sets it, and
 * getVersion is the only way to read it.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestResourceEntity extends BaseRequest {
    private String version;

    public RequestResourceEntity(String url, int issavecache, HttpDataListener httpDataListener, String version) {
        super(url, issavecache, httpDataListener);
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
