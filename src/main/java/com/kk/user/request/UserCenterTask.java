/*
 * Builds the data-center call. createCall passes m.getType() and then m.getStartDate() to
 * getUserCenter, so the period is given by a type plus a start date taken from the request entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestUserCenterEntity;
import com.kk.user.presentation.me.model.ResponseDataCenterEntity;

import retrofit2.Call;

/**
 * Loads the user's data center of a period.
 */
public class UserCenterTask extends ApiRequest<ResponseDataCenterEntity, RequestUserCenterEntity> {
    @Override
    protected Call<ResponseDataCenterEntity> createCall(RequestUserCenterEntity m) {
        return ApiServiceManager.getInstance().getApiService().getUserCenter(m.getType(), m.getStartDate());
    }
}
