/*
 * Supplies the request behind the class training report: createCall hands only the entity's
 * classes_id to getSportReportNew, so no other field of the request entity reaches the server.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.messagepop.model.RequestSportReportEntity;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;

import retrofit2.Call;

/**
 * Loads a class's training report with its comment form.
 */
public class ReportInfoTask extends ApiRequest<ResponseSportReportEntity, RequestSportReportEntity> {
    @Override
    protected Call<ResponseSportReportEntity> createCall(RequestSportReportEntity m) {
        return ApiServiceManager.getInstance().getApiService().getSportReportNew(m.classes_id);
    }
}
