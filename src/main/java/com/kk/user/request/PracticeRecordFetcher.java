/*
 * Builds the Retrofit call for getDataCenterPartion from the type, offset and limit of a
 * CenterDataPartionsRequestEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.CenterDataPartionsRequestEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;

import retrofit2.Call;

public class PracticeRecordFetcher extends ApiRequest<ResponsePracticeRecordEntity, CenterDataPartionsRequestEntity> {

    @Override
    protected Call<ResponsePracticeRecordEntity> createCall(CenterDataPartionsRequestEntity centerDataPartionsRequestEntity) {
        // The values go positionally as type, offset, limit, matching the parameters of
        // getDataCenterPartion. None of them is range-checked here.
        return ApiServiceManager.getInstance().getApiService().getDataCenterPartion(centerDataPartionsRequestEntity.getType(), centerDataPartionsRequestEntity.getOffset(), centerDataPartionsRequestEntity.getLimit());
    }
}
