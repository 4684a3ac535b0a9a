/*
 * Builds the all-gyms call from the request's city, with a fixed "1" as first argument to
 * getAllGym; ApiRequest.execute adds the connectivity check and async dispatch.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestShowAllGymEntity;
import com.kk.user.presentation.course.offline.model.ResponseALlGymEntity;

import retrofit2.Call;

public class AllGymRequest extends ApiRequest<ResponseALlGymEntity,RequestShowAllGymEntity> {
    @Override
    protected Call<ResponseALlGymEntity> createCall(RequestShowAllGymEntity m) {
        return ApiServiceManager.getInstance().getApiService().getAllGym("1",m.getCity());
    }
}
