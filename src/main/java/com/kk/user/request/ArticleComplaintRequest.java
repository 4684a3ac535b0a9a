/*
 * Posts a complaint through postArticleComplaint with the topic UUID and comment UUID taken from
 * the request entity; the outcome arrives as a SubmitEntity through ApiRequest's callback.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.discovery.model.ArticleComplaintRequestEntity;

import retrofit2.Call;

public class ArticleComplaintRequest extends ApiRequest<SubmitEntity,ArticleComplaintRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(ArticleComplaintRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().postArticleComplaint(m.getTopicUUID(),m.getCommentUUID());
    }
}
