/*
 * Identifies a comment to delete from an article by the article id and the comment UUID.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class HotCommentDeleteRequestEntity extends BaseRequest {
    private String commentUuid;
    private String articleId;

    public String getArticleId() {
        return articleId;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    /**
     * The constructor takes articleId before commentUuid, the reverse of the field order, and
     * stores both without checks.
     */
    public HotCommentDeleteRequestEntity(String baseUrl, int requestCode, HttpDataListener HttpDataListener,
                                         String articleId, String commentUuid) {
        super(baseUrl, requestCode, HttpDataListener);
        this.articleId = articleId;
        this.commentUuid = commentUuid;
    }
}
