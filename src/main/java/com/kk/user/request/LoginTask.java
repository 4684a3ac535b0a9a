package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.ResponseLoginEntity;

import retrofit2.Call;

/**
 * Logs the user in.
 */
public class LoginTask extends ApiRequest<ResponseLoginEntity, BaseRequest> {
    @Override
    protected Call<ResponseLoginEntity> createCall(BaseRequest m) {
        // LoginSession saved the account and password (login_name, login_psw) just before this
        // request; DigestAuthenticator answers the server's challenge with them.
        return ApiServiceManager.getInstance().getApiService().login();
    }
}
