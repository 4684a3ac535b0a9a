/*
 * Collects the class id, tk_flag and two optional values into one query map and hands it to
 * getCourseSeniority.
 */
package com.kk.user.request;

import android.text.TextUtils;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.fight.RequestCourseSeniority;
import com.kk.user.entity.fight.ResponseCourseSeniority;
import com.kk.user.event.ApiServiceManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Asks for the places left on a class (its quota).
 */
public class CourseSeniorityTask extends ApiRequest<ResponseCourseSeniority, RequestCourseSeniority> {
    @Override
    protected Call<ResponseCourseSeniority> createCall(RequestCourseSeniority m) {
        // Object values let fields of different types share one map.
        Map<String, Object> map = new HashMap<>();
        map.put("classes_id", m.classes_id);
        // classes_id and tk_flag are put in unconditionally.
        map.put("tk_flag", m.tk_flag);
        // old_class_id and user_subject_uuid are left out when not set.
        if (!TextUtils.isEmpty(m.old_class_id)) map.put("old_class_id", m.old_class_id);
        // TextUtils.isEmpty is true for null and for an empty string, so both drop the key; for
        // example, an empty old_class_id with uuid u1 gives a map of classes_id, tk_flag and
        // user_subject_uuid.
        if (!TextUtils.isEmpty(m.user_subject_uuid)) map.put("user_subject_uuid", m.user_subject_uuid);
        return ApiServiceManager.getInstance().getApiService().getCourseSeniority(map);
    }
}
