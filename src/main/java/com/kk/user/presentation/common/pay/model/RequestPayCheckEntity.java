/*
 * Carries an order UUID for the payment check call alongside the path, type and callback handed to
 * BaseRequest; the UUID is fixed once constructed.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestPayCheckEntity extends BaseRequest {

    private String order_uuid;

    public RequestPayCheckEntity(String order_uuid,
                                 String paths, int type, HttpDataListener httpDataListener) {
        super(paths, type, httpDataListener);
        this.order_uuid = order_uuid;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }
}
