package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.AnnounceRequestEntity;
import com.kk.user.presentation.me.model.AnnounceResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads a page of notices.
 */
public class AnnounceListTask extends ApiRequest<AnnounceResponseEntity, AnnounceRequestEntity> {
    @Override
    protected Call<AnnounceResponseEntity> createCall(AnnounceRequestEntity m) {
        // Paged by the id of the last notice shown; 0 asks for the first page.
        Map<String, String> map = new HashMap<>();
        map.put("lastId", String.valueOf(m.getPageLastId()));
        map.put("length", String.valueOf(m.getPageSize()));
        return ApiServiceManager.getInstance().getApiService().getNoticeList(map);
    }
}
