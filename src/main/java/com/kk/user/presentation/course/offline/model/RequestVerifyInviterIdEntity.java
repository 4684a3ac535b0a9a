/*
 * Request carrying an inviter_id and an isPackage flag, both private and exposed only through
 * getters, so they keep the constructor's values; the flag is a primitive boolean and cannot be
 * null.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestVerifyInviterIdEntity extends BaseRequest {
    private String inviter_id;
    private boolean isPackage;

    public boolean isPackage() {
        return isPackage;
    }

    public RequestVerifyInviterIdEntity(String inviter_id, boolean isPackage, String url, int methos, HttpDataListener httpDataListener) {
        super(url, methos, httpDataListener);
        this.inviter_id = inviter_id;
        this.isPackage = isPackage;
    }

    public String getInviter_id() {
        return inviter_id;
    }


}
