/*
 * Builds the Retrofit call for getLivePayAgreement, passing the whole request entity rather than
 * separate fields.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.PayAgreementRequestEntity;
import com.kk.user.entity.live.PayAgreementResponseEntity;

import retrofit2.Call;

public class LivePayAgreementFetcher extends ApiRequest<PayAgreementResponseEntity, PayAgreementRequestEntity> {
    @Override
    protected Call<PayAgreementResponseEntity> createCall(PayAgreementRequestEntity payAgreementRequestEntity) {
        // This call goes through getApiServiceNew. The other fetchers here all call getApiService
        // instead, so the two must not be swapped.
        return ApiServiceManager.getInstance().getApiServiceNew().getLivePayAgreement(payAgreementRequestEntity);
    }
}
