/*
 * Fetches the list of meal entries, returned as a food-or-equipment response entity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;

import retrofit2.Call;

/**
 * 餐次
 */

public class FoodMealCall extends ApiRequest<ResponseFoodOrEquipEntity, BaseRequest> {

    /**
     * The request argument is ignored. The endpoint is called with no parameters.
     */
    @Override
    protected Call<ResponseFoodOrEquipEntity> createCall(BaseRequest requestEntity) {
        return ApiServiceManager.getInstance().getApiService().getFoodMeal();
    }
}
