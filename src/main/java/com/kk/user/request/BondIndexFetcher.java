/*
 * Builds the Retrofit call for getBondIndex, keyed only by the device key taken from a
 * MyEquipEntityRequest.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.BondIndexEntity;
import com.kk.user.presentation.equip.model.MyEquipEntityRequest;

import retrofit2.Call;

public class BondIndexFetcher extends ApiRequest<BondIndexEntity, MyEquipEntityRequest> {
    @Override
    protected Call<BondIndexEntity> createCall(MyEquipEntityRequest myEquipEntityRequest) {
        // Only getDevice_key is sent, and any other fields of the request entity are ignored here.
        return ApiServiceManager.getInstance().getApiService().getBondIndex(myEquipEntityRequest.getDevice_key());
    }
}
