/*
 * Builds the Retrofit call for postTopicDelete from the topic UUID of a
 * TopicComplaintAndDeleteRequestEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.TopicComplaintAndDeleteRequestEntity;

import retrofit2.Call;

public class TopicDeleteFetcher extends ApiRequest<SubmitEntity, TopicComplaintAndDeleteRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(TopicComplaintAndDeleteRequestEntity topicDeleteRequestEntity) {
        // Only the topic UUID is sent, and any other field of the entity is ignored here.
        return ApiServiceManager.getInstance().getApiService().postTopicDelete(topicDeleteRequestEntity.getTopicUUID());
    }

}
