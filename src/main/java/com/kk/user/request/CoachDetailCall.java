/*
 * Fetches a coach's details by passing the request's coach_id to getCoachDetail, with no other
 * parameters and no check on the id.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestCoachDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseCoachResponseEntity;

import retrofit2.Call;

public class CoachDetailCall extends ApiRequest<ResponseCoachResponseEntity,RequestCoachDetailEntity>{
    @Override
    protected Call<ResponseCoachResponseEntity> createCall(RequestCoachDetailEntity requestCoachDetailEntity) {
        return ApiServiceManager.getInstance().getApiService().getCoachDetail(requestCoachDetailEntity.getCoach_id());
    }
}
