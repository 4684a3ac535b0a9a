/*
 * Builds the argument-free getExchangeRecord call for the user's code records; the BaseRequest
 * given is not read.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ExchangeRecordResponseEntity;

import retrofit2.Call;

/**
 * Loads the user's exchange code records.
 */
public class ExchangeRecordTask extends ApiRequest<ExchangeRecordResponseEntity, BaseRequest> {
    @Override
    protected Call<ExchangeRecordResponseEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getExchangeRecord();
    }
}
