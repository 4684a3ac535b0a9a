/*
 * Response holding uid, psd and two primitive flags, with getters and setters.
 */
package com.kk.user.presentation.login.model;

import com.kk.http.base.HttpResponse;

public class ResponseThirdPartLoginEntity extends HttpResponse {

    private String uid;
    private String psd;
    /**
     * Primitive booleans default to false, so an unset submit or teleregister reads false, never
     * null.
     */
    private boolean submit;
    private boolean teleregister;

    public String getPsd() {
        return psd;
    }

    public boolean getSubmit() {
        return submit;
    }

    public boolean getTeleregister() {
        return teleregister;
    }

    public String getUid() {
        return uid;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }

    /**
     * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
     * NullPointerException; setTeleregister behaves the same.
     */
    public void setSubmit(Boolean submit) {
        this.submit = submit;
    }

    public void setTeleregister(Boolean teleregister) {
        this.teleregister = teleregister;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
