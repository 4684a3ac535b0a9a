/*
 * Builds the check-in record call. getSignRecordInfo has no parameters, so nothing from the
 * BaseRequest goes into the request, and each run sends the same request.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.sign.view.SignRecordResponse;

import retrofit2.Call;

/**
 * Loads the user's check-in record.
 */
public class SignRecordTask extends ApiRequest<SignRecordResponse, BaseRequest> {
    @Override
    protected Call<SignRecordResponse> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getSignRecordInfo();
    }
}
