/*
 * Builds the Retrofit call for getAttendClassRecordList, paging with the page and size fields of
 * the request entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.LiveAttendClassRecordResponseEntity;
import com.kk.user.entity.live.LiveAttendRecordRequestEntity;

import retrofit2.Call;

public class LiveAttendRecordFetcher extends ApiRequest<LiveAttendClassRecordResponseEntity, LiveAttendRecordRequestEntity> {
    @Override
    protected Call<LiveAttendClassRecordResponseEntity> createCall(LiveAttendRecordRequestEntity liveAttendRecordRequestEntity) {
        // Both fields are read directly rather than through getters and passed page first, size
        // second. No bounds are applied to either.
        return ApiServiceManager.getInstance().getApiService().getAttendClassRecordList(liveAttendRecordRequestEntity.page, liveAttendRecordRequestEntity.size);
    }
}
