/*
 * Builds a getBankList call with no arguments; the BaseRequest fits ApiRequest's type, and none of
 * its fields are read.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.BankListResponseEntity;

import retrofit2.Call;

/**
 * Loads the banks a reward can be withdrawn to.
 */
public class BankListTask extends ApiRequest<BankListResponseEntity, BaseRequest> {
    @Override
    protected Call<BankListResponseEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getBankList();
    }
}
