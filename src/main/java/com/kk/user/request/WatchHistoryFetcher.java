/*
 * Builds the step-history call. The request entity is turned into a string map and handed to
 * getWatchDataHistory.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.StepRecordEntity;
import com.kk.user.presentation.equip.model.WatchHistoryRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads a page of the watch's step history.
 */
public class WatchHistoryFetcher extends ApiRequest<StepRecordEntity, WatchHistoryRequestEntity> {
    @Override
    protected Call<StepRecordEntity> createCall(WatchHistoryRequestEntity m) {
        // The map carries data_id and length, both already strings from the entity, so the values
        // go out exactly as the caller set them.
        Map<String, String> map = new HashMap<>();
        map.put("data_id", m.getData_id());
        map.put("length", m.getLength());
        return ApiServiceManager.getInstance().getApiService().getWatchDataHistory(map);
    }
}
