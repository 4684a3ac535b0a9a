/*
 * Builds the Retrofit call for a gym's private classes on one date. The entity's gym id and date
 * go to getPrivateCourseDetail in that order, and the call is returned without being run.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseDetailEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseDetailEntity;

import retrofit2.Call;

/**
 * Loads the private classes of a gym on one date.
 */
public class PrivateCourseDetailCall extends ApiRequest<ResponsePrivateCourseDetailEntity, RequestPrivateCourseDetailEntity> {
    @Override
    protected Call<ResponsePrivateCourseDetailEntity> createCall(RequestPrivateCourseDetailEntity m) {
        return ApiServiceManager.getInstance().getApiService().getPrivateCourseDetail(m.getGymId(), m.getDate());
    }
}
