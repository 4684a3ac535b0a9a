package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.CourseEncodeRequest;
import com.kk.user.presentation.course.online.model.CourseEncodeResponse1;

import retrofit2.Call;

/**
 * Loads the summary entries of a finished course by its summary uuid.
 */
public class CourseEncodeTask extends ApiRequest<CourseEncodeResponse1, CourseEncodeRequest> {
    @Override
    protected Call<CourseEncodeResponse1> createCall(CourseEncodeRequest m) {
        return ApiServiceManager.getInstance().getApiService().getCourseSummary(m.summary_uuid);
    }
}
