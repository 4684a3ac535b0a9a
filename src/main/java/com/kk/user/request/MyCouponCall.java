/*
 * Fetches the user's coupons. The request takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ResponseCouponEntity;

import retrofit2.Call;

/**
 * 我的优惠券
 */

public class MyCouponCall extends ApiRequest<ResponseCouponEntity, BaseRequest> {
    /**
     * The base request argument is unused. Every call hits the same endpoint with no input.
     */
    @Override
    protected Call<ResponseCouponEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getMyCoupon();
    }
}
