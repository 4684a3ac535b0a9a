/*
 * Builds the call for the user's live account through ApiServiceManager's getApiServiceNew rather
 * than getApiService. It sends no parameters from the BaseRequest.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the user's live account (coins).
 */
public class LiveUserInfoTask extends ApiRequest<LivePersonResponseEntity, BaseRequest> {
    @Override
    protected Call<LivePersonResponseEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiServiceNew().getLiveUserInfo();
    }
}
