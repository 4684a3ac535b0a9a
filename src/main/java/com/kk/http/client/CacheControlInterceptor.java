/*
 * Adds a default Cache-Control to each outgoing request and incoming response only when none is
 * present. Headers set explicitly by the caller or the server pass through untouched.
 */
package com.kk.http.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口数据默认不缓存：请求没有指定 Cache-Control 时要求向服务器重新取；
 * 响应没有 Cache-Control 时标成不可缓存
 */
public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Cache-Control") == null) {
            request = request.newBuilder().header("Cache-Control", "no-cache").build();
        }
        // The server receives the possibly rewritten request; the check below looks only at the
        // server's own response headers.
        Response response = chain.proceed(request);
        if (response.header("Cache-Control") == null) {
            response = response.newBuilder().header("Cache-Control", "no-store").build();
        }
        return response;
    }
}
