/*
 * Publishes a topic by sending the map from the entity's getRequestMap to postPublishTopic. The
 * map's contents are set outside this class.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.PublishTopicRequestEntity;
import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;

import retrofit2.Call;

public class PublishTopicCall extends ApiRequest<PublishTopicResponseEntity, PublishTopicRequestEntity> {
    @Override
    protected Call<PublishTopicResponseEntity> createCall(PublishTopicRequestEntity requestEntity) {
        return ApiServiceManager.getInstance().getApiService().postPublishTopic(requestEntity.getRequestMap());
    }
}
