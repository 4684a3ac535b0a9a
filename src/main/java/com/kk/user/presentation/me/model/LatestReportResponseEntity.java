/*
 * Reply with a has_report flag, the physical_report_h5 string and a hint.
 */
package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

public class LatestReportResponseEntity extends HttpResponse {

    public boolean has_report;
    public String physical_report_h5;
    public String report_hint;
}
