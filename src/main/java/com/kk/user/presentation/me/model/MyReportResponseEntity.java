package com.kk.user.presentation.me.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

/**
 * Exposes the reports list as a public field with no logic.
 */
public class MyReportResponseEntity extends HttpResponse {
    public List<MyReportItemEntity> reports;
}
