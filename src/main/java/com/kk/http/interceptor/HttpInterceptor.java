/*
 * OkHttp interceptor that times each call with System.nanoTime. It logs the method, URL and status
 * at debug level, or logs the failure message at error level and rethrows so callers still get the
 * exception.
 */
package com.kk.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志：记录每个请求的方法、地址、响应码和耗时
 */
public class HttpInterceptor implements Interceptor {
    private static final String TAG = "HttpInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            // Elapsed nanoseconds divided by 1,000,000 give whole milliseconds, e.g. 12,345,678 ns
            // logs as 12ms.
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
            return response;
        } catch (IOException e) {
            Log.e(TAG, request.method() + " " + request.url() + " failed: " + e.getMessage());
            throw e;
        }
    }
}
