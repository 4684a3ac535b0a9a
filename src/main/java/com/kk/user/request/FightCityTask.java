/*
 * Builds the Retrofit call for the cities where a class is open. It takes the city id carried by
 * FightCityRequest and hands it unchanged to getCity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.ResponseMakeAnAppointmentFightCity;

import retrofit2.Call;

/**
 * Loads the cities where a class is open.
 */
public class FightCityTask extends ApiRequest<ResponseMakeAnAppointmentFightCity, FightCityRequest> {
    @Override
    protected Call<ResponseMakeAnAppointmentFightCity> createCall(FightCityRequest m) {
        return ApiServiceManager.getInstance().getApiService().getCity(m.getCity_id());
    }
}
