/*
 * Request carrying a reward id and an optional receive type alongside what BaseRequest holds.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RewardDetailsRequestEntity extends BaseRequest {
    public int id;

    public String receiveType;

    public RewardDetailsRequestEntity(String url, int method, HttpDataListener listener, int id) {
        // Leaves receiveType null when the caller has no receive type to send.
        this(url, method, listener, id, null);
    }

    public RewardDetailsRequestEntity(String url, int method, HttpDataListener listener, int id, String receiveType) {
        super(url, method, listener);
        this.id = id;
        this.receiveType = receiveType;
    }
}
