/*
 * Builds the weight information call. getWeightInfo has no parameters, so createCall ignores its
 * BaseRequest and the same request goes out each time the task runs.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;

import retrofit2.Call;

/**
 * Loads the user's weight information.
 */
public class WeightInfoExecutor extends ApiRequest<ResponseWeightInfoEntity, BaseRequest> {
    @Override
    protected Call<ResponseWeightInfoEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getWeightInfo();
    }
}
