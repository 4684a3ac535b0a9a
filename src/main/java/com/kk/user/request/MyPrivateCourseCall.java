/*
 * Builds the Retrofit call for a page of the user's private classes. The entity's classes id marks
 * where the previous page ended and its length sets how many classes come back; both go to
 * getPrivateCourse.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.privately.model.RequestMyPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;

import retrofit2.Call;

/**
 * Loads a page of the user's private classes after the given class id.
 */
public class MyPrivateCourseCall extends ApiRequest<ResponsePrivateCourseEntity, RequestMyPrivateCourseEntity> {
    @Override
    protected Call<ResponsePrivateCourseEntity> createCall(RequestMyPrivateCourseEntity m) {
        return ApiServiceManager.getInstance().getApiService().getPrivateCourse(m.getClasses_id(), m.getLength());
    }
}
