/*
 * Hands the entity's article id to getArticleDetail and returns the Call for that article.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.ArticleDetailRequestEntity;
import com.kk.user.presentation.discovery.model.ArticleDetailResponseEntity;

import retrofit2.Call;

/**
 * Loads one article by its id.
 */
public class ArticleDetailTask extends ApiRequest<ArticleDetailResponseEntity, ArticleDetailRequestEntity> {
    @Override
    protected Call<ArticleDetailResponseEntity> createCall(ArticleDetailRequestEntity m) {
        // The article id is the only value read from the entity.
        return ApiServiceManager.getInstance().getApiService().getArticleDetail(m.getArticleId());
    }
}
