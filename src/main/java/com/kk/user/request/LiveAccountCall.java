/*
 * Fetches the live-stream account list through the second API service returned by
 * getApiServiceNew, not getApiService.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LiveAccontRequestEntity;
import com.kk.user.entity.live.LiveAccountResponseEntity;

import retrofit2.Call;

/**
 * 直播账号列表
 */

public class LiveAccountCall extends ApiRequest<LiveAccountResponseEntity, LiveAccontRequestEntity> {
    @Override
    protected Call<LiveAccountResponseEntity> createCall(LiveAccontRequestEntity requestEntity) {
        // Offset and limit are passed separately, and the whole entity is also passed as the third
        // argument, so it carries any other fields.
        return ApiServiceManager.getInstance().getApiServiceNew().liveAccontList(requestEntity.getPageOffset(),requestEntity.getPageLimit(),requestEntity);
    }
}
