/*
 * Builds the Retrofit call for a project coupon, choosing between two getProjectCoupon overloads
 * by whether pos_private_price is non-zero.
 */
package com.kk.user.request;

import android.util.Log;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponEntity;

import retrofit2.Call;

public class ProjectCouponFetcher extends ApiRequest<ResponseProjectCouponEntity, RequestProjectCouponEntity> {
    @Override
    protected Call<ResponseProjectCouponEntity> createCall(RequestProjectCouponEntity coupon) {
        // A non-zero pos_private_price selects the three-argument overload with that price first.
        // Zero falls through to the two-argument overload, which sends only price_code and
        // order_subject_number.
        if (coupon.pos_private_price != 0) {
            // Each branch logs at error level to mark which overload was used.
            Log.e("充值卡", "充值卡");
            return ApiServiceManager.getInstance().getApiService().getProjectCoupon
                    (coupon.pos_private_price, coupon.price_code, coupon.order_subject_number);
        } else {
            Log.e("普通课", "普通课");
            return ApiServiceManager.getInstance().getApiService().getProjectCoupon
                    (coupon.price_code, coupon.order_subject_number);
        }
    }
}
