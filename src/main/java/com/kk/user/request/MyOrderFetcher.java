/*
 * Builds the Retrofit call for getMyOrder from a map of Long values holding an optional order_id
 * and a page length.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;
import com.kk.user.presentation.me.model.MyOrderResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MyOrderFetcher extends ApiRequest<MyOrderResponseEntity, MyOrderRequestEntity> {

    @Override
    protected Call createCall(MyOrderRequestEntity requestEntity) {
        Map<String, Long> params = new HashMap<>();
        // An order ID of 0 is left out. For example, ID 0 with page length 20 sends only
        // length=20, while ID 9001 also adds order_id=9001.
        if (requestEntity.getOrderId() != 0) {
            params.put("order_id", requestEntity.getOrderId());
        }
        // The cast to long is needed because the map's values are Long, and autoboxing then stores
        // the value.
        params.put("length", (long) requestEntity.getPageLength());
        return ApiServiceManager.getInstance().getApiService().getMyOrder(params);
    }
}
