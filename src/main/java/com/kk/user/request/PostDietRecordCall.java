/*
 * Posts a diet record built from the entity's no and meal values to postDietRecord. It returns the
 * same response type as UploadDietPlanCall.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.RequestUploadDietRecordEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;

import retrofit2.Call;

public class PostDietRecordCall extends ApiRequest<ResponseUpLoadDietPlanEntity, RequestUploadDietRecordEntity>{
    @Override
    protected Call<ResponseUpLoadDietPlanEntity> createCall(RequestUploadDietRecordEntity requestUploadDietRecordEntity) {
        // Neither value is validated before it is sent.
        return ApiServiceManager.getInstance().getApiService().postDietRecord(requestUploadDietRecordEntity.getNo(),requestUploadDietRecordEntity.getMeal());
    }
}
