/*
 * Builds the Retrofit call for the weight-loss game home page. getLossWeightHomeInfo takes no
 * arguments, so the BaseRequest adds no parameters to the request.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.loseweight.response.LoseWeightHomeResponse;

import retrofit2.Call;

/**
 * Loads the weight-loss game home page.
 */
public class LossWeightInfoTask extends ApiRequest<LoseWeightHomeResponse, BaseRequest> {
    @Override
    protected Call<LoseWeightHomeResponse> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getLossWeightHomeInfo();
    }
}
