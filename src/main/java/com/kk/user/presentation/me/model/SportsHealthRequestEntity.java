/*
 * Request that adds an int id and a long length to BaseRequest; both are fixed at construction and
 * can only be read through getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class SportsHealthRequestEntity extends BaseRequest{

    private int id;
    private long length;

    public SportsHealthRequestEntity(String key, int requestMethod, HttpDataListener listener, int id, long length) {
        super(key, requestMethod, listener);
        this.id = id;
        this.length = length;
    }

    public int getId() {
        return id;
    }

    public long getLength() {
        return length;
    }
}
