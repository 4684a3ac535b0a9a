package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.event.ApiServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads the group classes of a category in a city or gym.
 */
public class FightClassListTask extends ApiRequest<FightMakeAnPEntity, FightClassListRequest> {
    @Override
    protected Call<FightMakeAnPEntity> createCall(FightClassListRequest m) {
        // Only the values that are set are sent.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(m.getCat_id())) map.put("cat_id", m.getCat_id());
        if (!TextUtils.isEmpty(m.getCity_id())) map.put("city_id", m.getCity_id());
        if (!TextUtils.isEmpty(m.getCity_name())) map.put("city_name", m.getCity_name());
        if (!TextUtils.isEmpty(m.getGym_id())) map.put("gym_id", m.getGym_id());
        return ApiServiceManager.getInstance().getApiService().getClassesList(map);
    }
}
