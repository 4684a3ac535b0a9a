/*
 * Builds the Retrofit call that sends a channel ID through upChannelID and expects a SubmitEntity
 * back.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.login.model.RequestUpChannelEntity;

import retrofit2.Call;

public class ChannelUpFetcher extends ApiRequest<SubmitEntity, RequestUpChannelEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestUpChannelEntity requestUpChannelEntity) {
        // The channel ID is forwarded unchanged, with no check here for a null or empty value.
        return ApiServiceManager.getInstance().getApiService().upChannelID(requestUpChannelEntity.getChannelid());
    }
}
