/*
 * Subscribes to a private course by class id.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.privately.model.RequestPrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

public class PrivateCourseSubscribeCall extends ApiRequest<ResponsePrivateCourseSubscribeEntity,RequestPrivateCourseSubscribeEntity>{


    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> createCall(RequestPrivateCourseSubscribeEntity requestEntity) {
        // Only the class id is read from the entity and passed to postPrivateCourseSubscribe.
        return ApiServiceManager.getInstance().getApiService().postPrivateCourseSubscribe(requestEntity.getClasses_id());
    }
}
