/*
 * Builds the Retrofit call for a project coupon list, picking a getProjectCouponList overload by
 * whether pos_private_price is non-zero.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestProjectCouponEntity;
import com.kk.user.presentation.me.model.ResponseProjectCouponListEntity;

import retrofit2.Call;

public class ProjectCouponListFetcher extends ApiRequest<ResponseProjectCouponListEntity, RequestProjectCouponEntity> {

    @Override
    protected Call<ResponseProjectCouponListEntity> createCall(RequestProjectCouponEntity coupon) {
        // For example, a pos_private_price of 0 sends only price_code and order_subject_number,
        // while a non-zero value such as 300 is sent first as an extra argument.
        if (coupon.pos_private_price != 0) {
            return ApiServiceManager.getInstance().getApiService().getProjectCouponList
                    (coupon.pos_private_price, coupon.price_code, coupon.order_subject_number);
        } else {
            return ApiServiceManager.getInstance().getApiService().getProjectCouponList
                    (coupon.price_code, coupon.order_subject_number);
        }
    }
}
