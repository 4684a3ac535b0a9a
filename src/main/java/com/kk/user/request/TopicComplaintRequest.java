/*
 * Files a topic complaint by passing only the topic UUID from the request entity to
 * getTopicComplaint; the outcome comes back as a SubmitEntity through ApiRequest's callback.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.TopicComplaintAndDeleteRequestEntity;

import retrofit2.Call;

public class TopicComplaintRequest extends ApiRequest<SubmitEntity,TopicComplaintAndDeleteRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(TopicComplaintAndDeleteRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().getTopicComplaint(m.getTopicUUID());
    }
}
