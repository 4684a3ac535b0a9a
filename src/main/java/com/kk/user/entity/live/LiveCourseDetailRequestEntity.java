/*
 * Request carrying one course identifier in the public uuid field, after BaseRequest takes the
 * url, method and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveCourseDetailRequestEntity extends BaseRequest {
    public String uuid;

    public LiveCourseDetailRequestEntity(String url, int method, HttpDataListener listener,String uuid) {
        super(url, method, listener);
        this.uuid = uuid;
    }
}
