/*
 * Response telling whether a phone number is bound and which one.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class ResponseQueryBindTelEntity extends HttpResponse {
    public boolean has_tele_bind;
    public String tele;
}
