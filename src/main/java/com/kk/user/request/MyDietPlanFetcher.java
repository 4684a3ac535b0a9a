/*
 * Builds the Retrofit call for getMyDietPlan, requesting the plan for the day held in the request
 * entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.RequestMyDietEntity;
import com.kk.user.presentation.diet.model.ResponseMyDietEntity;

import retrofit2.Call;

/**
 * func:我的计划
 */
public class MyDietPlanFetcher extends ApiRequest<ResponseMyDietEntity, RequestMyDietEntity> {

    @Override
    protected Call<ResponseMyDietEntity> createCall(RequestMyDietEntity requestMyDietEntity) {
        // The getDay value is forwarded unchanged, and its format is not checked here.
        return ApiServiceManager.getInstance().getApiService().getMyDietPlan(requestMyDietEntity.getDay());
    }
}
