package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.fight.FightMakeAnPEntity;
import com.kk.user.event.ApiServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads the group classes of a subject show in one gym.
 */
public class FightClassListTask extends ApiRequest<FightMakeAnPEntity, FightClassListRequest> {
    @Override
    protected Call<FightMakeAnPEntity> createCall(FightClassListRequest m) {
        // Only the values that are set are sent, in the caller's order under ApiService's classesList
        // names: get_price, gym_id, subject_show_ids, user_uuid.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(m.getGet_price())) map.put("get_price", m.getGet_price());
        if (!TextUtils.isEmpty(m.getGym_id())) map.put("gym_id", m.getGym_id());
        if (!TextUtils.isEmpty(m.getSubject_show_ids())) map.put("subject_show_ids", m.getSubject_show_ids());
        if (!TextUtils.isEmpty(m.getUser_uuid())) map.put("user_uuid", m.getUser_uuid());
        return ApiServiceManager.getInstance().getApiService().getClassesList(map);
    }
}
