/*
 * Hands the entity's public code field to consumeCode and returns the call for the redemption
 * result.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ConsumeCodeRequestEntity;
import com.kk.user.presentation.me.model.ConsumeCodeResponseEntity;

import retrofit2.Call;

/**
 * Redeems an exchange code.
 */
public class ConsumeCodeTask extends ApiRequest<ConsumeCodeResponseEntity, ConsumeCodeRequestEntity> {
    @Override
    protected Call<ConsumeCodeResponseEntity> createCall(ConsumeCodeRequestEntity m) {
        // Only code is sent, as given, with no trimming or emptiness check here.
        return ApiServiceManager.getInstance().getApiService().consumeCode(m.code);
    }
}
