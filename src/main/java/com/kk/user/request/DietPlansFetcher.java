/*
 * Builds the Retrofit call for getDietPlans, passing the single value returned by getP on the
 * request entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.RequestDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseDietPlansListEntity;

import retrofit2.Call;

public class DietPlansFetcher extends ApiRequest<ResponseDietPlansListEntity, RequestDietPlanEntity> {
    @Override
    protected Call<ResponseDietPlansListEntity> createCall(RequestDietPlanEntity requestDietPlanEntity) {
        // The getP value is handed over as is, and no default is filled in here when it is
        // missing.
        return ApiServiceManager.getInstance().getApiService().getDietPlans(requestDietPlanEntity.getP());
    }
}
