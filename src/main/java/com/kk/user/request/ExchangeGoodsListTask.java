/*
 * Passes the whole RequestExchangeGoodsListEntity to getExchangeGoodsList, so no field is picked
 * out or checked here.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.mall.RequestExchangeGoodsListEntity;
import com.kk.user.entity.mall.ResponseExchangeGoodsListEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the points-mall items; the entity goes out as the JSON body.
 */
public class ExchangeGoodsListTask extends ApiRequest<ResponseExchangeGoodsListEntity, RequestExchangeGoodsListEntity> {
    @Override
    protected Call<ResponseExchangeGoodsListEntity> createCall(RequestExchangeGoodsListEntity m) {
        // A field added to the entity changes what is sent without any change to this class.
        return ApiServiceManager.getInstance().getApiService().getExchangeGoodsList(m);
    }
}
