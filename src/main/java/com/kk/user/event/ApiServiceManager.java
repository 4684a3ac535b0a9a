/*
 * Holds the two HTTP API clients for the app, both created through HttpConfig. init registers a
 * primary and a second server base URL with the retry manager and then initialises HttpConfig with
 * a callback that builds the clients.
 */
package com.kk.user.event;

import android.content.Context;

import com.kk.http.core.HttpConfig;
import com.kk.http.retry.RetryCallback;
import com.kk.http.retry.RetryUrlManager;
import com.kk.user.api.ApiService;
import com.kk.user.api.LiveApi;
import com.kk.user.api.UrlBuilder;

public class ApiServiceManager {
    private static ApiServiceManager instance = null;
    private ApiServiceManager() {}

    public static ApiServiceManager getInstance() {
        if (instance == null) {
            instance = new ApiServiceManager();
        }
        return instance;
    }

    private ApiService apiService;
    private LiveApi apiServiceNew;


    public ApiService getApiService() {
        return apiService;
    }

    public LiveApi getApiServiceNew() {
        return apiServiceNew;
    }

    public void init(Context mContext) {
        RetryUrlManager.getInstance().addAllUrl(UrlBuilder.serverUrl("https://ss.service.example/kas/"),UrlBuilder.serverUrl("https://ss1.service.example/kas/"));
        HttpConfig.getInstance().init(mContext, new RetryCallback() {
            @Override
            public void onRetry() {
                // These fields are assigned only here, so both getters return null until
                // HttpConfig has called onRetry at least once.
                apiService = HttpConfig.getInstance().create(ApiService.class);
                apiServiceNew = HttpConfig.getInstance().create2(LiveApi.class);
            }
        });

    }
}
