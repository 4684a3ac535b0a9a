/*
 * Response reporting a coupon transfer's result as a reason string and a submit flag.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class ResponseTransferCouponEntity extends HttpResponse {

    public String reason;
    public boolean submit;
}
