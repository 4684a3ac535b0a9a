/*
 * Builds the Retrofit call for run records from a map of an optional heart_rate_id and a length.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.RunListEntity;
import com.kk.user.presentation.equip.model.RunRecordRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class RunRecordFetcher extends ApiRequest<RunListEntity, RunRecordRequestEntity> {
    @Override
    protected Call<RunListEntity> createCall(RunRecordRequestEntity runRecordRequestEntity) {
        Map<String, String> params = new HashMap<>();
        // A run ID of "0" means no heart_rate_id is sent. For example, ID "0" with length "10"
        // gives {length=10}, while ID "35" also adds heart_rate_id=35.
        if (!TextUtils.equals("0", runRecordRequestEntity.getRunID())) {
            params.put("heart_rate_id", runRecordRequestEntity.getRunID());
        }
        params.put("length", runRecordRequestEntity.getLength());
        return ApiServiceManager.getInstance().getApiService().getRunRecordData(params);
    }

}
