package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

/**
 * Asks for the private course price list; it carries only the tag, the code and the listener.
 */
public class PriceTagRequest extends BaseRequest {

    public PriceTagRequest(String tag, int requestCode, HttpDataListener listener) {
        super(tag, requestCode, listener);
    }
}
