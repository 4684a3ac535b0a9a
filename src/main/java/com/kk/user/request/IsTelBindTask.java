/*
 * Builds the Retrofit call that asks whether the account has a phone number bound. getIsTelBind
 * takes no arguments, so nothing from the BaseRequest is sent as a parameter.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ResponseQueryBindTelEntity;

import retrofit2.Call;

/**
 * Asks whether the account has a phone number bound.
 */
public class IsTelBindTask extends ApiRequest<ResponseQueryBindTelEntity, BaseRequest> {
    @Override
    protected Call<ResponseQueryBindTelEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getIsTelBind();
    }
}
