/*
 * Fetches the course timetable for one month, passing year and month from the request entity.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.offline.model.RequestTimeTableEntity;
import com.kk.user.presentation.course.offline.model.ResponseTimeTableEntity;

import retrofit2.Call;

public class TimeTableCall extends ApiRequest<ResponseTimeTableEntity, RequestTimeTableEntity> {
    @Override
    protected Call<ResponseTimeTableEntity> createCall(RequestTimeTableEntity timeTableEntity) {
        // Year comes first and month second, matching the parameter order of getTimeTable.
        return ApiServiceManager.getInstance().getApiService().getTimeTable(timeTableEntity.getYear(), timeTableEntity.getMonth());
    }
}
