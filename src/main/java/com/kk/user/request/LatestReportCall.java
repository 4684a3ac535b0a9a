/*
 * Fetches the latest report of a given type, passing only the type from the request entity to
 * queryLatestReport.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.LatestReportRequestEntity;
import com.kk.user.presentation.me.model.LatestReportResponseEntity;

import retrofit2.Call;

public class LatestReportCall extends ApiRequest<LatestReportResponseEntity, LatestReportRequestEntity> {
    @Override
    protected Call<LatestReportResponseEntity> createCall(LatestReportRequestEntity latestReportRequestEntity) {
        // Type is the sole argument, so every other field of the entity is ignored.
        return ApiServiceManager.getInstance().getApiService().queryLatestReport(latestReportRequestEntity.getType());
    }
}
