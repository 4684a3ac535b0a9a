/*
 * Request that carries a message id and a timestamp, both fixed at construction, alongside
 * BaseRequest's url, method and listener.
 */
package com.kk.user.presentation.kkmain.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestUserIndexRemindEntity extends BaseRequest {
    /**
     * Public, so callers can read or overwrite these fields directly as well as through the
     * getters.
     */
    public long messageId;
    public long timestamp;

    public RequestUserIndexRemindEntity(String url, int method, HttpDataListener httpDataListener, long messageId, long timestamp) {
        super(url, method, httpDataListener);
        this.messageId = messageId;
        this.timestamp = timestamp;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
