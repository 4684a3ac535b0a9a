/*
 * Builds the Retrofit call for getLiveClassCheck for one live class named by its class_uuid.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.LiveClassCheckRequestEntity;
import com.kk.user.entity.live.LiveClassCheckResponseEntity;

import retrofit2.Call;

public class LiveClassCheckFetcher extends ApiRequest<LiveClassCheckResponseEntity, LiveClassCheckRequestEntity> {
    @Override
    protected Call<LiveClassCheckResponseEntity> createCall(LiveClassCheckRequestEntity liveClassCheckRequestEntity) {
        // The UUID is read from the public field and forwarded unchanged, so a null or blank value
        // reaches the api service as is.
        return ApiServiceManager.getInstance().getApiService().getLiveClassCheck(liveClassCheckRequestEntity.class_uuid);
    }
}
