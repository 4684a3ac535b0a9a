/*
 * Builds the exchange-code check. createCall takes the code from m.getExchangeCode() and passes it
 * as the only argument to verifyExchangeCode; nothing else in the entity is sent.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyExchangeCodeRequestEntity;

import retrofit2.Call;

/**
 * Checks an exchange code and loads the course it gives.
 */
public class VerifyCodeTask extends ApiRequest<VerifyCodeResponseEntity, VerifyExchangeCodeRequestEntity> {
    @Override
    protected Call<VerifyCodeResponseEntity> createCall(VerifyExchangeCodeRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().verifyExchangeCode(m.getExchangeCode());
    }
}
