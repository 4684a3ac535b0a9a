/*
 * Sends the whole LiveCourseSupportRequestEntity to supportCocach on the service from
 * getApiServiceNew, not getApiService, with a plain HttpResponse as result type.
 */
package com.kk.user.request;

import com.kk.http.base.HttpResponse;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.LiveCourseSupportRequestEntity;

import retrofit2.Call;

public class CoachSupportRequest extends ApiRequest<HttpResponse, LiveCourseSupportRequestEntity> {
    @Override
    protected Call<HttpResponse> createCall(LiveCourseSupportRequestEntity m) {
        return ApiServiceManager.getInstance().getApiServiceNew().supportCocach(m);
    }
}
