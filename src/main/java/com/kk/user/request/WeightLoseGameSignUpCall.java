/*
 * Signs the user up for the home-page weight-loss challenge.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;

import retrofit2.Call;

/**
 * 首页减重挑战赛活动报名接口
 */

public class WeightLoseGameSignUpCall extends ApiRequest<ResponseWeightLoseGameSignUpEntity, BaseRequest> {

    @Override
    protected Call<ResponseWeightLoseGameSignUpEntity> createCall(BaseRequest baseRequest) {
        // The base request is never read. The sign-up call takes no parameters from this side.
        return ApiServiceManager.getInstance().getApiService().getWeightLoseGameSignUp();
    }
}
