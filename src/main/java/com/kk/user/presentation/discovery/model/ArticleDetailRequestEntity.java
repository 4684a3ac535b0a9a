/*
 * Request holder for one article's detail. The base URL, request code and listener go to the base
 * request, and the article id is stored unchanged for the caller to read.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class ArticleDetailRequestEntity extends BaseRequest {
    private String articleId;

    public String getArticleId() {
        return articleId;
    }

    public ArticleDetailRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                      String articleId) {
        super(baseUrl, requestCode, httpDataListener);
        this.articleId = articleId;
    }
}
