/*
 * Builds the call that cancels a course booking. The class ids and, when present, the subject uuid
 * are sent as a string map body.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CancelBookCourseRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 退出预约
 * user_subject_uuid 参数可选
 */

public class CancelBookCourseCall extends ApiRequest<SubmitEntity, CancelBookCourseRequestEntity> {
    @Override
    protected Call<SubmitEntity> createCall(CancelBookCourseRequestEntity cancelBookCourseRequestEntity) {
        Map<String,String> body = new HashMap<>();
        // Both class ids pass through String.valueOf, so numeric ids become their decimal text,
        // for example 42 becomes "42".
        body.put("classes_id",String.valueOf(cancelBookCourseRequestEntity.getClasses_id()));
        body.put("user_classes_id",String.valueOf(cancelBookCourseRequestEntity.getUser_classes_id()));
        // The subject uuid is optional. It is added only when non-null and non-empty, so an empty
        // string leaves the key out of the body entirely.
        if (!TextUtils.isEmpty(cancelBookCourseRequestEntity.getUser_subject_uuid())){
            body.put("user_subject_uuid",String.valueOf(cancelBookCourseRequestEntity.getUser_subject_uuid()));
        }
        return ApiServiceManager.getInstance().getApiService().postCancelBookCourse(body);
    }
}
