/*
 * Fetches online courses filtered by orders, apparatus, target_body and gender, passing the four
 * getters to getOnlineCourses in that fixed order.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.RequestOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseOnlineCourseEntity;

import retrofit2.Call;

public class OnlineCoursesCall extends ApiRequest<ResponseOnlineCourseEntity,RequestOnlineCourseEntity>{
    @Override
    protected Call<ResponseOnlineCourseEntity> createCall(RequestOnlineCourseEntity requestCourseEntity) {
        // The values are forwarded without checks, so an empty filter reaches the service as it
        // is.
        return ApiServiceManager.getInstance().getApiService().getOnlineCourses(requestCourseEntity.getOrders(),requestCourseEntity.getApparatus()
                ,requestCourseEntity.getTarget_body()
                ,requestCourseEntity.getGender());
    }
}
