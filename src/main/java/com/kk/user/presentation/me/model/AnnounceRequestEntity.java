/*
 * Request for a page of announcements, made of a cursor id and a page size. Both values are fixed
 * at construction and read through the getters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class AnnounceRequestEntity extends BaseRequest {

    /**
     * The cursor value is sent as given, and no range is checked here.
     */
    private long pageLastId;
    private int pageSize;

    public AnnounceRequestEntity(String url, int method, HttpDataListener listener, long pageLastId, int pageSize) {
        super(url, method, listener);

        this.pageLastId = pageLastId;
        this.pageSize = pageSize;
    }

    public long getPageLastId() {
        return pageLastId;
    }

    public int getPageSize() {
        return pageSize;
    }
}
