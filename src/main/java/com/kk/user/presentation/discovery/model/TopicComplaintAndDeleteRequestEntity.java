/*
 * Carries one topic UUID, stored without checks, with the base request's URL, request code and
 * listener. Any call that needs only that UUID can use this shape.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class TopicComplaintAndDeleteRequestEntity extends BaseRequest{
    private String topicUUID;

    public String getTopicUUID() {
        return topicUUID;
    }

    public TopicComplaintAndDeleteRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                                String topicUUID) {
        super(baseUrl, requestCode, httpDataListener);
        this.topicUUID = topicUUID;

    }
}
