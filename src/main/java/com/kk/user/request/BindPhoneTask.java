package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestBindPhoneEntity;

import retrofit2.Call;

/**
 * Binds a phone number to the account.
 */
public class BindPhoneTask extends ApiRequest<SubmitEntity, RequestBindPhoneEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestBindPhoneEntity m) {
        // Phone, password and sms code go by position, in the order of bindPhone's parameters.
        return ApiServiceManager.getInstance().getApiService().bindPhone(m.getPhone(), m.getPassword(), m.getCode());
    }
}
