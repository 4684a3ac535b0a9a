package com.kk.user.presentation.discovery.model;

import java.io.Serializable;

/**
 * The video of a topic.
 */
public class TopicVideoEntity implements Serializable {
    public String video;
    public String video_thumbnail;
}
