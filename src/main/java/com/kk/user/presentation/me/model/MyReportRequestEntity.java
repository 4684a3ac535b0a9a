/*
 * Carries a page length, a user report id and a first value for a report-list request; only the
 * constructor assigns them, and with getters alone they stay fixed after construction.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class MyReportRequestEntity extends BaseRequest {
    private int pageLength;

    private long userReportId;

    private int first;

    public MyReportRequestEntity(String method, int httpMethod, HttpDataListener httpDataListener, int pageLength, long userReportId, int first) {
        super(method, httpMethod, httpDataListener);
        this.pageLength = pageLength;
        this.userReportId = userReportId;
        this.first = first;
    }

    public int getFirst() {
        return first;
    }

    public int getPageLength() {
        return pageLength;
    }

    public long getUserReportId() {
        return userReportId;
    }
}
