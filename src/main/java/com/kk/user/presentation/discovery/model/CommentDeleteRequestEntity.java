/*
 * Names a comment to delete by the UUID of its topic and of the comment itself. Both are kept as
 * given, next to the base request's URL, code and listener.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CommentDeleteRequestEntity extends BaseRequest {
    private String mTopicUuid;
    private String mTopicCommentUuid;

    public CommentDeleteRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                      String topicUuid, String topicCommentUuid) {
        super(baseUrl, requestCode, httpDataListener);
        mTopicUuid = topicUuid;
        mTopicCommentUuid = topicCommentUuid;
    }

    /**
     * Returns the comment UUID passed as topicCommentUuid.
     */
    public String getmTopicCommentUuid() {
        return mTopicCommentUuid;
    }

    public String getTopicUuid() {
        return mTopicUuid;
    }
}
