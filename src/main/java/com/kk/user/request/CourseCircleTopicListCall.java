/*
 * Builds a topic-list query for a course circle from string fields, skips the empty ones, and
 * always sends the map to getCircleTopicList.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.online.model.RequestCourseCircleEntity;
import com.kk.user.presentation.discovery.model.CircleEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CourseCircleTopicListCall extends ApiRequest<CircleEntity,RequestCourseCircleEntity> {

    @Override
    protected Call<CircleEntity> createCall(RequestCourseCircleEntity requestCourseCircleEntity) {
        Map<String, String> map = new HashMap<>();

        // length is already a string, so it is forwarded unchanged. A null or empty length is left
        // out.
        if (!TextUtils.isEmpty(requestCourseCircleEntity.getLength()))
            map.put("length", requestCourseCircleEntity.getLength());
        if (!TextUtils.isEmpty(requestCourseCircleEntity.getCircleID()))
            map.put("circleID", requestCourseCircleEntity.getCircleID());
        // A topic id of "0" is treated like an empty one and left out. For example, "0" gives a
        // map with no topicID, while "17" adds topicID=17.
        if (!TextUtils.isEmpty(requestCourseCircleEntity.getTopicID()) && !TextUtils.equals("0",requestCourseCircleEntity.getTopicID()))
            map.put("topicID", requestCourseCircleEntity.getTopicID());
        // Unlike CircleTopicListCall, this class has no branch for a single user's list.
        return ApiServiceManager.getInstance().getApiService().getCircleTopicList(map);
    }
}
