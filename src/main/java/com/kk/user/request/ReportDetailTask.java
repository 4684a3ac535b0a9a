/*
 * Builds the Retrofit call for the url of one class's training report. The entity's class id is
 * getSportReport's only argument, and the response carries the url rather than the report itself.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;

import retrofit2.Call;

/**
 * Loads the url of a class's training report.
 */
public class ReportDetailTask extends ApiRequest<SportReportUrlResponseEntity, SportReportUrlRequestEntity> {
    @Override
    protected Call<SportReportUrlResponseEntity> createCall(SportReportUrlRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().getSportReport(m.getClassId());
    }
}
