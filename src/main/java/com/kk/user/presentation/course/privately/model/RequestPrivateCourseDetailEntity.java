/*
 * Request carrying a gym id and a date for the session details of that gym on that day. Both
 * values are set once and are read-only afterwards.
 */
package com.kk.user.presentation.course.privately.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestPrivateCourseDetailEntity extends BaseRequest {
    private String mGymId;
    private String mDate;

    public RequestPrivateCourseDetailEntity(String mGymId, String mDate, String url, int method, HttpDataListener httpListener) {
        super(url, method, httpListener);
        this.mGymId = mGymId;
        this.mDate = mDate;
    }

    public String getDate() {
        return mDate;
    }

    public String getGymId() {
        return mGymId;
    }
}
