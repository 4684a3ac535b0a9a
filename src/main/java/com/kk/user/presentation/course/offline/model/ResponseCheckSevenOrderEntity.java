package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

/**
 * Both flags are primitive booleans, so a missing value reads as false.
 */
public class ResponseCheckSevenOrderEntity extends HttpResponse {

    // alert 为 true 时弹窗，否则不弹窗
    public boolean alert;

    // payed 为 true 表示支付成功
    public boolean payed;

    // 没有支付成功的 提示信息
    public String reason;
}
