/*
 * Builds the Retrofit call for the home page data. It reads the request entity's public uuid and
 * version fields directly and passes them to getAppIndexV8 in that order.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.appindexv8.RequestIndexv8Entity;
import com.kk.user.entity.appindexv8.ResultIndexv8Entity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the home page data.
 */
public class IndexV8Task extends ApiRequest<ResultIndexv8Entity, RequestIndexv8Entity> {
    @Override
    protected Call<ResultIndexv8Entity> createCall(RequestIndexv8Entity m) {
        return ApiServiceManager.getInstance().getApiService().getAppIndexV8(m.uuid, m.version);
    }
}
