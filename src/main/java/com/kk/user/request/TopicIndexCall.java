/*
 * Loads the topic index through getTopicIndex. The BaseRequest argument is ignored, so the caller
 * supplies no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.TopicIndexEntity;

import retrofit2.Call;

public class TopicIndexCall extends ApiRequest<TopicIndexEntity,BaseRequest>{

    @Override
    protected Call<TopicIndexEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getTopicIndex();
    }
}
