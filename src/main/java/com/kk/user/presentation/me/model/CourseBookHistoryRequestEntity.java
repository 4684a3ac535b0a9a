/*
 * Request for a subject's booking history, keyed by the user subject uuid given at construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class CourseBookHistoryRequestEntity extends BaseRequest {

    private String mUserSubjectUuid;

    public CourseBookHistoryRequestEntity(String url, int method, HttpDataListener listener, String mUserSubjectUuid) {
        super(url, method, listener);
        this.mUserSubjectUuid = mUserSubjectUuid;
    }

    /**
     * The getter keeps the lowercase m in its name, so callers must use getmUserSubjectUuid.
     */
    public String getmUserSubjectUuid() {
        return mUserSubjectUuid;
    }

}
