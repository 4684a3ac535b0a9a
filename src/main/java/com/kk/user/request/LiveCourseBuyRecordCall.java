/*
 * Fetches the live-course purchase records through getLiveCourseBuyRecord. The BaseRequest
 * parameter is ignored, so the call carries no parameters from the caller.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LiveCourseBuyRecordResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class LiveCourseBuyRecordCall extends ApiRequest<LiveCourseBuyRecordResponseEntity,BaseRequest>{
    @Override
    protected Call<LiveCourseBuyRecordResponseEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getLiveCourseBuyRecord();
    }
}
