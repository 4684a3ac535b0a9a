/*
 * Holds user_coupon_uuid and user_code for a coupon transfer request as public fields that the
 * constructor sets and any holder may later reassign.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestTransferCoupon extends BaseRequest {

    public String user_coupon_uuid;
    public String user_code;

    public RequestTransferCoupon(String req, int post, HttpDataListener l, String user_coupon_uuid, String user_code) {
        super(req, post, l);
        this.user_coupon_uuid = user_coupon_uuid;
        this.user_code = user_code;
    }
}
