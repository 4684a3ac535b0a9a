package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.CourseSignRequestEntity;
import com.kk.user.presentation.me.model.SignResultEntity;

import retrofit2.Call;

/**
 * Signs the user in to a class or to the daily check-in at the given url.
 */
public class CourseSignTask extends ApiRequest<SignResultEntity, CourseSignRequestEntity> {
    @Override
    protected Call<SignResultEntity> createCall(CourseSignRequestEntity m) {
        // The sign-in url comes from a scanned code or the home page; it is called as given.
        return ApiServiceManager.getInstance().getApiService().getSignResult(m.getUrl());
    }
}
