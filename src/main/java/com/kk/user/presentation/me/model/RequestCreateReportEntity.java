/*
 * Carries an int type and a start date string for a report-creation request; the constructor takes
 * both after the three BaseRequest arguments, and neither has a setter.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCreateReportEntity extends BaseRequest {

    private int type;
    private String startDate;

    public RequestCreateReportEntity(String req, int post, HttpDataListener l, int type, String startDate) {
        super(req, post, l);
        this.type = type;
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }
}
