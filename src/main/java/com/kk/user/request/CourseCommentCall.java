/*
 * Posts a course evaluation as a string map. Class id, comment and mark are always sent, while
 * coach id and tags are sent only when set.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.SubmitCourseCommentRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 课程评价
 */

public class CourseCommentCall extends ApiRequest<SubmitEntity, SubmitCourseCommentRequestEntity> {

    @Override
    protected Call<SubmitEntity> createCall(SubmitCourseCommentRequestEntity requestEntity) {
        Map<String, String> body = new HashMap<>();
        body.put("classes_id", String.valueOf(requestEntity.getClassId()));
        // A coach id of 0 means none is sent. For example, coach 12 adds coach_id=12 and coach 0
        // omits the key.
        if (requestEntity.getCoachId() != 0){
            body.put("coach_id", String.valueOf(requestEntity.getCoachId()));
        }
        body.put("comment", String.valueOf(requestEntity.getComment()));
        body.put("mark", String.valueOf(requestEntity.getMark()));
        // Tags are sent only when the string is non-null and non-empty, so a blank tag string
        // never reaches the server.
        if (!TextUtils.isEmpty(requestEntity.getTag()))
            body.put("tags", requestEntity.getTag());


        return ApiServiceManager.getInstance().getApiService().postCourseComment(body);
    }
}
