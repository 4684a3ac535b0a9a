/*
 * Builds the Retrofit call for a page of the article list. The whole query is the map that the
 * entity's getRequestMap builds, so the parameters are decided by the entity, not here.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.HotTopicListResponseEntity;
import com.kk.user.presentation.discovery.model.HotTopicRequestEntity;

import retrofit2.Call;

/**
 * Loads a page of the article list.
 */
public class HotListTask extends ApiRequest<HotTopicListResponseEntity, HotTopicRequestEntity> {
    @Override
    protected Call<HotTopicListResponseEntity> createCall(HotTopicRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().getHotList(m.getRequestMap());
    }
}
