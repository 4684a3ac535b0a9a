/*
 * Serializable response reporting a withdraw request's result as a reason string and a submit
 * flag.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.io.Serializable;

public class ResponseRewardWithdrawEntity extends HttpResponse implements Serializable {
    public String reason;
    public boolean submit;
}
