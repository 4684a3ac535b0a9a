/*
 * Supplies the Retrofit call for the web URL endpoint from the shared API service; the call takes
 * nothing from the request argument.
 */
package com.kk.user.webjump;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class WebUrlRequest extends ApiRequest<WebUrlResponse, BaseRequest>{

    @Override
    protected Call<WebUrlResponse> createCall(BaseRequest request) {
        return ApiServiceManager.getInstance().getApiService().getWebUrl();
    }
}
