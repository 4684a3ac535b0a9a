/*
 * Builds the splash advertisement call. getSplashRes is called without arguments, so whatever the
 * BaseRequest handed to createCall holds is not sent.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.ResponseSplashResEntity;

import retrofit2.Call;

/**
 * Loads the splash screen advertisement.
 */
public class SplashResTask extends ApiRequest<ResponseSplashResEntity, BaseRequest> {
    @Override
    protected Call<ResponseSplashResEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getSplashRes();
    }
}
