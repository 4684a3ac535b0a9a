/*
 * Builds the call that creates a report, passing the request's type and start date straight to
 * postCreateReport.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.RequestCreateReportEntity;
import com.kk.user.presentation.me.model.ResponseCreateReportEntity;

import retrofit2.Call;

/**
 * 创建报表
 */

public class CreateReportCall extends ApiRequest<ResponseCreateReportEntity, RequestCreateReportEntity> {

    @Override
    protected Call<ResponseCreateReportEntity> createCall(RequestCreateReportEntity requestEntity) {
        // Type comes first and start date second, the order postCreateReport takes them in.
        return ApiServiceManager.getInstance().getApiService().postCreateReport(requestEntity.getType(),requestEntity.getStartDate());
    }
}
