package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * A user who liked a topic.
 */
public class TopicLikesEntity implements Serializable {
    public String topic_uuid;
    public String user_uuid;
    public String user_name;
    public String avatarthumb;
}
