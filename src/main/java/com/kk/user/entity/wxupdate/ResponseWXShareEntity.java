/*
 * Response carrying a long point count, a hint text, a reason text and a submit flag, each with a
 * plain getter and setter and no checks. Values never set read as 0, null and false.
 */
package com.kk.user.entity.wxupdate;

import com.kk.http.base.HttpResponse;

public class ResponseWXShareEntity extends HttpResponse {

    private long points;
    private String points_hint;
    private String reason;
    /**
     * The boolean is read through isSubmit rather than a get-prefixed method, following the
     * JavaBean naming rule for boolean properties.
     */
    private boolean submit;

    public long getPoints() {
        return points;
    }

    public String getPoints_hint() {
        return points_hint;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public void setPoints_hint(String points_hint) {
        this.points_hint = points_hint;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
