/*
 * Reports the topic publish result: the response entity on success, or a failure message.
 */
package com.kk.user.callback;

import com.kk.user.presentation.discovery.model.PublishTopicResponseEntity;

/**
 * 发布话题的回调接口
 * 
 */
public interface PublishCallback {
    void onPublishOk(PublishTopicResponseEntity responseEntity);

    void onPublishFailed(String msg);
}
