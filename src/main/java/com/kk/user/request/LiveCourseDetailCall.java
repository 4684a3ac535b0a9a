/*
 * Loads live course details through getApiServiceNew. It hands the whole request entity to
 * getLiveCourseDetail instead of picking out single fields.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.LiveCourseDetailRequestEntity;
import com.kk.user.entity.live.LiveCourseDetailResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class LiveCourseDetailCall extends ApiRequest<LiveCourseDetailResponseEntity,LiveCourseDetailRequestEntity>{
    @Override
    protected Call<LiveCourseDetailResponseEntity> createCall(LiveCourseDetailRequestEntity liveCourseDetailRequestEntity) {
        return ApiServiceManager.getInstance().getApiServiceNew().getLiveCourseDetail(liveCourseDetailRequestEntity);
    }
}
