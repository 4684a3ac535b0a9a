/*
 * Builds the topic-list query for a circle or for a single user. Optional filters go into a string
 * map, and whether a user uuid is present decides which endpoint receives the map.
 */
package com.kk.user.request;

import android.text.TextUtils;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.CircleTopicListRequestEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CircleTopicListCall extends ApiRequest<CircleEntity, CircleTopicListRequestEntity> {

    @Override
    protected Call<CircleEntity> createCall(CircleTopicListRequestEntity requestEntity) {
        Map<String, String> map = new HashMap<>();
        // A length of zero or less leaves the page size out of the map.
        if (requestEntity.getLength() > 0) {
            map.put("length", String.valueOf(requestEntity.getLength()));
        }

        if (!TextUtils.isEmpty(requestEntity.getCircleID())) {
            map.put("circleID", requestEntity.getCircleID());
        }

        // topicID is added only when the request code is 51, and then without an empty check, so a
        // null topic id becomes a null map value.
        if (requestEntity.getRequestCode() == 51) {
            map.put("topicID", requestEntity.getTopicID());
        }

        if (!TextUtils.isEmpty(requestEntity.getGymId())) {
            map.put("gym_id", requestEntity.getGymId());
        }

        // A non-empty userUUID is added to the map and also switches the call to
        // getPersonalTopicList. Otherwise getCircleTopicList gets the same map without it.
        if (!TextUtils.isEmpty(requestEntity.getUserUUID())) {
            map.put("userUUID", requestEntity.getUserUUID());
            return ApiServiceManager.getInstance().getApiService().getPersonalTopicList(map);
        } else {
            return ApiServiceManager.getInstance().getApiService().getCircleTopicList(map);
        }
    }
}
