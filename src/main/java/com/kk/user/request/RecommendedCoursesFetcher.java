/*
 * Builds the Retrofit call for getSportPromotedCourse, which takes no parameters and returns a
 * RecomCoursesEntity.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;

import retrofit2.Call;

/**
 * 获取推荐课程列表(训练)接口
 */
public class RecommendedCoursesFetcher extends ApiRequest<RecomCoursesEntity, BaseRequest> {
    /**
     * The BaseRequest argument is never read, so a null or empty request gives the same call.
     */
    @Override
    protected Call<RecomCoursesEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getSportPromotedCourse();
    }
}
