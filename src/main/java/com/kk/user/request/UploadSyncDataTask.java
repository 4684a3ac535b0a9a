package com.kk.user.request;

import com.alibaba.fastjson.JSON;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.equip.model.UploadBondHistoryEntity;
import com.kk.user.presentation.equip.model.UploadLKneeHistoryEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataResponse;

import retrofit2.Call;

/**
 * Uploads the history synced from a band or a knee pad.
 */
public class UploadSyncDataTask extends ApiRequest<UploadSyncDataResponse, UploadSyncDataEntity> {
    @Override
    protected Call<UploadSyncDataResponse> createCall(UploadSyncDataEntity m) {
        // The data is the JSON of the synced record: type 2 is a knee pad, every other type a band.
        if (m.getmType() == 2) {
            return ApiServiceManager.getInstance().getApiService().uploadDataToServerForKnee(JSON.parseObject(m.getData(), UploadLKneeHistoryEntity.class));
        }
        return ApiServiceManager.getInstance().getApiService().uploadDataToServer(JSON.parseObject(m.getData(), UploadBondHistoryEntity.class));
    }
}
