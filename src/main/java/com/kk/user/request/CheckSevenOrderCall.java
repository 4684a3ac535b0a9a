/*
 * Checks a seven-star order by passing only the request's order_uuid to checkSevenOrder.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestCheckSevenOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponseCheckSevenOrderEntity;

import retrofit2.Call;

public class CheckSevenOrderCall extends ApiRequest<ResponseCheckSevenOrderEntity,RequestCheckSevenOrderEntity>{
    @Override
    protected Call<ResponseCheckSevenOrderEntity> createCall(RequestCheckSevenOrderEntity requestCheckSevenOrderEntity) {
        // order_uuid is forwarded as is, with no empty or null check.
        return ApiServiceManager.getInstance().getApiService().checkSevenOrder(requestCheckSevenOrderEntity.order_uuid);
    }
}
