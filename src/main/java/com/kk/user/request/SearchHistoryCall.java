/*
 * Fetches the diet search history through getSearchHistroy. The BaseRequest parameter is never
 * read.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.diet.model.ResponseSearchHistroyEntity;

import retrofit2.Call;

public class SearchHistoryCall extends ApiRequest<ResponseSearchHistroyEntity,BaseRequest> {

    @Override
    protected Call<ResponseSearchHistroyEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getSearchHistroy();
    }
}
