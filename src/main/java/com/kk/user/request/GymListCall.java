/*
 * Fetches the gym list through getGymList. The method takes a RequestGymListEntity but reads none
 * of its fields, so the request does not change the call.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;

import retrofit2.Call;

public class GymListCall extends ApiRequest<ResponseGymListEntity,RequestGymListEntity>{
    @Override
    protected Call<ResponseGymListEntity> createCall(RequestGymListEntity requestGymListEntity) {
        return ApiServiceManager.getInstance().getApiService().getGymList();
    }
}
