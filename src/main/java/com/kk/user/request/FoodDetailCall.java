/*
 * Fetches one food's details by passing the id from the request entity to getFoodDetail.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.RequestFoodDetailEntity;
import com.kk.user.presentation.diet.model.ResponseFoodDetailEntity;

import retrofit2.Call;

/**
 * 食物详情
 */

public class FoodDetailCall extends ApiRequest<ResponseFoodDetailEntity, RequestFoodDetailEntity> {
    @Override
    protected Call<ResponseFoodDetailEntity> createCall(RequestFoodDetailEntity foodDetailEntity) {
        // Only the id is read from the entity, so two entities with the same id produce identical
        // calls.
        return ApiServiceManager.getInstance().getApiService().getFoodDetail(foodDetailEntity.getId());
    }
}
