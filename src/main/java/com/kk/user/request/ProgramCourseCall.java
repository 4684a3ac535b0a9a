/*
 * Fetches the course program by calling getPollQueryV2.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.ResponseProgramCourseEntity;

import retrofit2.Call;

/**
 * 获取课程方案
 */

public class ProgramCourseCall extends ApiRequest<ResponseProgramCourseEntity, BaseRequest> {
    @Override
    protected Call<ResponseProgramCourseEntity> createCall(BaseRequest courseEntity) {
        // The request argument is ignored, and getPollQueryV2 is called with no parameters.
        return ApiServiceManager.getInstance().getApiService().getPollQueryV2();
    }
}
