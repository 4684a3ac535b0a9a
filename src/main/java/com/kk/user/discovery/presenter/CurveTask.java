/*
 * ApiRequest that fetches curve data from the shared API service as a CurveEntity.
 */
package com.kk.user.discovery.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.CurveEntity;

import retrofit2.Call;

/**
 * 空数据曲线图Task
 */
public class CurveTask extends ApiRequest<CurveEntity,BaseRequest> {
    @Override
    protected Call<CurveEntity> createCall(BaseRequest request) {
        // The request argument is not read, so every call builds the same call.
        return ApiServiceManager.getInstance().getApiService().getCurve();
    }
}
