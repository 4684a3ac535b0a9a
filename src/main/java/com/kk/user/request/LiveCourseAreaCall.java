package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LiveCourseAreaResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads the live course area. The request parameter is never read.
 */
public class LiveCourseAreaCall extends ApiRequest<LiveCourseAreaResponseEntity, BaseRequest>{
    @Override
    protected Call<LiveCourseAreaResponseEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getLiveCourseArea();
    }
}
