/*
 * Builds the call for the experience course list. getExperienceList takes no arguments, so the
 * BaseRequest passed to createCall adds nothing to the query.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.ExperienceListResult;

import retrofit2.Call;

/**
 * Loads the experience course list.
 */
public class RequestTask extends ApiRequest<ExperienceListResult, BaseRequest> {
    @Override
    protected Call<ExperienceListResult> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getExperienceList();
    }
}
