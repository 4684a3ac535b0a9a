/*
 * Checks a live order by sending the whole request entity to checkLiveOrder on the
 * getApiServiceNew service, unlike the field-by-field calls made on getApiService.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.LiveOrderCheckRequestEntity;
import com.kk.user.entity.live.LiveOrderCheckResponseEntity;

import retrofit2.Call;

public class LiveOrderCheckRequest extends ApiRequest<LiveOrderCheckResponseEntity,LiveOrderCheckRequestEntity> {
    @Override
    protected Call<LiveOrderCheckResponseEntity> createCall(LiveOrderCheckRequestEntity m) {
        return ApiServiceManager.getInstance().getApiServiceNew().checkLiveOrder(m);
    }
}
