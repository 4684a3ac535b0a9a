/*
 * Carries the old and new password strings for a password change request. Both come first in the
 * constructor, ahead of the url, HTTP method and listener, and neither has a setter.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestModifyPassWordEntity extends BaseRequest {
    private String old_psw;
    private String new_psw;

    public String getNew_psw() {
        return new_psw;
    }

    public String getOld_psw() {
        return old_psw;
    }

    public RequestModifyPassWordEntity(String old_psw, String new_psw, String url, int post, HttpDataListener l) {
        super(url, post, l);
        this.old_psw = old_psw;
        this.new_psw = new_psw;
    }
}
