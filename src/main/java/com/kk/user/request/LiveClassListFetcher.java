/*
 * Builds the Retrofit call for getLiveClassList, which takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.LiveClassListResponseEntity;

import retrofit2.Call;

public class LiveClassListFetcher extends ApiRequest<LiveClassListResponseEntity, BaseRequest> {
    @Override
    protected Call<LiveClassListResponseEntity> createCall(BaseRequest baseRequest) {
        // The BaseRequest argument is never read, so any instance, even null, gives the same call.
        return ApiServiceManager.getInstance().getApiService().getLiveClassList();
    }
}
