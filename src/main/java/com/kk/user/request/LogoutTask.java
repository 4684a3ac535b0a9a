/*
 * Builds the Retrofit call that logs the user out. It hands the entity's push channel id to
 * logout, so the channel is dropped together with the session.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestLogoutEntity;

import retrofit2.Call;

/**
 * Logs the user out and drops the push channel id.
 */
public class LogoutTask extends ApiRequest<SubmitEntity, RequestLogoutEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestLogoutEntity m) {
        return ApiServiceManager.getInstance().getApiService().logout(m.getChannelid());
    }
}
