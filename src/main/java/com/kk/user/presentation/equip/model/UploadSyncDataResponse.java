/*
 * Response model on HttpResponse holding a success flag, which is false until set, and a reason
 * string, each with a plain getter and setter.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

public class UploadSyncDataResponse extends HttpResponse {

    private boolean succ;
    private String reason;

    public String getReason() {
        return reason;
    }

    public boolean isSucc() {
        return succ;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSucc(boolean succ) {
        this.succ = succ;
    }
}
