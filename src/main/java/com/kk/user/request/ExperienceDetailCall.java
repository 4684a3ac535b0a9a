/*
 * Builds the Retrofit call for an experience course's detail. It packs the entity's
 * subject_show_id into a one-entry map and passes that map to getExperienceCourseDetail, returning
 * the call without running it.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestExperienceDetailEntity;
import com.kk.user.presentation.course.offline.model.ResponseExperienceDetailEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads the detail of an experience course.
 */
public class ExperienceDetailCall extends ApiRequest<ResponseExperienceDetailEntity, RequestExperienceDetailEntity> {
    @Override
    protected Call<ResponseExperienceDetailEntity> createCall(RequestExperienceDetailEntity m) {
        // The key becomes the parameter name in the request, so renaming it changes what the
        // server receives.
        Map<String, String> map = new HashMap<>();
        map.put("subject_show_id", m.subject_show_id);
        return ApiServiceManager.getInstance().getApiService().getExperienceCourseDetail(map);
    }
}
