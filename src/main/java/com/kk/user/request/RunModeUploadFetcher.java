/*
 * Builds the Retrofit call that uploads run-mode data, picking one of two upload methods by the
 * entity's isWare value.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.RunModeUploadEntity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;

import retrofit2.Call;

public class RunModeUploadFetcher extends ApiRequest<UploadRunDataEntity, RunModeUploadEntity> {
    @Override
    protected Call<UploadRunDataEntity> createCall(RunModeUploadEntity runModeUploadEntity) {
        // Only the exact string "1" selects runModeDataUpload2. "0", any other text or null falls
        // through to runModeDataUpload, and both methods receive the same map.
        if ("1".equals(runModeUploadEntity.getIsWare())) {
            return ApiServiceManager.getInstance().getApiService().runModeDataUpload2(runModeUploadEntity.getMap());
        }
        return ApiServiceManager.getInstance().getApiService().runModeDataUpload(runModeUploadEntity.getMap());
    }
}
