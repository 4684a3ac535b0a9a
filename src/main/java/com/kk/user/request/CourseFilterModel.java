/*
 * Builds a getCourseCondition call with no arguments, whose answer is parsed as a SportCourse;
 * nothing is read from the BaseRequest.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.SportCourse;

import retrofit2.Call;

/**
 * Loads the filter conditions of the online course list.
 */
public class CourseFilterModel extends ApiRequest<SportCourse, BaseRequest> {
    @Override
    protected Call<SportCourse> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getCourseCondition();
    }
}
