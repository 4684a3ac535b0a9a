package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;

import retrofit2.Call;

/**
 * Publishes a weight record as a topic.
 */
public class PostWeightRecordTask extends ApiRequest<ResponseMarkWeightEntity, PublishTopicRequestEntity> {
    @Override
    protected Call<ResponseMarkWeightEntity> createCall(PublishTopicRequestEntity m) {
        // Posted like a topic; the answer also carries the weight record.
        return ApiServiceManager.getInstance().getApiService().postWeightRecord(m.getRequestMap());
    }
}
