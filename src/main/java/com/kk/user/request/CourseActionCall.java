/*
 * Loads a course's action list, picking one of two endpoints by the request's type and passing the
 * same id to either one.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.CourseItem1;
import com.kk.user.presentation.course.online.model.RequestCourseActionEntity;

import retrofit2.Call;

public class CourseActionCall extends ApiRequest<CourseItem1,RequestCourseActionEntity>{

    @Override
    protected Call<CourseItem1> createCall(RequestCourseActionEntity requestCourseActionEntity) {
        // Type 2 selects getCustomCourseAction. Every other type value, including 0, falls through
        // to getCourseAction.
        if (2 == requestCourseActionEntity.getType()){
            return ApiServiceManager.getInstance().getApiService().getCustomCourseAction(requestCourseActionEntity.getId());
        }else {
            return ApiServiceManager.getInstance().getApiService().getCourseAction(requestCourseActionEntity.getId());
        }

    }
}
