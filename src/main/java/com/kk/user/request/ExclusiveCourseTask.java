/*
 * Builds the Retrofit call that fetches the exclusive courses of one sport catalog: createCall
 * overrides the ApiRequest hook, reads the catalog id from the request entity and returns the call
 * without running it.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestExclusiveEntity;
import com.kk.user.presentation.course.online.model.ResponseExclusiveCourseEntity;

import retrofit2.Call;

/**
 * Loads the courses of one sport catalog.
 */
public class ExclusiveCourseTask extends ApiRequest<ResponseExclusiveCourseEntity, RequestExclusiveEntity> {
    @Override
    protected Call<ResponseExclusiveCourseEntity> createCall(RequestExclusiveEntity m) {
        return ApiServiceManager.getInstance().getApiService().getExclusiveCourse(m.getSport_catalog_id());
    }
}
