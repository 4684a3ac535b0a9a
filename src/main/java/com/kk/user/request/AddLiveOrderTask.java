package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LivePayOrderRequestEntity;
import com.kk.user.entity.live.PayOrderResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Submits a live coin order; the entity goes out as the JSON body.
 */
public class AddLiveOrderTask extends ApiRequest<PayOrderResponseEntity, LivePayOrderRequestEntity> {
    @Override
    protected Call<PayOrderResponseEntity> createCall(LivePayOrderRequestEntity m) {
        return ApiServiceManager.getInstance().getApiServiceNew().addLiveOrder(m);
    }
}
