/*
 * Builds the Retrofit call for getWithDrawToWx, which takes no parameters and expects a
 * SubmitEntity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;

import retrofit2.Call;

/**
 * 提现到微信接口
 */
public class WithDrawToWxFetcher extends ApiRequest<SubmitEntity, BaseRequest> {
    /**
     * The BaseRequest argument is never read, so every call built is the same.
     */
    @Override
    protected Call<SubmitEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getWithDrawToWx();
    }
}
