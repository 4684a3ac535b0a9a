/*
 * Builds the Retrofit call for getTopicRemindList, keyed by a timestamp taken from the request
 * entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.TopicRemindListEntity;
import com.kk.user.presentation.discovery.model.TopicRemindRequestEntity;

import retrofit2.Call;

public class TopicRemindListFetcher extends ApiRequest<TopicRemindListEntity, TopicRemindRequestEntity> {
    @Override
    protected Call<TopicRemindListEntity> createCall(TopicRemindRequestEntity topicRemindRequestEntity) {
        // The getTimestamp value is forwarded unchanged, and no default is supplied here when it
        // is missing.
        return ApiServiceManager.getInstance().getApiService().getTopicRemindList(topicRemindRequestEntity.getTimestamp());
    }

}
