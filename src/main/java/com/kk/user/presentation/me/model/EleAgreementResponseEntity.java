/*
 * Response carrying its own code, msg and res fields.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class EleAgreementResponseEntity extends HttpResponse {

    public int code;

    public String msg;

    public String res;

}
