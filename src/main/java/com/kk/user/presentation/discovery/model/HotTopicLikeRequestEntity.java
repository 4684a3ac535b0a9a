/*
 * Carries a like action on an article: the article id, an int like value and the circle user's
 * UUID.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class HotTopicLikeRequestEntity extends BaseRequest {
    private String articleId;
    private int like;
    private String circleUserUuid;

    public String getArticleId() {
        return articleId;
    }

    public String getCircleUserUuid() {
        return circleUserUuid;
    }

    public int getLike() {
        return like;
    }

    /**
     * The arguments come as circleUserUuid, articleId, like. All are stored as given, with no
     * range check on like.
     */
    public HotTopicLikeRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                     String circleUserUuid, String articleId, int like) {
        super(baseUrl, requestCode, httpDataListener);
        this.articleId = articleId;
        this.like = like;
        this.circleUserUuid = circleUserUuid;
    }
}
