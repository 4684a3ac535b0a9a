package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.ExchangedCourseListRequestEntity;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Loads a page of the courses the user got from exchange codes.
 */
public class ExchangedCodeTask extends ApiRequest<ExchangedCourseListResponseEntity, ExchangedCourseListRequestEntity> {
    @Override
    protected Call<ExchangedCourseListResponseEntity> createCall(ExchangedCourseListRequestEntity m) {
        // Paged by the id of the last code shown; 0 asks for the first page.
        Map<String, String> map = new HashMap<>();
        map.put("length", String.valueOf(m.getLength()));
        map.put("subject_code_id", String.valueOf(m.getSubjectCodeId()));
        return ApiServiceManager.getInstance().getApiService().getExchangedCode(map);
    }
}
