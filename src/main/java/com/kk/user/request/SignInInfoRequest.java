/*
 * Fetches sign-in info via the argument-free getSignInInfo, so the BaseRequest matters to execute
 * only for its tag, request code and callback.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.personal.model.ResponseSignIn;

import retrofit2.Call;

public class SignInInfoRequest extends ApiRequest<ResponseSignIn, BaseRequest> {
    @Override
    protected Call<ResponseSignIn> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getSignInInfo();
    }
}
