package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.mall.RequestExchangeDetailEnity;
import com.kk.user.entity.mall.ResponseExchangeDetailEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads one points-mall item; the entity goes out as the JSON body.
 */
public class ExchangeGoodsDetailTask extends ApiRequest<ResponseExchangeDetailEntity, RequestExchangeDetailEnity> {
    @Override
    protected Call<ResponseExchangeDetailEntity> createCall(RequestExchangeDetailEnity m) {
        return ApiServiceManager.getInstance().getApiService().exchangeGoodsDetail(m);
    }
}
