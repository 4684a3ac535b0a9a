/*
 * Carries per-request bookkeeping beside the request's own parameters. The fields are transient,
 * so Gson and Java serialization skip them when a subclass is serialized.
 */
package com.kk.http.base;

/**
 * 请求参数的基类：tag 用来成批取消请求，requestCode 随结果一起回到 listener。
 */
public class BaseRequest {

    private transient String tag;
    private transient int requestCode;
    private transient HttpDataListener kKNetworkResponse;

    /**
     * requestCode and listener are fixed here; only tag can be changed later.
     */
    public BaseRequest(String tag, int requestCode, HttpDataListener listener) {
        this.tag = tag;
        this.requestCode = requestCode;
        this.kKNetworkResponse = listener;
    }

    public String getTag() {
        return tag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public HttpDataListener getkKNetworkResponse() {
        return kKNetworkResponse;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
