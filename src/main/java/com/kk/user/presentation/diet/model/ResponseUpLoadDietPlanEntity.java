package com.kk.user.presentation.diet.model;

import com.kk.http.base.HttpResponse;

/**
 * Whether a diet plan or record was saved, and why not.
 */
public class ResponseUpLoadDietPlanEntity extends HttpResponse {
    private boolean submit;
    private String reason;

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
}
