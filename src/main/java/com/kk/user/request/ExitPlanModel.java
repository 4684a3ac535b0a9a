/*
 * Builds the Retrofit call that leaves the private course plan. getExitPlan takes no arguments, so
 * the BaseRequest passed in adds nothing to the request.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Leaves the user's private course plan.
 */
public class ExitPlanModel extends ApiRequest<SubmitEntity, BaseRequest> {
    @Override
    protected Call<SubmitEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getExitPlan();
    }
}
