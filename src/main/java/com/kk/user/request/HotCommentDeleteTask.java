/*
 * Builds the Retrofit call that deletes a comment. The comment is named by the article id and the
 * comment uuid, passed in that order as postHotCommentDelete's two arguments.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.HotCommentDeleteRequestEntity;

import retrofit2.Call;

/**
 * Deletes the user's comment on an article.
 */
public class HotCommentDeleteTask extends ApiRequest<SubmitEntity, HotCommentDeleteRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(HotCommentDeleteRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().postHotCommentDelete(m.getArticleId(), m.getCommentUuid());
    }
}
