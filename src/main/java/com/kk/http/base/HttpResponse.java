package com.kk.http.base;

/**
 * 所有接口返回实体的基类。requestCode 不来自服务器，由 HttpConfig 在回调前写入，
 * 用来让同一个 HttpDataListener 区分是哪一次请求的结果。
 */
public class HttpResponse {

    public transient int requestCode;

    public int getRequestCode() {
        return requestCode;
    }
}
