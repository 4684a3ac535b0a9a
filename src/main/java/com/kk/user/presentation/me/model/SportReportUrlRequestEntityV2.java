/*
 * Variant of the report URL request keyed by a uuid string instead of a class id, set once at
 * construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class SportReportUrlRequestEntityV2 extends BaseRequest{

    private String mUUid;

    public SportReportUrlRequestEntityV2(String key, int requestMethod, HttpDataListener listener,String uuid) {
        super(key, requestMethod, listener);
        this.mUUid = uuid;
    }

    public String getUUid() {
        return mUUid;
    }
}
