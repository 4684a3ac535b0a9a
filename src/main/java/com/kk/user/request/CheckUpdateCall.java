/*
 * Asks the API service for version-update data, sending only the build value from the request
 * entity to checkUpdate.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.update.RequestUpdateEntity;
import com.kk.user.entity.update.ResponseVersionUpdateEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class CheckUpdateCall extends ApiRequest<ResponseVersionUpdateEntity, RequestUpdateEntity> {
    @Override
    protected Call<ResponseVersionUpdateEntity> createCall(RequestUpdateEntity requestUpdateEntity) {
        return ApiServiceManager.getInstance().getApiService().checkUpdate(requestUpdateEntity.getBuild());
    }
}
