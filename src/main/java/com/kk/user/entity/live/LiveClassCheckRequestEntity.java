/*
 * Request carrying one class identifier in the public class_uuid field, after BaseRequest takes
 * the url, method and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveClassCheckRequestEntity extends BaseRequest {
    public String class_uuid;

    public LiveClassCheckRequestEntity(String url, int method, HttpDataListener listener,String classUUID) {
        super(url, method, listener);
        class_uuid = classUUID;
    }
}
