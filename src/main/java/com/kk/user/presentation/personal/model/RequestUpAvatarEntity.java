/*
 * Avatar upload request that holds a url string, fixed at construction, and a map of OkHttp
 * RequestBody parts set separately.
 */
package com.kk.user.presentation.personal.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

import java.util.Map;

import okhttp3.RequestBody;

public class RequestUpAvatarEntity  extends BaseRequest{



    /**
     * The constructor does not set this map, so getRequestMap returns null until setRequestMap has
     * been called.
     */
    private Map<String, RequestBody> requestMap;
    private String url;


    public RequestUpAvatarEntity(String fullUrl, int method, HttpDataListener listener,String url) {
        super(fullUrl, method, listener);
        this.url=url;
    }

    public Map<String, RequestBody> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, RequestBody> requestMap) {
        this.requestMap = requestMap;
    }

    public String getUrl() {
        return url;
    }
}
