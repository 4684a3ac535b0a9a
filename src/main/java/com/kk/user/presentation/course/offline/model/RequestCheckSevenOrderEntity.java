/*
 * Request holding one public order_uuid, set by the constructor alongside the url, method and
 * listener handed to BaseRequest.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCheckSevenOrderEntity extends BaseRequest {
    public String order_uuid;

    public RequestCheckSevenOrderEntity(String url, int method, HttpDataListener httpDataListener, String order_uuid) {
        super(url, method, httpDataListener);
        this.order_uuid = order_uuid;
    }
}
