/*
 * OkHttp interceptor that copies each outgoing request and sets the platform header on the copy.
 * When a user uuid is available it also sets the uuid header, then passes the copy down the chain.
 */
package com.kk.replace.network;

import com.kk.user.event.UserProfileStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播课程表接口的公共请求头：平台，以及已登录用户的 uuid
 */
public class CustomInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("platform", "android");
        String uuid = UserProfileStore.getUserUUID();
        // A null or empty uuid adds no header; header() replaces any value of the same name
        // already on the request.
        if (uuid != null && !uuid.isEmpty()) {
            builder.header("uuid", uuid);
        }
        return chain.proceed(builder.build());
    }
}
