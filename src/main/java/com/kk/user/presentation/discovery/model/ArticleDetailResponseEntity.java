/*
 * Response body for an article detail call; article holds the parsed article.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

public class ArticleDetailResponseEntity extends HttpResponse {
    public ArticleDetailEntity article;
}
