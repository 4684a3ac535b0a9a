/*
 * Loads an online course's video detail, choosing between two endpoints by the request's type.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.RequestCourseActionEntity;
import com.kk.user.presentation.course.online.model.ResponseVideoDetailEntity;

import retrofit2.Call;

public class OnlineCourseDetailRequest extends ApiRequest<ResponseVideoDetailEntity, RequestCourseActionEntity> {
    @Override
    protected Call<ResponseVideoDetailEntity> createCall(RequestCourseActionEntity m) {
        // Type 2 routes the id to getCustomOnlineCourseDetail; any other value, say 0 or 1, falls
        // through to getOnlineCourseDetail with the same id.
        if(2==m.getType()){
            return ApiServiceManager.getInstance().getApiService().getCustomOnlineCourseDetail(m.getId());
        }
        return ApiServiceManager.getInstance().getApiService().getOnlineCourseDetail(m.getId());
    }
}
