/*
 * Builds the Retrofit call for a page of an article's comments. The entity's getBodyMap supplies
 * every parameter and this class adds none, so changes to what is sent belong in the entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.HotTopicDetailListRequestEntity;
import com.kk.user.presentation.discovery.model.HotTopicDetailListResponseEntity;

import retrofit2.Call;

/**
 * Loads a page of an article's comments.
 */
public class HotTopicDetailTask extends ApiRequest<HotTopicDetailListResponseEntity, HotTopicDetailListRequestEntity> {
    @Override
    protected Call<HotTopicDetailListResponseEntity> createCall(HotTopicDetailListRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().getDetailCommentList(m.getBodyMap());
    }
}
