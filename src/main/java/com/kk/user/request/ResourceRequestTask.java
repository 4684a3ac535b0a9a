/*
 * Builds the resource call from the cached version. createCall reads m.getVersion() and passes it
 * as the only argument to getAppResource, so the entity must carry the version before the call is
 * created.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.login.model.RequestResourceEntity;
import com.kk.user.presentation.login.model.ResponseResourceEntity;

import retrofit2.Call;

/**
 * Loads the app resources newer than the cached version.
 */
public class ResourceRequestTask extends ApiRequest<ResponseResourceEntity, RequestResourceEntity> {
    @Override
    protected Call<ResponseResourceEntity> createCall(RequestResourceEntity m) {
        return ApiServiceManager.getInstance().getApiService().getAppResource(m.getVersion());
    }
}
