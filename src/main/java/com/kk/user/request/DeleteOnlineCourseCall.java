/*
 * Deletes an online course by sending the course code from the request entity to
 * deleteOnlineCourse.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestDeletOnlineCourseEntity;

import retrofit2.Call;

/**
 * 删除课程
 */

public class DeleteOnlineCourseCall extends ApiRequest<SubmitEntity,RequestDeletOnlineCourseEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestDeletOnlineCourseEntity requestDeletOnlineCourseEntity) {
        // Only the course code is read from the entity. No other field affects the call.
        return ApiServiceManager.getInstance().getApiService().deleteOnlineCourse(requestDeletOnlineCourseEntity.getCourse_code());
    }
}
