package com.kk.user.presentation.discovery.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * The topic reminders and the time to ask from next.
 */
public class TopicRemindListEntity extends HttpResponse {
    public long timestamp;
    public List<TopicRemindEntity> reminds;
}
