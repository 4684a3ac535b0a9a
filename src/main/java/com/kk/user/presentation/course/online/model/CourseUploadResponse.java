/*
 * A response that reports whether the upload was accepted, with a reason, a points value and its
 * hint, and a report URL.
 */
package com.kk.user.presentation.course.online.model;

import com.kk.http.base.HttpResponse;

public class CourseUploadResponse extends HttpResponse {
    /**
     * Defaults to false when never set, so a missing value reads as not submitted.
     */
    private boolean submit;
    private String reason;
    /**
     * A long, and 0 when unset.
     */
    private long points;
    private String points_hint;
    private String report_url;
    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public String getPoints_hint() {
        return points_hint;
    }

    public void setPoints_hint(String points_hint) {
        this.points_hint = points_hint;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }
}
