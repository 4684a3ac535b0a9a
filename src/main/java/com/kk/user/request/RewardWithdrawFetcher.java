/*
 * Builds the Retrofit call for rewardWithdraw from the id and receiveType fields of a
 * RewardDetailsRequestEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ResponseRewardWithdrawEntity;
import com.kk.user.presentation.me.model.RewardDetailsRequestEntity;

import retrofit2.Call;

public class RewardWithdrawFetcher extends ApiRequest<ResponseRewardWithdrawEntity, RewardDetailsRequestEntity> {
    @Override
    protected Call<ResponseRewardWithdrawEntity> createCall(RewardDetailsRequestEntity rewardDetailsRequestEntity) {
        // Both fields are read directly and passed id first, receiveType second, matching the
        // positional parameters of rewardWithdraw.
        return ApiServiceManager.getInstance().getApiService().rewardWithdraw(rewardDetailsRequestEntity.id,
                rewardDetailsRequestEntity.receiveType);
    }
}
