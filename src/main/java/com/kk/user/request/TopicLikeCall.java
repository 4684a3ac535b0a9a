/*
 * Likes a discovery topic by passing the topic uuid, the like value and the circle user uuid to
 * postTopicLike.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.TopicLikeRequestEntity;

import retrofit2.Call;

/**
 * 话题点赞
 */

public class TopicLikeCall extends ApiRequest<SubmitEntity, TopicLikeRequestEntity> {

    @Override
    protected Call<SubmitEntity> createCall(TopicLikeRequestEntity likeRequestEntity) {
        // The three values are forwarded in this order and unchanged. No checks happen here.
        return ApiServiceManager.getInstance().getApiService().postTopicLike(likeRequestEntity.getTopicUUID(),likeRequestEntity.getLike(),likeRequestEntity.getCircle_user_uuid());
    }
}
