/*
 * Builds the heart-rate history call by packing the request entity into a string map that
 * getWatchHistoryRate sends.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.HeartRateEntity;
import com.kk.user.presentation.equip.model.HistoryHeartRateEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads a page of the watch's heart rate history.
 */
public class WatchHeartRateTask extends ApiRequest<HeartRateEntity, HistoryHeartRateEntity> {
    @Override
    protected Call<HeartRateEntity> createCall(HistoryHeartRateEntity m) {
        // Only two keys go out, heart_rate_id and length, both taken as strings straight from the
        // entity's getters with no conversion.
        Map<String, String> map = new HashMap<>();
        map.put("heart_rate_id", m.getHeart_rate_id());
        map.put("length", m.getLength());
        return ApiServiceManager.getInstance().getApiService().getWatchHistoryRate(map);
    }
}
