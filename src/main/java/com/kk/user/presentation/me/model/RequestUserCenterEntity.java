/*
 * Carries an int type and a start date string for a user-center request; its constructor has the
 * same shape as the report-creation request entity's, and there are no setters.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestUserCenterEntity extends BaseRequest {

    private int type;
    private String startDate;




    public RequestUserCenterEntity(String req, int post, HttpDataListener l, int type, String startDate) {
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
