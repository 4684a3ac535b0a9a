/*
 * Holds a prepay response: payment parameters, key, order and prepay ids, description and failure
 * reason. Its Boolean flags are boxed and may be null.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

public class ResponsePrePayEntity extends HttpResponse {
    public String paras;
    public String api_key;
    public String order_uuid;
    public String prepay_id;
    public String description;

    public String reason;

    // true, 提交成功
    public Boolean submit;

    // coins_pay 是否是0币支付 true， 是0币支付， false 不是0币支付
    public Boolean coins_pay;

    public Boolean coupon_pay;
}
