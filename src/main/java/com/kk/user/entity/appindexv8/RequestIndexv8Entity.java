/*
 * Adds public version and uuid strings, null until assigned, to a BaseRequest whose url, what and
 * listener the constructor forwards unchanged.
 */
package com.kk.user.entity.appindexv8;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestIndexv8Entity extends BaseRequest {
    public String version;
    public String uuid;

    public RequestIndexv8Entity(String url, int what, HttpDataListener httpDataListener) {
        super(url, what, httpDataListener);
    }
}
