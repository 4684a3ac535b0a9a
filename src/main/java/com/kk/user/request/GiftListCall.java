/*
 * Loads the gift list through getApiServiceNew rather than getApiService. The BaseRequest
 * parameter is never read.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class GiftListCall extends ApiRequest<GiftListResponseEntity, BaseRequest> {
    @Override
    protected Call<GiftListResponseEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiServiceNew().getGiftList();
    }
}
