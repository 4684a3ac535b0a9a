/*
 * Fetches the agreement response for a user subject by passing user_subject_uuid from the request
 * entity to getEleAgreement. The field is read directly, with no empty or null check.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.EleAgreementRequestEntity;
import com.kk.user.presentation.me.model.EleAgreementResponseEntity;

import retrofit2.Call;

public class EleAgreementCall extends ApiRequest<EleAgreementResponseEntity,EleAgreementRequestEntity>{

    @Override
    protected Call<EleAgreementResponseEntity> createCall(EleAgreementRequestEntity eleAgreementRequestEntity) {
        return ApiServiceManager.getInstance().getApiService().getEleAgreement(eleAgreementRequestEntity.user_subject_uuid);
    }
}
