/*
 * Request that adds a class id string, set at construction and read through getClassId, to what
 * BaseRequest holds.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class SportReportUrlRequestEntity extends BaseRequest {
    private String mClassId;

    public SportReportUrlRequestEntity(String key, int requestMethod, HttpDataListener listener,String classId) {
        super(key, requestMethod, listener);
        this.mClassId = classId;
    }

    public String getClassId() {
        return mClassId;
    }
}
