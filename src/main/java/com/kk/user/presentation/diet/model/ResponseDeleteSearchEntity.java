/*
 * Response with one boolean, read through isOk; it is false unless it has been set.
 */
package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

/**
 * Whether a search word was deleted.
 */
public class ResponseDeleteSearchEntity extends HttpResponse {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
