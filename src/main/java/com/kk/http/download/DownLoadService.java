/*
 * Retrofit service whose two GET calls each take a full URL per request and send the given string
 * as the Range header.
 */
package com.kk.http.download;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载用的接口：取文件头（校验 ETag）和按范围下载文件。
 */
public interface DownLoadService {

    @GET
    Call<ResponseBody> getHttpHeader(@Url String url, @Header("Range") String range);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @Header("Range") String range);
}
