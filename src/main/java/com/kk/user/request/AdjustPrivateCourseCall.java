/*
 * Turns the four booking values held by the entity into one adjustPrivateCourse call on
 * getApiService().
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.privately.model.ResponseAdjustPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;

import retrofit2.Call;

/**
 * Moves a booked private class to another class.
 */
public class AdjustPrivateCourseCall extends ApiRequest<ResponsePrivateCourseSubscribeEntity, ResponseAdjustPrivateCourseEntity> {
    @Override
    protected Call<ResponsePrivateCourseSubscribeEntity> createCall(ResponseAdjustPrivateCourseEntity m) {
        // Positional: old user-class id, old class id, then the subject uuid ahead of the new
        // class id, unlike adjustCourse, where the subject comes last.
        return ApiServiceManager.getInstance().getApiService().adjustPrivateCourse(m.getOld_user_classes_id(), m.getOld_classes_id(),
                m.getUser_subject_uuid(), m.getClasses_id());
    }
}
