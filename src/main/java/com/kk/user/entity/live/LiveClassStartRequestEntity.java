/*
 * Request carrying a class identifier in class_uuid and a string is_skip value, both copied from
 * the constructor after BaseRequest takes the url, method and listener.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LiveClassStartRequestEntity extends BaseRequest {
    public String class_uuid;
    public String is_skip;

    public LiveClassStartRequestEntity(String url, int method, HttpDataListener listener,String uuid,String skip) {
        super(url, method, listener);
        class_uuid = uuid;
        is_skip = skip;
    }
}
