/*
 * Queries reserved classes with a string map that always holds user_subject_uuid and adds city,
 * gym and coordinates only when they are set.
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

public class ReservedClassesRequest extends ApiRequest<BookCourseEntity,QueryBookClassRequestEntity> {
    @Override
    protected Call<BookCourseEntity> createCall(QueryBookClassRequestEntity m) {
        Map<String,String> params = new HashMap<>();
        params.put("user_subject_uuid",m.getUser_subject_uuid());
        // TextUtils.isEmpty drops both a null and an empty city.
        if(!TextUtils.isEmpty(m.getCity())) params.put("city",m.getCity());
        // A gym_id of 0 counts as unset and is never sent; lat and lon are left out when null,
        // otherwise sent as their String.valueOf text.
        if(0L!=m.getGym_id()) params.put("gym_id",String.valueOf(m.getGym_id()));
        if(null!=m.getLat()) params.put("lat",String.valueOf(m.getLat()));
        if(null!=m.getLon()) params.put("lon",String.valueOf(m.getLon()));
        return ApiServiceManager.getInstance().getApiService().queryReservedClasses(params);
    }
}
