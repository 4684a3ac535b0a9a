/*
 * Builds the Retrofit call for a page of practice records. It sends the period type, the start
 * date and the page value p, in that order, to getParcticeRecord.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestPracticeEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;

import retrofit2.Call;

/**
 * Loads a page of the user's practice records of a period.
 */
public class PracticeTask extends ApiRequest<ResponsePracticeRecordEntity, RequestPracticeEntity> {
    @Override
    protected Call<ResponsePracticeRecordEntity> createCall(RequestPracticeEntity m) {
        return ApiServiceManager.getInstance().getApiService().getParcticeRecord(m.getType(), m.getStartDate(), m.getP());
    }
}
