/*
 * Response for a circle's topic list, with share text, URL and title.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class CircleEntity extends HttpResponse {
    /**
     * Starts as true, and topics starts as an empty list, so a fresh object has an open history
     * flag and no null topic list.
     */
    public boolean is_topic_history_open = true;
    public List<TopicEntity> topics = new ArrayList<>();
    public String topic_share_text;
    public String topic_share_url;
    public String topic_share_title;
}
