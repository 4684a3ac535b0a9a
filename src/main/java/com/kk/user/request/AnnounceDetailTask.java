/*
 * Passes the request entity's id to getNoticeDetail and returns the resulting Call for that
 * notice.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.AnnounceDetailRequestEntity;
import com.kk.user.presentation.me.model.AnnounceDetailResponseEntity;

import retrofit2.Call;

/**
 * Loads one notice by its id.
 */
public class AnnounceDetailTask extends ApiRequest<AnnounceDetailResponseEntity, AnnounceDetailRequestEntity> {
    @Override
    protected Call<AnnounceDetailResponseEntity> createCall(AnnounceDetailRequestEntity m) {
        // Only the id is read; no other field of the entity is sent.
        return ApiServiceManager.getInstance().getApiService().getNoticeDetail(m.getId());
    }
}
