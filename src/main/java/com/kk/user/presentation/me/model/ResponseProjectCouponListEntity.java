/*
 * Response whose public list reuses the coupon entry type nested in ResponseCouponEntity.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ResponseProjectCouponListEntity extends HttpResponse {

    public List<ResponseCouponEntity.MyCouponListEntity> couponlist;
}
