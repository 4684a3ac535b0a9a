/*
 * Posts QQ login data to postQQtokenRegister and returns the shared third-party login response. It
 * sends the entity's oid, token and user_info, in that order, without checking any of them.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.RequestQQLoginEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;

import retrofit2.Call;

public class QqLoginCall extends ApiRequest<ResponseThirdPartLoginEntity, RequestQQLoginEntity> {

    @Override
    protected Call<ResponseThirdPartLoginEntity> createCall(RequestQQLoginEntity requestQQLoginEntity) {
        return ApiServiceManager.getInstance().getApiService().postQQtokenRegister(requestQQLoginEntity.getOid(),requestQQLoginEntity.getToken(),requestQQLoginEntity.getUser_info());
    }
}
