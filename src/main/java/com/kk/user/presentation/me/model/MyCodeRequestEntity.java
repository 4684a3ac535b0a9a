/*
 * Request with no parameters beyond the url, method and listener passed on to BaseRequest.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class MyCodeRequestEntity extends BaseRequest {

    public MyCodeRequestEntity(String url, int method, HttpDataListener listener) {
        super(url, method, listener);
    }
}
