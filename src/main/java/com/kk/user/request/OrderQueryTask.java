/*
 * Builds the Retrofit call for an order's state. The order is named only by the entity's order
 * uuid, which goes unchanged as getOrderQuery's single argument.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.pay.model.RequestOrderQueryEntity;
import com.kk.user.presentation.common.pay.model.ResponseOrderQueryEntity;

import retrofit2.Call;

/**
 * Asks for the state of an order.
 */
public class OrderQueryTask extends ApiRequest<ResponseOrderQueryEntity, RequestOrderQueryEntity> {
    @Override
    protected Call<ResponseOrderQueryEntity> createCall(RequestOrderQueryEntity m) {
        return ApiServiceManager.getInstance().getApiService().getOrderQuery(m.getOrder_uuid());
    }
}
