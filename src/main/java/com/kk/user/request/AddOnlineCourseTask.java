package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.RequestAddOnlineCourseEntity;

import retrofit2.Call;

/**
 * Adds an online course to the user's list by its course code.
 */
public class AddOnlineCourseTask extends ApiRequest<SubmitEntity, RequestAddOnlineCourseEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestAddOnlineCourseEntity m) {
        return ApiServiceManager.getInstance().getApiService().addOnlineCourse(m.getCourse_code());
    }
}
