/*
 * Carries a message id and a page length for a reminder request. The constructor takes messageId
 * before length, the reverse of the field order, and both values stay fixed after construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * 消息提醒的请求参数
 */

public class RemindRequestEntity extends BaseRequest {

    private int pageLength;
    private long messageId;

    public RemindRequestEntity(String method, int httpMethod, HttpDataListener httpDataListener, long messageId, int length) {
        super(method, httpMethod, httpDataListener);
        this.messageId = messageId;
        this.pageLength = length;
    }

    public long getMessageId() {
        return messageId;
    }

    public int getPageLength() {
        return pageLength;
    }
}
