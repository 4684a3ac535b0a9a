/*
 * HttpConfig calls at most one of these per request, and none for a canceled one.
 */
package com.kk.http.base;

/**
 * 请求结果回调。onDataError 的第一个参数是发起请求时的 requestCode。
 */
public interface HttpDataListener<T extends HttpResponse> {

    void onDataReady(T response);

    void onDataError(int requestCode, String errorMsg);
}
