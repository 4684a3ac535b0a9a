/*
 * Response for a topic detail call; topic holds the parsed topic.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

public class TopicDetailResponseEntity extends HttpResponse {
    public TopicEntity topic;
}
