package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RemindRequestEntity;
import com.kk.user.presentation.me.model.RemindResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads a page of the user's inbox.
 */
public class RemindTask extends ApiRequest<RemindResponseEntity, RemindRequestEntity> {
    @Override
    protected Call<RemindResponseEntity> createCall(RemindRequestEntity m) {
        // Paged by the id of the last message shown; 0 asks for the first page.
        Map<String, String> map = new HashMap<>();
        map.put("messageId", String.valueOf(m.getMessageId()));
        map.put("length", String.valueOf(m.getPageLength()));
        return ApiServiceManager.getInstance().getApiService().getRemindBox(map);
    }
}
