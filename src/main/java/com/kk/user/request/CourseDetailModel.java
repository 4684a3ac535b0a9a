package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestSubjectQueryV9Entity;
import com.kk.user.presentation.course.offline.model.ResponseCourseQuerySubjectEntity;

import retrofit2.Call;

/**
 * Loads an offline course (subject) with its prices for a city or gym.
 */
public class CourseDetailModel extends ApiRequest<ResponseCourseQuerySubjectEntity, RequestSubjectQueryV9Entity> {
    @Override
    protected Call<ResponseCourseQuerySubjectEntity> createCall(RequestSubjectQueryV9Entity m) {
        // Fields go by position, in the order of subjectQueryV9's parameters.
        return ApiServiceManager.getInstance().getApiService().subjectQueryV9(m.city, m.gym_id, m.subject_show_id, m.lat, m.lon, m.subject_code);
    }
}
