/*
 * Fetches the reward list. The request carries no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ResponseRewardListEntity;

import retrofit2.Call;

public class RewardListCall extends ApiRequest<ResponseRewardListEntity, BaseRequest> {
    @Override
    protected Call<ResponseRewardListEntity> createCall(BaseRequest baseRequest) {
        // The base request argument is never read, so every call is identical.
        return ApiServiceManager.getInstance().getApiService().getRewardList();
    }
}
