package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks whether a live coin order has been paid; sent as the JSON body.
 */
public class LiveOrderCheckRequestEntity extends BaseRequest {
    private String orderUuid;

    public LiveOrderCheckRequestEntity(String url, int method, HttpDataListener listener, String orderUuid) {
        super(url, method, listener);
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }
}
