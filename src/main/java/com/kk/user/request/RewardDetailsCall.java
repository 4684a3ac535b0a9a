/*
 * Fetches the details of one reward by id.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.ResponseRewardDetailsEntity;
import com.kk.user.presentation.me.model.RewardDetailsRequestEntity;

import retrofit2.Call;

public class RewardDetailsCall extends ApiRequest<ResponseRewardDetailsEntity, RewardDetailsRequestEntity> {
    @Override
    protected Call<ResponseRewardDetailsEntity> createCall(RewardDetailsRequestEntity requestEntity) {
        // The id is read from the entity's public id field directly, not through a getter.
        return ApiServiceManager.getInstance().getApiService().getRewardDetails(requestEntity.id);
    }
}
