/*
 * Builds the Retrofit call for postTransferCoupon from the user_coupon_uuid and user_code of a
 * RequestTransferCoupon.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestTransferCoupon;
import com.kk.user.presentation.me.model.ResponseTransferCouponEntity;

import retrofit2.Call;

/**
 * @ Description 该类说明 ：转增优惠券
 */

public class TransferCouponFetcher extends ApiRequest<ResponseTransferCouponEntity, RequestTransferCoupon> {
    @Override
    protected Call<ResponseTransferCouponEntity> createCall(RequestTransferCoupon transferCoupon) {
        // Both fields are read directly, coupon UUID first and user code second, matching the
        // positional parameters of postTransferCoupon.
        return ApiServiceManager.getInstance().getApiService().postTransferCoupon(transferCoupon.user_coupon_uuid, transferCoupon.user_code);
    }

}
