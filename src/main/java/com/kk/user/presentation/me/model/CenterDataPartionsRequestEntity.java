package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for a page of one partition of the data center: the partition type, the page and its size.
 */
public class CenterDataPartionsRequestEntity extends BaseRequest {
    private int type;
    private int offset;
    private int limit;

    public CenterDataPartionsRequestEntity(String url, int method, HttpDataListener listener, int type, int offset, int limit) {
        super(url, method, listener);
        this.type = type;
        this.offset = offset;
        this.limit = limit;
    }

    public int getType() {
        return type;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
