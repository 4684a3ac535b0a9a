/*
 * Turns a share-log request into a Retrofit call to postWXShare. The only value taken from the
 * entity is action_type, and the returned Call is built here, not sent.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.wxupdate.RequestWXShareEntity;
import com.kk.user.entity.wxupdate.ResponseWXShareEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Logs a share action of the user.
 */
public class RequestExecutor extends ApiRequest<ResponseWXShareEntity, RequestWXShareEntity> {
    @Override
    protected Call<ResponseWXShareEntity> createCall(RequestWXShareEntity m) {
        return ApiServiceManager.getInstance().getApiService().postWXShare(m.action_type);
    }
}
