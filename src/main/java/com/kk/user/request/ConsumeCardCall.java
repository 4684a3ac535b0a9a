/*
 * Requests a page of one-card consumption records, sending a Long map with an optional record id
 * and the page length.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.MyConsumeResponseEntity;
import com.kk.user.presentation.me.model.MyOrderRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 我的消费记录 一卡通
 */

public class ConsumeCardCall extends ApiRequest<MyConsumeResponseEntity, MyOrderRequestEntity> {
    @Override
    protected Call createCall(MyOrderRequestEntity consumeRequestEntity) {
        Map<String,Long> map = new HashMap<>();
        // A zero order id leaves trade_log_id out. For example, id 57 with length 20 sends
        // trade_log_id=57 and length=20, while id 0 sends only length=20.
        if (consumeRequestEntity.getOrderId() != 0) {
            map.put("trade_log_id", consumeRequestEntity.getOrderId());
        }
        // The page length is cast to long because the map holds Long values.
        map.put("length",(long) consumeRequestEntity.getPageLength());
        return ApiServiceManager.getInstance().getApiService().getConsumeCard(map);
    }
}
