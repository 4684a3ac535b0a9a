/*
 * Builds the Retrofit call for checkWatchUpdate from the two build values held in a
 * CheckEquipUpdateEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.CheckEquipUpdateEntity;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;

import retrofit2.Call;

public class WatchUpdateCheckFetcher extends ApiRequest<CheckEquipVersionEntity, CheckEquipUpdateEntity> {
    @Override
    protected Call<CheckEquipVersionEntity> createCall(CheckEquipUpdateEntity checkEquipUpdateEntity) {
        // watch_m4_build must stay first and watch_nordic_build second, matching the parameter
        // order of checkWatchUpdate.
        return ApiServiceManager.getInstance().getApiService().checkWatchUpdate(checkEquipUpdateEntity.getWatch_m4_build(), checkEquipUpdateEntity.getWatch_nordic_build());
    }
}
