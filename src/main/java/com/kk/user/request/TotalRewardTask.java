/*
 * Builds the coin-total call. Unlike the other tasks shown, it goes through getApiServiceNew and
 * hands getTotalReward the whole request entity rather than a single field taken from it.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.TotalRewardRequestEntity;
import com.kk.user.entity.live.TotalRewardResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the coins a coach has received in a live class.
 */
public class TotalRewardTask extends ApiRequest<TotalRewardResponseEntity, TotalRewardRequestEntity> {
    @Override
    protected Call<TotalRewardResponseEntity> createCall(TotalRewardRequestEntity m) {
        return ApiServiceManager.getInstance().getApiServiceNew().getTotalReward(m);
    }
}
