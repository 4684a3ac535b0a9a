package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.RequestVerificationEntity;

import retrofit2.Call;

/**
 * Asks the server to send an sms verification code to a phone number.
 */
public class SmsRequest extends ApiRequest<SubmitEntity, RequestVerificationEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestVerificationEntity m) {
        return ApiServiceManager.getInstance().getApiService().getVerificationCode(m.getTele());
    }
}
