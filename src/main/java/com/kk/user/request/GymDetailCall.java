/*
 * Builds a string map for a gym-detail query, adds coach_tele and the coordinates only when they
 * are present, and sends the map to getGymDetail.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestGymDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymDetailEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class GymDetailCall extends ApiRequest<ResponseGymDetailEntity, RequestGymDetailEntity>{

    @Override
    protected Call<ResponseGymDetailEntity> createCall(RequestGymDetailEntity gymDetailEntity) {
        Map<String,String> map = new HashMap<>();
        if(!TextUtils.isEmpty(gymDetailEntity.coach_tele)){
            map.put("coach_tele",gymDetailEntity.coach_tele);
        }
        // lat and lon are checked one at a time, so a request can carry only one of them.
        if(gymDetailEntity.lat != null)
        {
            map.put("lat",String.valueOf(gymDetailEntity.lat));
        }
        if(gymDetailEntity.lon != null){
            map.put("lon",String.valueOf(gymDetailEntity.lon));
        }
        // gym_id is put without a check, so a null id still creates a map entry.
        map.put("gym_id",gymDetailEntity.gym_id);

        return ApiServiceManager.getInstance().getApiService().getGymDetail(map);
    }
}
