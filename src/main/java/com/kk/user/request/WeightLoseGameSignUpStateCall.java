/*
 * Fetches the user's sign-up state for the weight-loss challenge.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;

import retrofit2.Call;

/**
 * 减重挑战赛用户报名接口
 */

public class WeightLoseGameSignUpStateCall extends ApiRequest<ResponseWeightLoseGameSignUpStateEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightLoseGameSignUpStateEntity> createCall(BaseRequest baseRequest) {
        // The request argument is unused, and getWeightLoseGameSignUpState is called with no
        // parameters.
        return ApiServiceManager.getInstance().getApiService().getWeightLoseGameSignUpState();
    }
}
