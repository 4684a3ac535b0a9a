package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.RequestAdjustCourseEntity;

import retrofit2.Call;

/**
 * Moves a booked group class to another class.
 */
public class AdjustCourseTask extends ApiRequest<BookCourseResponseEntity, RequestAdjustCourseEntity> {
    @Override
    protected Call<BookCourseResponseEntity> createCall(RequestAdjustCourseEntity m) {
        // Old booking first, then the new class and the user's subject, in the order of adjustCourse.
        return ApiServiceManager.getInstance().getApiService().adjustCourse(m.getOld_user_classes_id(), m.getOld_classes_id(),
                m.getClasses_id(), m.getUser_subject_uuid());
    }
}
