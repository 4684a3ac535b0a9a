/*
 * Fetches an EquipTodayDataEntity through queryPreDataAndWriteToEquip. The BaseRequest argument is
 * ignored, so the caller supplies no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;

import retrofit2.Call;

public class EquipTodayDataCall extends ApiRequest<EquipTodayDataEntity, BaseRequest>{
    @Override
    protected Call<EquipTodayDataEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().queryPreDataAndWriteToEquip();
    }
}
