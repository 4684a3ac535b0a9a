/*
 * Fetches the user's one-card data. The request entity supplies nothing to the call.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyCodeRequestEntity;
import com.kk.user.presentation.me.model.MyCodeResponseEntity;

import retrofit2.Call;

/**
 * 我的 一卡通
 */

public class MyCodeCall extends ApiRequest<MyCodeResponseEntity,MyCodeRequestEntity> {

    @Override
    protected Call<MyCodeResponseEntity> createCall(MyCodeRequestEntity myCodeRequestEntity) {
        // getCodeData takes no arguments, so the entity passed in is never read.
        return ApiServiceManager.getInstance().getApiService().getCodeData();
    }
}
