/*
 * Hands the request's plan id to getDietPlanDetail and returns the call for that plan.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.RequestPlanDetailEntity;
import com.kk.user.presentation.diet.model.ResponsePlanDetailEntity;

import retrofit2.Call;

/**
 * Loads one diet plan by its id.
 */
public class DietPlanDetailCall extends ApiRequest<ResponsePlanDetailEntity, RequestPlanDetailEntity> {
    @Override
    protected Call<ResponsePlanDetailEntity> createCall(RequestPlanDetailEntity m) {
        // The id is the only value read from the entity.
        return ApiServiceManager.getInstance().getApiService().getDietPlanDetail(m.getId());
    }
}
