/*
 * Request for a list of exchanged courses, adding a length and a subject code id to what
 * BaseRequest holds.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class ExchangedCourseListRequestEntity extends BaseRequest{

    /**
     * Both values are set once in the constructor and have no setters.
     */
    private int length;
    private long subjectCodeId;

    public ExchangedCourseListRequestEntity(String url, int method, HttpDataListener listener, int length, long subjectCodeId) {
        super(url, method, listener);

        this.length = length;
        this.subjectCodeId = subjectCodeId;

    }

    public int getLength() {
        return length;
    }

    public long getSubjectCodeId() {
        return subjectCodeId;
    }
}
