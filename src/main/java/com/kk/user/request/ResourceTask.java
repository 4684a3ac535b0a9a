/*
 * Builds the call to getLossWeightResouce for the game's share posters. The endpoint takes no
 * arguments, so the BaseRequest parameter of createCall is never read.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.loseweight.response.SharePosterResponse;

import retrofit2.Call;

/**
 * Loads the share posters of the weight-loss game.
 */
public class ResourceTask extends ApiRequest<SharePosterResponse, BaseRequest> {
    @Override
    protected Call<SharePosterResponse> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getLossWeightResouce();
    }
}
