/*
 * Builds the paged query for the report list and sends it to getMyReportList as a string map.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.MyReportRequestEntity;
import com.kk.user.presentation.me.model.MyReportResponseEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MyReportListCall extends ApiRequest<MyReportResponseEntity, MyReportRequestEntity> {
    @Override
    protected Call createCall(MyReportRequestEntity requestEntity) {
        Map<String, String> param = new HashMap<>();
        // A report id of 0 is treated as unset and left out, so a request with id 0 sends only
        // length and first.
        if (requestEntity.getUserReportId() != 0){
            param.put("user_report_id", String.valueOf(requestEntity.getUserReportId()));
        }
        // length and first are always sent. For example, a page length of 10 and first of 0 give
        // length=10 and first=0.
        param.put("length", String.valueOf(requestEntity.getPageLength()));
        param.put("first", String.valueOf(requestEntity.getFirst()));
        return ApiServiceManager.getInstance().getApiService().getMyReportList(param);
    }
}
