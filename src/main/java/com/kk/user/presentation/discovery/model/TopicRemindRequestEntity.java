package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the topic reminders older than the given timestamp (0 for the newest).
 */
public class TopicRemindRequestEntity extends BaseRequest {
    private long timestamp;

    public TopicRemindRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener, long timestamp) {
        super(baseUrl, requestCode, httpDataListener);
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
