/*
 * Response to a gift exchange, holding two boolean flags and a hint string as public fields.
 */
package com.kk.user.presentation.store.model;

import com.kk.http.base.HttpResponse;

public class ResponseExchangeGiftEntity extends HttpResponse {
    public boolean ismail;
    public boolean submit;
    public String hint;
}
