/*
 * Builds the Retrofit call for the invite page. The endpoint takes no arguments, so the
 * BaseRequest passed in carries only its tag, code and listener.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.InviteInfoEntity;

import retrofit2.Call;

/**
 * Loads the invite (reward) page.
 */
public class InviteInfoTask extends ApiRequest<InviteInfoEntity, BaseRequest> {
    @Override
    protected Call<InviteInfoEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getInviteInfo();
    }
}
