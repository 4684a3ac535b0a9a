/*
 * Paged request that keeps public page and size ints, set in the constructor after BaseRequest
 * takes the url, method and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveAttendRecordRequestEntity extends BaseRequest {
    public int page;
    public int size;

    public LiveAttendRecordRequestEntity(String url, int method, HttpDataListener listener, int page, int size) {
        super(url, method, listener);
        this.page = page;
        this.size = size;
    }
}
