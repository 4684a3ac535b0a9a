/*
 * Gathers seven string fields of a CourseSummaryRequest into a form map through a null-skipping
 * helper and posts the map with addUpSummary.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.CourseSummaryRequest;
import com.kk.user.presentation.course.online.model.CourseSummaryResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Uploads the summary of a finished course.
 */
public class CourseSummaryTask extends ApiRequest<CourseSummaryResponse, CourseSummaryRequest> {
    @Override
    protected Call<CourseSummaryResponse> createCall(CourseSummaryRequest m) {
        Map<String, String> map = new HashMap<>();
        // Retrofit rejects a null field value, so unset fields are left out.
        put(map, "course_name", m.course_name);
        put(map, "summary_json", m.summary_json);
        put(map, "sport_type", m.sport_type);
        put(map, "course_code", m.course_code);
        put(map, "classes_id", m.classes_id);
        put(map, "classes_times", m.classes_times);
        put(map, "user_difficulty", m.user_difficulty);
        // Example: with only course_name and classes_id set, the map holds those two keys and
        // nothing else is sent.
        return ApiServiceManager.getInstance().getApiService().addUpSummary(map);
    }

    private static void put(Map<String, String> map, String key, String value) {
        // Only null is skipped; an empty string is still put, so the key goes out with a blank
        // value.
        if (value != null) map.put(key, value);
    }
}
