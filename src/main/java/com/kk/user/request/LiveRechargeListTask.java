package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.RechargeListResponseEntity;
import com.kk.user.entity.live.RechargeLiveRequestEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the live coin products; the entity goes out as the JSON body.
 */
public class LiveRechargeListTask extends ApiRequest<RechargeListResponseEntity, RechargeLiveRequestEntity> {
    @Override
    protected Call<RechargeListResponseEntity> createCall(RechargeLiveRequestEntity m) {
        return ApiServiceManager.getInstance().getApiServiceNew().getLiveRechargeList(m);
    }
}
