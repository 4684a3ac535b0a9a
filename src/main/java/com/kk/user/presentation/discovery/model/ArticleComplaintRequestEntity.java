/*
 * Carries the identifiers for a complaint about an article comment. The base request gets the URL,
 * request code and listener. The topic and comment UUIDs are stored as given, with no checks, for
 * the caller to read back through the getters.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class ArticleComplaintRequestEntity extends BaseRequest {
    private String topicUUID;
    private String commentUUID;

    public String getCommentUUID() {
        return commentUUID;
    }

    public String getTopicUUID() {
        return topicUUID;
    }

    public ArticleComplaintRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                         String topicUUID, String commentUUID) {
        super(baseUrl, requestCode, httpDataListener);
        this.topicUUID = topicUUID;
        this.commentUUID = commentUUID;
    }
}
