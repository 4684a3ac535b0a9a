/*
 * Exposes the orders list as a public field; no code here sets it.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * 我的订单响应数据类
 */

public class MyOrderResponseEntity extends HttpResponse {
    public List<MyOrderItemEntity> orders;

}
