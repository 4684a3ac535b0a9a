package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * A comment just posted, handed to the topic list so it shows without a reload.
 */
public class CommentRefreshEntity implements Serializable {
    public int position;
    public String comment;
    public String topicCommentUuid;
    public String commentName;
    public String commentedUserUuid;
    public int commentedCircleUserType;
}
