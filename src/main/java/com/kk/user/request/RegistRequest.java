package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.RequestForgetPsdEntity;

import retrofit2.Call;

/**
 * Registers a new account with a phone number, a password and an sms code.
 */
public class RegistRequest extends ApiRequest<SubmitEntity, RequestForgetPsdEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestForgetPsdEntity m) {
        // Phone, password and sms code, in the order of register's parameters.
        return ApiServiceManager.getInstance().getApiService().register(m.getTele(), m.getNewpsd(), m.getCode());
    }
}
