/*
 * Report-creation reply kept in private fields, each with a plain getter and setter; no method
 * computes or checks anything, so every value is exactly what was last stored.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class ResponseCreateReportEntity extends HttpResponse {

    /**
     * scheme_id, subject_show_id and next_qid are longs, so they start at zero until set.
     */
    private long scheme_id;
    /**
     * info1, info2 and info3 are three separate strings with no link between them in this class.
     */
    private String info1;
    private String info2;
    private String info3;
    private long subject_show_id;
    private String report_title;
    private String share_url;
    private String share_title;
    private String share_text;
    private String reason;
    private String reportUrl;
    private long next_qid;
    /**
     * Null until setSubject runs.
     */
    private SubjectEntity subject;

    private boolean submit;
    /**
     * The explicit false matches the default for a boolean field, so alert and submit both start
     * false.
     */
    private boolean alert = false;

    public long getScheme_id() {
        return scheme_id;
    }

    public String getInfo1() {
        return info1;
    }

    public String getInfo2() {
        return info2;
    }

    public String getInfo3() {
        return info3;
    }

    public long getSubject_show_id() {
        return subject_show_id;
    }

    public String getReport_title() {
        return report_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    /**
     * The boolean getters use the is prefix, while every other field uses get.
     */
    public boolean isSubmit() {
        return submit;
    }

    public boolean isAlert() {
        return alert;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getReason() {
        return reason;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public long getNext_qid() {
        return next_qid;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    /**
     * Setters return void, so they cannot be chained; each call changes only its own field.
     */
    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setScheme_id(long scheme_id) {
        this.scheme_id = scheme_id;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public void setSubject_show_id(long subject_show_id) {
        this.subject_show_id = subject_show_id;
    }


    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setNext_qid(long next_qid) {
        this.next_qid = next_qid;
    }

    /**
     * Returns the stored SubjectEntity reference itself, so changes made through it show in this
     * response.
     */
    public SubjectEntity getSubject() {
        return subject;
    }

    public void setSubject(SubjectEntity subject) {
        this.subject = subject;
    }
}
