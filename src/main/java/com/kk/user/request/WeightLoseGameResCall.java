/*
 * Fetches the weight-loss challenge entry data.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;

import retrofit2.Call;

/**
 * 体重挑战赛参赛
 */

public class WeightLoseGameResCall extends ApiRequest<ResponseWeightLoseGameResEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightLoseGameResEntity> createCall(BaseRequest requestEntity) {
        // The request argument is ignored, and getWeightLoseGameRes is called with no parameters.
        return ApiServiceManager.getInstance().getApiService().getWeightLoseGameRes();
    }
}
