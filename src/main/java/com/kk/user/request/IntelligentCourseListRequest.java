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
        // The city id goes out as gym_id, as getSubjecShowlistNew names its first key.
        return ApiServiceManager.getInstance().getApiService().getSubjecShowlistNew(m.getCity_id(), m.getSubject_id());
    }
}
