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
        // Only the values that are set are sent, in the caller's order under ApiService's classesList
        // names: get_price, gym_id, subject_show_ids, user_uuid.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(m.getCat_id())) map.put("get_price", m.getCat_id());
        if (!TextUtils.isEmpty(m.getCity_id())) map.put("gym_id", m.getCity_id());
        if (!TextUtils.isEmpty(m.getCity_name())) map.put("subject_show_ids", m.getCity_name());
        if (!TextUtils.isEmpty(m.getGym_id())) map.put("user_uuid", m.getGym_id());
        return ApiServiceManager.getInstance().getApiService().getClassesList(map);
    }
}
