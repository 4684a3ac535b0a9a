/*
 * Builds the Retrofit call for the home page reminders. It puts the last message id and a
 * timestamp into a map, which tells getUserIndexRemind where the previous fetch stopped.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.appindexv7.IndexRemindEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.kkmain.model.RequestUserIndexRemindEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads the reminders of the home page newer than the given message and time.
 */
public class IndexRemindTask extends ApiRequest<IndexRemindEntity, RequestUserIndexRemindEntity> {
    @Override
    protected Call<IndexRemindEntity> createCall(RequestUserIndexRemindEntity m) {
        // The values stay Long here, unlike the String maps in the other requests, because
        // getUserIndexRemind takes a map of String to Long.
        Map<String, Long> map = new HashMap<>();
        map.put("messageId", m.getMessageId());
        map.put("timestamp", m.getTimestamp());
        return ApiServiceManager.getInstance().getApiService().getUserIndexRemind(map);
    }
}
