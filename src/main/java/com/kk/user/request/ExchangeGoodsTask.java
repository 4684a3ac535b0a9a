package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.mall.RequestExchangeEntity;
import com.kk.user.entity.mall.ResponseExchangeEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Exchanges points for a points-mall item; the entity goes out as the JSON body.
 */
public class ExchangeGoodsTask extends ApiRequest<ResponseExchangeEntity, RequestExchangeEntity> {
    @Override
    protected Call<ResponseExchangeEntity> createCall(RequestExchangeEntity m) {
        return ApiServiceManager.getInstance().getApiService().exchangeGoods(m);
    }
}
