/*
 * Request holding one user uuid. The field is private and only the constructor assigns it, so
 * nothing in the class changes it afterwards and the getter is the only read path.
 */
package com.kk.user.entity.mall;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestExchangeGoodsListEntity extends BaseRequest {
    private String userUuid;

    public RequestExchangeGoodsListEntity(String url, int method, HttpDataListener listener,String pUserUuid) {
        super(url, method, listener);
        userUuid = pUserUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }
}
