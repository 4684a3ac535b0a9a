/*
 * Builds the query for adjusting a booked course. It copies the request entity's fields into a
 * string map, leaving out optional ones that are empty, zero or null, and passes the map to
 * queryAdjustCourse.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.BookCourseEntity;
import com.kk.user.presentation.me.model.QueryBookClassRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AdjustCourseQueryCall extends ApiRequest<BookCourseEntity, QueryBookClassRequestEntity> {
    @Override
    protected Call<BookCourseEntity> createCall(QueryBookClassRequestEntity queryBookClassRequestEntity) {
        Map<String, String> map = new HashMap<>();
        // user_subject_uuid is put without a check, so a null value still creates a map entry
        // holding null, which HashMap allows.
        map.put("user_subject_uuid", queryBookClassRequestEntity.getUser_subject_uuid());
		
        if (!TextUtils.isEmpty(queryBookClassRequestEntity.getUser_classes_id()))
            map.put("user_classes_id", queryBookClassRequestEntity.getUser_classes_id());
        if (!TextUtils.isEmpty(queryBookClassRequestEntity.getCity()))
            map.put("city", queryBookClassRequestEntity.getCity());
        // A gym_id of 0 is treated as unset, so an id of 0 can never be sent.
        if (queryBookClassRequestEntity.getGym_id() != 0)
            map.put("gym_id", String.valueOf(queryBookClassRequestEntity.getGym_id()));
        // lat and lon are boxed values checked one at a time, so one can be sent without the
        // other. String.valueOf turns 31.2 into "31.2".
        if (queryBookClassRequestEntity.getLat() != null)
            map.put("lat", String.valueOf(queryBookClassRequestEntity.getLat()));
        if (queryBookClassRequestEntity.getLon() != null)
            map.put("lon", String.valueOf(queryBookClassRequestEntity.getLon()));

        return ApiServiceManager.getInstance().getApiService().queryAdjustCourse(map);
    }
}
