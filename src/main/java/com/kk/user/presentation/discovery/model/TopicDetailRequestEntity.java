/*
 * Request holder for a topic's detail, keyed only by the topic UUID passed to the constructor. The
 * UUID is kept as given; the URL, code and listener are held by the base request.
 */
package com.kk.user.presentation.discovery.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class TopicDetailRequestEntity extends BaseRequest {
    private String mTopicUuid;

    public String getTopicUuid() {
        return mTopicUuid;
    }

    public TopicDetailRequestEntity(String baseUrl, int requestCode, HttpDataListener httpDataListener,
                                    String topicUuid) {
        super(baseUrl, requestCode, httpDataListener);
        mTopicUuid = topicUuid;
    }
}
