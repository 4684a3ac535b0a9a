package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.SportsHealthRequestEntity;
import com.kk.user.presentation.me.model.SportsHealthResponsetEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads a page of the user's physical reports.
 */
public class SportsHealthTask extends ApiRequest<SportsHealthResponsetEntity, SportsHealthRequestEntity> {
    @Override
    protected Call<SportsHealthResponsetEntity> createCall(SportsHealthRequestEntity m) {
        // Paged by the id of the last report shown; 0 asks for the first page.
        Map<String, Long> map = new HashMap<>();
        map.put("id", (long) m.getId());
        map.put("length", m.getLength());
        return ApiServiceManager.getInstance().getApiService().getReportList(map);
    }
}
