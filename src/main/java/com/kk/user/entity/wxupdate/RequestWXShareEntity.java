/*
 * Request carrying one action_type string, a public field that stays writable after construction,
 * while url, method and listener go unchanged to the BaseRequest constructor.
 */
package com.kk.user.entity.wxupdate;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestWXShareEntity extends BaseRequest {

    public String action_type;

    public RequestWXShareEntity(String url, int method, HttpDataListener listener,String pAction_type) {
        super(url, method, listener);
        action_type = pAction_type;
    }
}
