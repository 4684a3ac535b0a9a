/*
 * Paged request that hands the url, HTTP method code and result listener to BaseRequest and keeps
 * the page offset and limit beside them. The setters let a caller change either value after
 * construction.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveAccontRequestEntity extends BaseRequest {
    private int pageOffset;
    private int pageLimit;
    public LiveAccontRequestEntity(String url, int method, HttpDataListener listener, int pageOffset,int pageLimit) {
        super(url, method, listener);
        this.pageOffset = pageOffset;
        this.pageLimit = pageLimit;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }
}
