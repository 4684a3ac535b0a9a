/*
 * Builds the Retrofit call for getOrderList, which takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.loseweight.response.OrderListResponse;

import retrofit2.Call;

public class OrderListFetcher extends ApiRequest<OrderListResponse, BaseRequest> {
    /**
     * The BaseRequest argument is never read, so every call built is identical.
     */
    @Override
    protected Call<OrderListResponse> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getOrderList();
    }
}
