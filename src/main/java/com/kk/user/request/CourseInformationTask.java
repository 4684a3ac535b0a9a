package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.CourseInformationRequestEntity;
import com.kk.user.presentation.me.model.CourseInformationResponseEntity;

import retrofit2.Call;

/**
 * Loads the detail of one booked class.
 */
public class CourseInformationTask extends ApiRequest<CourseInformationResponseEntity, CourseInformationRequestEntity> {
    @Override
    protected Call<CourseInformationResponseEntity> createCall(CourseInformationRequestEntity m) {
        // The request names the class and the user's booking of it; no subject id is sent, and
        // retrofit leaves a null query out.
        return ApiServiceManager.getInstance().getApiService().getCourseInformation(null, String.valueOf(m.getClasses_id()),
                String.valueOf(m.getUser_classes_id()));
    }
}
