/*
 * Asks for a QrCodeEntity for a user by passing the request's user_uuid to getEncriptionCode. The
 * uuid is forwarded without any check.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.QrCodeEntity;
import com.kk.user.presentation.me.model.RequestQrCodeEntity;

import retrofit2.Call;

public class EncryptionCodeCall extends ApiRequest<QrCodeEntity,RequestQrCodeEntity>{

    @Override
    protected Call<QrCodeEntity> createCall(RequestQrCodeEntity requestQrCodeEntity) {
        return ApiServiceManager.getInstance().getApiService().getEncriptionCode(requestQrCodeEntity.user_uuid);
    }
}
