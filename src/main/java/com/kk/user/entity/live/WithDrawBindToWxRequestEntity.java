/*
 * Request object that hands path, type and listener to BaseRequest and carries one public code
 * string, set at construction.
 */
package com.kk.user.entity.live;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class WithDrawBindToWxRequestEntity  extends BaseRequest {

    public String code;

    public WithDrawBindToWxRequestEntity(String path, int type, HttpDataListener listener,String code)
    {
        super(path, type,listener);
        this.code = code;
    }
}
