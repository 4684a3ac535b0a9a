/*
 * Builds the Retrofit call for the private course price list. getPriceTag takes no arguments, so
 * PriceTagRequest adds nothing to it.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the private course price list.
 */
public class PriceTagCall extends ApiRequest<PriceListResponse, PriceTagRequest> {
    @Override
    protected Call<PriceListResponse> createCall(PriceTagRequest m) {
        return ApiServiceManager.getInstance().getApiService().getPriceTag();
    }
}
