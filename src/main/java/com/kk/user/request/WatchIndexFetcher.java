/*
 * Builds the Retrofit call for getWatchIndex, which takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.WatchIndexEntity;

import retrofit2.Call;

public class WatchIndexFetcher extends ApiRequest<WatchIndexEntity, BaseRequest> {
    /**
     * The BaseRequest argument is unused, so every call produced is identical.
     */
    @Override
    protected Call<WatchIndexEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getWatchIndex();
    }
}
