/*
 * Holds price_code, order_subject_number and pos_private_price for a coupon request as public
 * fields with no accessors; the constructor sets them, but any holder can reassign them afterward.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestProjectCouponEntity extends BaseRequest {

    public String price_code;
    public int order_subject_number;
    public int pos_private_price;

    public RequestProjectCouponEntity(String req, int post, HttpDataListener l, String price_code, int order_subject_number, int pos_private_price) {
        super(req, post, l);
        this.price_code = price_code;
        this.order_subject_number = order_subject_number;
        this.pos_private_price = pos_private_price;
    }


}
