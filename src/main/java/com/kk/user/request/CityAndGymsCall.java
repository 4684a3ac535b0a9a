/*
 * Requests the list of cities and gyms. The endpoint takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.pay.model.ResponseCityAndGymsEntity;

import retrofit2.Call;

/**
 * 城市及场馆列表
 */

public class CityAndGymsCall extends ApiRequest<ResponseCityAndGymsEntity, BaseRequest>{
    /**
     * The base request argument is never read. Any instance, or null, yields the same call.
     */
    @Override
    protected Call<ResponseCityAndGymsEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getResultCityAndGyms();
    }
}
