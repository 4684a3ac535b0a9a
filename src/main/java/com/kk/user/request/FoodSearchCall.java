/*
 * Runs a diet food search, passing the query from getQ and the value from getP to getFoodSearch.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.RequestFoodSearchEntity;
import com.kk.user.presentation.diet.model.ResponseFoodSearchEntity;

import retrofit2.Call;

/**
 * 饮食的搜索
 */

public class FoodSearchCall extends ApiRequest<ResponseFoodSearchEntity, RequestFoodSearchEntity> {
    @Override
    protected Call<ResponseFoodSearchEntity> createCall(RequestFoodSearchEntity foodSearchEntity) {
        // Both values are forwarded unchanged. No check for an empty query happens here, so that
        // case is left to the server.
        return ApiServiceManager.getInstance().getApiService().getFoodSearch(foodSearchEntity.getQ(),foodSearchEntity.getP());
    }
}
