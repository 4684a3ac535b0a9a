/*
 * Carries the page length and order id for an order-list request; only the constructor sets them
 * and there are no setters, so both stay fixed after construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 我的订单请求实体类
 */

public class MyOrderRequestEntity extends BaseRequest {
    private int pageLength;

    private long orderId;


    public MyOrderRequestEntity(String method, int httpMethod, HttpDataListener httpDataListener, int length, long orderId) {
        super(method, httpMethod, httpDataListener);
        this.pageLength = length;
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getPageLength() {
        return pageLength;
    }
}
