/*
 * Builds the call for the equipment shop page through getSportEquip. It takes no arguments, so
 * createCall never reads m, and the page comes back as a ResponseFoodOrEquipEntity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;

import retrofit2.Call;

/**
 * Loads the sport equipment shop page.
 */
public class SportEquipTask extends ApiRequest<ResponseFoodOrEquipEntity, BaseRequest> {
    @Override
    protected Call<ResponseFoodOrEquipEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getSportEquip();
    }
}
