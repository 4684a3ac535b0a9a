/*
 * Fetches a page of the food library, passing the meal type and the value from getP to
 * getFoodLibrary.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.diet.model.FoodLibraryEntity;
import com.kk.user.presentation.diet.model.RequestFoodLibraryEntity;

import retrofit2.Call;

/**
 * 食物库
 */

public class FoodLibraryCall extends ApiRequest<FoodLibraryEntity, RequestFoodLibraryEntity> {
    @Override
    protected Call<FoodLibraryEntity> createCall(RequestFoodLibraryEntity requestEntity) {
        // Meal type comes first and the getP value second, matching the parameter order of
        // getFoodLibrary.
        return ApiServiceManager.getInstance().getApiService().getFoodLibrary(requestEntity.getMealtype(),requestEntity.getP());
    }
}
