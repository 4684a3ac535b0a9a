/*
 * Fetches one discovery topic's detail by passing its topic uuid to getTopicDetail.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.discovery.model.TopicDetailRequestEntity;
import com.kk.user.presentation.discovery.model.TopicDetailResponseEntity;

import retrofit2.Call;

/**
 * 话题详情
 */

public class TopicDetailCall extends ApiRequest<TopicDetailResponseEntity, TopicDetailRequestEntity>{

    @Override
    protected Call<TopicDetailResponseEntity> createCall(TopicDetailRequestEntity topicDetailRequestEntity) {
        // Only the topic uuid is read from the entity, so entities that share it produce the same
        // request.
        return ApiServiceManager.getInstance().getApiService().getTopicDetail(topicDetailRequestEntity.getTopicUuid());
    }
}
