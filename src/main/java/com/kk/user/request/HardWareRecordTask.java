/*
 * Builds the Retrofit call for one page of band sport records. The page is picked by the entity's
 * offset and limit, which go to getHardWareRecordList in that order.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.HardWareEquipRecordResponse;
import com.kk.user.presentation.equip.model.HardWareEquipRecordRquest;

import retrofit2.Call;

/**
 * Loads a page of the user's band sport records.
 */
public class HardWareRecordTask extends ApiRequest<HardWareEquipRecordResponse, HardWareEquipRecordRquest> {
    @Override
    protected Call<HardWareEquipRecordResponse> createCall(HardWareEquipRecordRquest m) {
        return ApiServiceManager.getInstance().getApiService().getHardWareRecordList(m.getOffset(), m.getLimit());
    }
}
