/*
 * Builds the report-url call. createCall reads the uuid through m.getUUid() and passes it alone to
 * getSportReportV2, so the request entity must hold the uuid of the wanted report when the call is
 * created.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.SportReportUrlRequestEntityV2;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntityV2;

import retrofit2.Call;

/**
 * Loads the url of a training report by its uuid.
 */
public class SportReportTask extends ApiRequest<SportReportUrlResponseEntityV2, SportReportUrlRequestEntityV2> {
    @Override
    protected Call<SportReportUrlResponseEntityV2> createCall(SportReportUrlRequestEntityV2 m) {
        return ApiServiceManager.getInstance().getApiService().getSportReportV2(m.getUUid());
    }
}
