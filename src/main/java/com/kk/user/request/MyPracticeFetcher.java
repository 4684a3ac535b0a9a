/*
 * Builds the Retrofit call for getPractice, which takes no parameters and returns a
 * ResponseMyPracticeEntity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;

import retrofit2.Call;

/**
 * func:我的练习
 */
public class MyPracticeFetcher extends ApiRequest<ResponseMyPracticeEntity,BaseRequest> {
    /**
     * The BaseRequest argument is never read, so any instance, or null, gives the same call.
     */
    @Override
    protected Call<ResponseMyPracticeEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getPractice();
    }
}
