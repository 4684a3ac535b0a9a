/*
 * Builds the Retrofit call for getLiveClassFinish from a class_uuid, with a SubmitEntity expected
 * back.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.entity.live.LiveClassFinishRequestEntity;

import retrofit2.Call;

public class LiveClassFinishFetcher extends ApiRequest<SubmitEntity, LiveClassFinishRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(LiveClassFinishRequestEntity liveClassFinishRequestEntity) {
        // Only class_uuid is taken from the entity, and it is read from the public field rather
        // than through a getter.
        return ApiServiceManager.getInstance().getApiService().getLiveClassFinish(liveClassFinishRequestEntity.class_uuid);
    }
}
