/*
 * Builds the argument-free getCourseCodeInfo call, which returns a ResponseCourseCodeEntity;
 * nothing is read from the BaseRequest given.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.ResponseCourseCodeEntity;

import retrofit2.Call;

/**
 * Loads the course code (package) shop page.
 */
public class ExchangeCodeView extends ApiRequest<ResponseCourseCodeEntity, BaseRequest> {
    @Override
    protected Call<ResponseCourseCodeEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getCourseCodeInfo();
    }
}
