/*
 * Builds the skipBindTele call. The endpoint takes no arguments, so createCall ignores its
 * BaseRequest, and the answer is typed as ResponseBindTeleEntity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.ResponseBindTeleEntity;

import retrofit2.Call;

/**
 * Registers a third-party login without binding a phone number.
 */
public class SkipBindTeleTask extends ApiRequest<ResponseBindTeleEntity, BaseRequest> {
    @Override
    protected Call<ResponseBindTeleEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().skipBindTele();
    }
}
