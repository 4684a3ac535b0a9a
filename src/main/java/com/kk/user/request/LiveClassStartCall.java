/*
 * Asks for the live-class start response by sending the entity's class_uuid and is_skip to
 * getLiveClassStart, in that order. Neither field is checked.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LiveClassStartRequestEntity;
import com.kk.user.entity.live.LiveClassStartResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class LiveClassStartCall extends ApiRequest<LiveClassStartResponseEntity, LiveClassStartRequestEntity> {
    @Override
    protected Call<LiveClassStartResponseEntity> createCall(LiveClassStartRequestEntity entity) {
        return ApiServiceManager.getInstance().getApiService().getLiveClassStart(
                entity.class_uuid,
                entity.is_skip
        );
    }
}
