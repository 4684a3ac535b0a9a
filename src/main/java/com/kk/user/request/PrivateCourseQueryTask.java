/*
 * Builds the Retrofit call for the private classes that can be booked. createCall fills a map with
 * city, gym_id, lat and lon, each only when non-empty, and hands it to the map form of
 * getPrivateCourse, not the paged form that MyPrivateCourseCall uses.
 */
package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.privately.model.RequestQueryPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponseQueryPrivateCourseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads the private classes that can be booked in a city or gym.
 */
public class PrivateCourseQueryTask extends ApiRequest<ResponseQueryPrivateCourseEntity, RequestQueryPrivateCourseEntity> {
    @Override
    protected Call<ResponseQueryPrivateCourseEntity> createCall(RequestQueryPrivateCourseEntity m) {
        // An entity with every value empty gives an empty map, and the call then carries no
        // filters at all.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(m.getCity())) map.put("city", m.getCity());
        if (!TextUtils.isEmpty(m.getGymId())) map.put("gym_id", m.getGymId());
        if (!TextUtils.isEmpty(m.getLat())) map.put("lat", m.getLat());
        if (!TextUtils.isEmpty(m.getLon())) map.put("lon", m.getLon());
        return ApiServiceManager.getInstance().getApiService().getPrivateCourse(map);
    }
}
