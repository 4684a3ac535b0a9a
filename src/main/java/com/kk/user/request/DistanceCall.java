/*
 * Asks getDistance for distance data. The BaseRequest parameter is never read, so any instance, or
 * null, gives the same call.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.view.DistanceResponseEntity;

import retrofit2.Call;

public class DistanceCall extends ApiRequest<DistanceResponseEntity,BaseRequest>{

    @Override
    protected Call<DistanceResponseEntity> createCall(BaseRequest distanceRequestEntity) {
        return ApiServiceManager.getInstance().getApiService().getDistance();
    }
}
