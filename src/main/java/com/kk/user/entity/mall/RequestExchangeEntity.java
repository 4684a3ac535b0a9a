/*
 * Request that pairs an integer id with a user uuid, both public fields set once in the
 * constructor, while url, method and listener pass straight to BaseRequest.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExchangeEntity extends BaseRequest {

    public int id;
    public String userUuid;

    public RequestExchangeEntity(String url, int method, HttpDataListener listener,int pid,String pUserUuid) {
		super(url, method, listener);
        id = pid;
        userUuid = pUserUuid;
	}
}
