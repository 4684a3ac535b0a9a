/*
 * Request carrying one class identifier in the public class_uuid field, after BaseRequest takes
 * the url, method and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveClassFinishRequestEntity extends BaseRequest {
    public String class_uuid;

    public LiveClassFinishRequestEntity(String url, int method, HttpDataListener listener,String uuid) {
        super(url, method, listener);
        this.class_uuid = uuid;
    }
}
