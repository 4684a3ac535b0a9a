/*
 * Loads a store item's details by passing the request's gift_id to getGoodsDetail, which answers
 * with a GiftsEntity. The id is not checked.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.GiftsEntity;
import com.kk.user.presentation.store.model.RequestGoodsDetailEntity;

import retrofit2.Call;

public class GoodsDetailCall extends ApiRequest<GiftsEntity,RequestGoodsDetailEntity>{

    @Override
    protected Call<GiftsEntity> createCall(RequestGoodsDetailEntity requestGoodsDetailEntity) {
        return ApiServiceManager.getInstance().getApiService().getGoodsDetail(requestGoodsDetailEntity.getGift_id());
    }
}
