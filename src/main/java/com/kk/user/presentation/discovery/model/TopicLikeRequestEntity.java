/*
 * Like request built on BaseRequest with a URL, request code and listener. The topic id, like
 * value and author id are fixed at construction and have getters only, so each change of state
 * needs a new instance.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Likes a topic or takes the like back: the topic, the like state and the topic's author.
 */
public class TopicLikeRequestEntity extends BaseRequest {
    private String topicUUID;
    private int like;
    private String circle_user_uuid;

    public TopicLikeRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                  String topicUUID, int like, String circle_user_uuid) {
        super(baseUrl, requestCode, httpDataListener);
        this.topicUUID = topicUUID;
        this.like = like;
        this.circle_user_uuid = circle_user_uuid;
    }

    public String getTopicUUID() {
        return topicUUID;
    }

    public int getLike() {
        return like;
    }

    public String getCircle_user_uuid() {
        return circle_user_uuid;
    }
}
