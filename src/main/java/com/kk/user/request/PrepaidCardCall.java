/*
 * Builds the Retrofit call for the gyms that sell prepaid private cards. It puts city, lat and lon
 * into the map only when each one is non-empty, so a caller may give a city, a position or both.
 */
package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestCardCityEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrepaidCardEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads the gyms that sell prepaid private cards in a city.
 */
public class PrepaidCardCall extends ApiRequest<ResponsePrepaidCardEntity, RequestCardCityEntity> {
    @Override
    protected Call<ResponsePrepaidCardEntity> createCall(RequestCardCityEntity m) {
        Map<String, String> map = new HashMap<>();
        // A blank city leaves the key out rather than sending an empty value.
        if (!TextUtils.isEmpty(m.city)) map.put("city", m.city);
        if (!TextUtils.isEmpty(m.lat)) map.put("lat", m.lat);
        if (!TextUtils.isEmpty(m.lon)) map.put("lon", m.lon);
        return ApiServiceManager.getInstance().getApiService().getPrepaidCard(map);
    }
}
