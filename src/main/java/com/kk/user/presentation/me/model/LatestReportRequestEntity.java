/*
 * Request for the latest report, adding one int type to what BaseRequest holds.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class LatestReportRequestEntity extends BaseRequest{

    /**
     * Set only in the constructor, and no setter exists.
     */
    private int type;

    public LatestReportRequestEntity(String url, int method, HttpDataListener listener, int type) {
        super(url, method, listener);
        this.type = type;

    }

    public int getType() {
        return type;
    }
}
