/*
 * Sends only the request's public weight field through postCourseFeedback and expects a plain
 * SubmitEntity result.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.custom.model.RequestCourseFeedbackEntity;

import retrofit2.Call;

/**
 * Sends the user's feedback on a custom course.
 */
public class CourseFeedbackTask extends ApiRequest<SubmitEntity, RequestCourseFeedbackEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestCourseFeedbackEntity m) {
        // weight is read straight from the field, with no range check before sending.
        return ApiServiceManager.getInstance().getApiService().postCourseFeedback(m.weight);
    }
}
