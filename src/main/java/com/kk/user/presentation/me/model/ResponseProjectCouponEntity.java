/*
 * Response carrying a single public integer count of usable coupons.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class ResponseProjectCouponEntity extends HttpResponse {

    public int usable_coupon_count;
}
