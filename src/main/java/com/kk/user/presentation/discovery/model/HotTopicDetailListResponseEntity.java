/*
 * Response for an article's detail list: the author UUID, comment and like counts, the liked flag,
 * and the lists of likes and comments.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class HotTopicDetailListResponseEntity extends HttpResponse{

    public String article_user_uuid;
    public int comment_count;
    public String comment_count_str;
    public int like_count;
    public int is_liked;
    public List<TopicLikesEntity> likes;
    public List<TopicCommentEntity> comments;

}
