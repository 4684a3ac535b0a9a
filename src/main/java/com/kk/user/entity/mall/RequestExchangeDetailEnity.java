/*
 * Request that carries one integer id; url, method and listener go unchanged to the BaseRequest
 * constructor.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExchangeDetailEnity  extends BaseRequest {

    public int id;

    public RequestExchangeDetailEnity(String url, int method, HttpDataListener listener,int pid) {
        super(url, method, listener);
        id = pid;
    }
}
