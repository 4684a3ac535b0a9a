/*
 * Builds the Retrofit call for invite records from a map with an optional reward_id and a length
 * that is always present.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RewardRecordResponseEntity;
import com.kk.user.presentation.me.model.RewardsRecordRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class InviteRecordFetcher extends ApiRequest<RewardRecordResponseEntity, RewardsRecordRequestEntity> {

    @Override
    protected Call<RewardRecordResponseEntity> createCall(RewardsRecordRequestEntity rewardsRecordRequestEntity) {
        Map<String, String> map = new HashMap<>();
        // A reward ID of zero leaves the key out. For example, rewardId 0 with length 10 gives
        // {length=10}, while rewardId 42 also adds reward_id=42.
        if (rewardsRecordRequestEntity.getRewardId() != 0) {
            map.put("reward_id", String.valueOf(rewardsRecordRequestEntity.getRewardId()));
        }
        map.put("length", String.valueOf(rewardsRecordRequestEntity.getLength()));
        return ApiServiceManager.getInstance().getApiService().getInviteRecord(map);
    }

}
