/*
 * Request for one coach: coach_id is private with a getter and no setter, so it keeps the
 * constructor's value; the id comes before url in the parameter list.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestCoachDetailEntity extends BaseRequest {
    private String coach_id;

    public String getCoach_id() {
        return coach_id;
    }

    public RequestCoachDetailEntity(String coach_id, String url, int methos, HttpDataListener httpDataListener) {
        super(url, methos, httpDataListener);
        this.coach_id = coach_id;
    }
}
