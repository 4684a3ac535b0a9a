/*
 * Holds one public user_uuid, set by the constructor right after the other three arguments go to
 * BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestQrCodeEntity extends BaseRequest {

    public String user_uuid;

    public RequestQrCodeEntity(String user_uuid, String req, int post, HttpDataListener l) {
        super(req, post, l);

        this.user_uuid = user_uuid;
    }


}
