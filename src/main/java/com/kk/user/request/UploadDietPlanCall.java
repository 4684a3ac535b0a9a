/*
 * Uploads a diet plan as a string map holding id and, when given, effect_date, and sends it to
 * uploadDietPlan.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.RequestUploadDietPlanEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UploadDietPlanCall extends ApiRequest<ResponseUpLoadDietPlanEntity, RequestUploadDietPlanEntity> {
    @Override
    protected Call<ResponseUpLoadDietPlanEntity> createCall(RequestUploadDietPlanEntity uploadDietPlanEntity) {
        Map<String, String> param = new HashMap<>();
        // A null or empty effect_date is left out of the map instead of being sent blank.
        if (!TextUtils.isEmpty(uploadDietPlanEntity.getEffect_date()))
            param.put("effect_date", uploadDietPlanEntity.getEffect_date());

        // id is always put and never checked, so a null id becomes a null map value.
        param.put("id", uploadDietPlanEntity.getId());
        
        return ApiServiceManager.getInstance().getApiService().uploadDietPlan(param);
    }
}
