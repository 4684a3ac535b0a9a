/*
 * Passes one subject uuid from the request to getCourseBookHistory and returns the call for that
 * history.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.CourseBookHistoryRequestEntity;
import com.kk.user.presentation.me.model.CourseBookHistoryResponseEntity;

import retrofit2.Call;

/**
 * Loads the booking history of one of the user's subjects.
 */
public class CourseBookHistoryTask extends ApiRequest<CourseBookHistoryResponseEntity, CourseBookHistoryRequestEntity> {
    @Override
    protected Call<CourseBookHistoryResponseEntity> createCall(CourseBookHistoryRequestEntity m) {
        // The getter keeps the m prefix of its field, as getmUserSubjectUuid; that uuid is the
        // only value sent.
        return ApiServiceManager.getInstance().getApiService().getCourseBookHistory(m.getmUserSubjectUuid());
    }
}
