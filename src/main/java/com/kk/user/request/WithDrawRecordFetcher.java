/*
 * Builds the Retrofit call for getWithDrawRecord, which takes no parameters and returns a
 * WithDrawRecordResponseEntity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.WithDrawRecordResponseEntity;

import retrofit2.Call;

/**
 * 用户提现记录接口
 */
public class WithDrawRecordFetcher extends ApiRequest<WithDrawRecordResponseEntity, BaseRequest> {
    /**
     * The BaseRequest argument is unused, so no paging or filter values can pass through this
     * fetcher.
     */
    @Override
    protected Call<WithDrawRecordResponseEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getWithDrawRecord();
    }
}
