/*
 * Carries the values for posting a comment: the target topic or article, the comment text and the
 * commenter's UUID. It also carries the UUIDs of the commented user and of the commented comment,
 * all stored as passed.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class SubmitCommentRequestEntity extends BaseRequest {
    private String topicUUID;
    private String comment;
    private String circleUserUuid;
    private String commentedUserUuid;
    private int circleType;
    private String articleId;
    // 发布者的评论Uuid
    private String commentedUuid;

    public String getArticleId() {
        return articleId;
    }

    /**
     * circleType is stored as passed; nothing here restricts its range.
     */
    public int getCircleType() {
        return circleType;
    }

    public String getCircleUserUuid() {
        return circleUserUuid;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentedUserUuid() {
        return commentedUserUuid;
    }

    public String getCommentedUuid() {
        return commentedUuid;
    }

    public String getTopicUUID() {
        return topicUUID;
    }

    //topicUuid 唯一标识   comment 评论内容  commentUuid 评论人唯一标识   commentedUuid被评论文章的发布者的评论Uuid
    public SubmitCommentRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener
            , int circleType, String articleId, String topicUuid, String commentUuid, String comment
            , String commentedUuid, String commentedUserUuid) {

        // The commentUuid argument is stored as circleUserUuid, so getCircleUserUuid returns it.
        // The arguments also put commentedUuid before commentedUserUuid.
        super(baseUrl, requestCode, httpDataListener);
        this.topicUUID = topicUuid;
        this.comment = comment;
        this.circleUserUuid = commentUuid;
        this.commentedUserUuid = commentedUserUuid;
        this.circleType = circleType;
        this.articleId = articleId;
        this.commentedUuid = commentedUuid;

    }
}
