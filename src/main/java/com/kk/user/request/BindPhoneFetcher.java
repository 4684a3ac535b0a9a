/*
 * Builds the Retrofit call for changeBindPhone from the entity's phone, password and code,
 * answered with a SubmitEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.RequestBindPhoneEntity;

import retrofit2.Call;

public class BindPhoneFetcher extends ApiRequest<SubmitEntity,RequestBindPhoneEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestBindPhoneEntity requestBindPhoneEntity) {

        // The three values go positionally as phone, password, code, so this order must match the
        // parameter order of changeBindPhone.
        return ApiServiceManager.getInstance().getApiService().changeBindPhone(requestBindPhoneEntity.getPhone(),requestBindPhoneEntity.getPassword(),requestBindPhoneEntity.getCode());
    }
}
