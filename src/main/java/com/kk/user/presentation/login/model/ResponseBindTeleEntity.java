/*
 * Response holding uid, psd, a submit flag and a reason, each with a plain getter and setter.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.HttpResponse;

public class ResponseBindTeleEntity extends HttpResponse {

    private String uid;
    private String psd;
    /**
     * Boxed Boolean, so getSubmit returns null when the value was never set; unboxing that result
     * into a boolean would throw NullPointerException.
     */
    private Boolean submit;
    private String reason;

    public String getPsd() {
        return psd;
    }

    public String getReason() {
        return reason;
    }

    public Boolean getSubmit() {
        return submit;
    }

    public String getUid() {
        return uid;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubmit(Boolean submit) {
        this.submit = submit;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
