/*
 * Builds the Retrofit call for the course list from a map of an optional user_subject_id plus
 * length and available.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.MyCourseRequestEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MyCourseFetcher extends ApiRequest<MyCourseResponseEntity, MyCourseRequestEntity> {

    @Override
    protected Call<MyCourseResponseEntity> createCall(MyCourseRequestEntity requestEntity) {
        Map<String, String> map = new HashMap<>();
        // A zero user subject ID is left out. For example, ID 0, length 10 and available 1 give
        // {length=10, available=1}, while ID 7 also adds user_subject_id=7.
        if (requestEntity.getmUserSubjectId() != 0) {
            map.put("user_subject_id", String.valueOf(requestEntity.getmUserSubjectId()));
        }
        map.put("length", String.valueOf(requestEntity.getmLength()));
        map.put("available", String.valueOf(requestEntity.getAvailable()));
        return ApiServiceManager.getInstance().getApiService().getCourseList(map);
    }

}
