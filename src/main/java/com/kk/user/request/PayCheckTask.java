/*
 * Builds the Retrofit call that asks whether an order is paid. It takes the same order uuid as
 * OrderQueryTask but sends it to getPayCheck instead of getOrderQuery.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.pay.model.RequestPayCheckEntity;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;

import retrofit2.Call;

/**
 * Asks whether an order has been paid.
 */
public class PayCheckTask extends ApiRequest<ResponsePayCheckEntity, RequestPayCheckEntity> {
    @Override
    protected Call<ResponsePayCheckEntity> createCall(RequestPayCheckEntity m) {
        return ApiServiceManager.getInstance().getApiService().getPayCheck(m.getOrder_uuid());
    }
}
