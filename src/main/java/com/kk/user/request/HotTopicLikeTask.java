/*
 * Builds the Retrofit call that likes an article or takes the like back. The article id, the like
 * value and the circle user's uuid go to postHotTopicLike in that order.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.HotTopicLikeRequestEntity;

import retrofit2.Call;

/**
 * Likes an article or takes the like back.
 */
public class HotTopicLikeTask extends ApiRequest<SubmitEntity, HotTopicLikeRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(HotTopicLikeRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().postHotTopicLike(m.getArticleId(), m.getLike(), m.getCircleUserUuid());
    }
}
