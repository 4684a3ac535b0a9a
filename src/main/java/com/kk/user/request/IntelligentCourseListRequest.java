package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;

import retrofit2.Call;

/**
 * Loads the classes of a course in a gym.
 */
public class IntelligentCourseListRequest extends ApiRequest<IntelligentCourseListResult, IntelligentCourseListTask> {
    @Override
    protected Call<IntelligentCourseListResult> createCall(IntelligentCourseListTask m) {
        // The caller's first value (the gym id) goes out as gym_id, the second as subject_show_id.
        return ApiServiceManager.getInstance().getApiService().getSubjecShowlistNew(m.getSubject_id(), m.getCity_id());
    }
}
