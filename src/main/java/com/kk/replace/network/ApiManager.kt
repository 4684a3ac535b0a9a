/*
 * Holds one process-wide Retrofit setup built on first use. The OkHttp client, then Retrofit, then
 * the ApiService proxy are each created lazily, in that order. init must run before api or
 * mRetrofit is first read, because url is lateinit and reading it unset throws.
 */
package com.kk.replace.network

import android.app.Application
import com.kk.http.client.CacheControlInterceptor
import com.kk.http.client.DigestAuthenticator
import com.kk.http.client.MemoryCookieJar
import com.kk.http.interceptor.HttpInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiManager {
    companion object {
        @JvmStatic
        private lateinit var app: Application
        @JvmStatic
        private lateinit var url: String
        @JvmStatic
        private val mClient by lazy {
            // Interceptors run in the order added: cache control, custom, then HTTP. Every timeout
            // is 30 seconds.
            OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(CacheControlInterceptor())
                .addInterceptor(CustomInterceptor())
                .cookieJar(MemoryCookieJar())
                .authenticator(DigestAuthenticator())
                .addInterceptor(HttpInterceptor()).build() }
        @JvmStatic
        val mRetrofit by lazy {
            Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                // the main server address maps to the app api host, other addresses swap "kas" for "gateway"
                .baseUrl(url.let{
                    when{
                        it.contains("ss.fitness-app.example/kas") ->"https://app-api.fitness-app.example/"
                        else -> it.replace("kas","gateway")
                    }

                })
                .client(mClient)
                .build() }
        @JvmStatic
        val api by lazy { mRetrofit.create(ApiService::class.java)}
        @JvmStatic
        fun init(app: Application,url:String){
            // Calling init again after mRetrofit is built does not change the base url already in
            // use.
            this.app = app
            this.url = url
        }
    }
}
