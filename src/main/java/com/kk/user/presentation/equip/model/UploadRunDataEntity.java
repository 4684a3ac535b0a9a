/*
 * Response model built on HttpResponse that carries a report URL, a run uuid and a submit flag for
 * a run. Each field has a plain getter and setter and no other logic; submit reads false until it
 * is set.
 */
package com.kk.user.presentation.equip.model;

import com.kk.http.base.HttpResponse;

public class UploadRunDataEntity extends HttpResponse {

    private String report_url;
    private String run_uuid;
    private boolean submit;

    public String getReport_url() {
        return report_url;
    }

    public String getRun_uuid() {
        return run_uuid;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setRun_uuid(String run_uuid) {
        this.run_uuid = run_uuid;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
