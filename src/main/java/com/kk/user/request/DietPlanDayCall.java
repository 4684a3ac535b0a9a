/*
 * Fetches one day of a diet plan by passing the plan id and the day number from the request entity
 * to getDietPlanDay, in that order, without checking either value.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.RequestDietPlanDayEntity;
import com.kk.user.presentation.diet.model.ResponseDiePlanDayEntity;

import retrofit2.Call;

public class DietPlanDayCall extends ApiRequest<ResponseDiePlanDayEntity,RequestDietPlanDayEntity>{

    @Override
    protected Call<ResponseDiePlanDayEntity> createCall(RequestDietPlanDayEntity requestDietPlanDayEntity) {
        return ApiServiceManager.getInstance().getApiService()
                .getDietPlanDay(requestDietPlanDayEntity.getId(),requestDietPlanDayEntity.getDayno());
    }
}
