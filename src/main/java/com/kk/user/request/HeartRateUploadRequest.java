/*
 * Uploads watch heart-rate data by passing the entity's getData result unchanged to
 * uploadWatchHeartRate, with the outcome reported as a SubmitEntity through ApiRequest's callback.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.equip.model.UploadHeartRateEntity;

import retrofit2.Call;

public class HeartRateUploadRequest extends ApiRequest<SubmitEntity,UploadHeartRateEntity> {
    @Override
    protected Call<SubmitEntity> createCall(UploadHeartRateEntity m) {
        return ApiServiceManager.getInstance().getApiService().uploadWatchHeartRate(m.getData());
    }
}
