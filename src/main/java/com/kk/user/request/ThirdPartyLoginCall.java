/*
 * Third-party login call that passes the entity's code and token type to getThirdPartyLogin.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.login.model.RequestTcheckEntity;
import com.kk.user.presentation.login.model.ResponseThirdPartLoginEntity;

import retrofit2.Call;

public class ThirdPartyLoginCall extends ApiRequest<ResponseThirdPartLoginEntity, RequestTcheckEntity> {
    @Override
    protected Call<ResponseThirdPartLoginEntity> createCall(RequestTcheckEntity tcheckEntity) {
        // Code comes first and token type second. Both are forwarded without checks.
        return ApiServiceManager.getInstance().getApiService().
                getThirdPartyLogin(tcheckEntity.getCode(),tcheckEntity.getTokentype());
    }
}
