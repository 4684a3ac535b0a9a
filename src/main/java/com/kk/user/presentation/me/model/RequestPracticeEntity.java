/*
 * Carries an int type, a start date string and an int p for a practice request; the constructor
 * takes each after the three BaseRequest arguments, and with getters only they stay fixed once
 * constructed.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;

public class RequestPracticeEntity extends BaseRequest {

    private int type;
    private String startDate;
    private int p;


    public RequestPracticeEntity(String req, int post, HttpDataListener l, int type, String startDate,int p) {
        super(req, post, l);
        this.type = type;
        this.startDate = startDate;
        this.p=p;
    }

    public int getP() {
        return p;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }
}
