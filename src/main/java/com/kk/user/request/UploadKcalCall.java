/*
 * Uploads a workout's calorie result as a string map. Six fields are always sent, plus an optional
 * summary uuid and optional device parameters.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.course.online.model.CourseUploadEntity;
import com.kk.user.presentation.course.online.model.CourseUploadResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 上传kcal
 */

public class UploadKcalCall extends ApiRequest<CourseUploadResponse, CourseUploadEntity> {
    @Override
    protected Call<CourseUploadResponse> createCall(CourseUploadEntity courseUploadEntity) {
        Map<String,String> map = new HashMap<>();
        // These six keys are put unconditionally, so the body always holds duration, sport type,
        // calorie, course code, all_aciton and current_action, even when a value is null.
        map.put("duration",courseUploadEntity.getDuration());
        map.put("sport_type",courseUploadEntity.getSport_type());
        map.put("calorie",courseUploadEntity.getCalorie());
        map.put("course_code",courseUploadEntity.getCourse_code());
        map.put("all_aciton",courseUploadEntity.getAll_aciton());
        map.put("current_action",courseUploadEntity.getCurrent_action());

        // The text "none" marks an absent summary uuid and leaves the key out. getSummary_uuid
        // must not return null, because equals is called on it.
        if (!courseUploadEntity.getSummary_uuid().equals("none")){
            map.put("summary_uuid",courseUploadEntity.getSummary_uuid());            //有可能没有
        }

        // Device parameters are added only when non-null and non-empty. An empty string omits the
        // key rather than sending a blank value.
        if (!TextUtils.isEmpty(courseUploadEntity.getBle_device_params())){
            map.put("ble_device_params",courseUploadEntity.getBle_device_params());
        }

        return ApiServiceManager.getInstance().getApiService().addUpLoadKcal(map);
    }
}
