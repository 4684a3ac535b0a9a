/*
 * Holds the order UUID for an order query request and passes the path, type and listener unchanged
 * to BaseRequest; the UUID cannot change after construction.
 */
package com.kk.user.presentation.common.pay.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestOrderQueryEntity extends BaseRequest {

    private String order_uuid;

    public RequestOrderQueryEntity(String order_uuid,
                                   String paths, int type, HttpDataListener httpDataListener) {
        super(paths, type, httpDataListener);
        this.order_uuid = order_uuid;
    }

    public String getOrder_uuid() {
        return order_uuid;
    }
}
