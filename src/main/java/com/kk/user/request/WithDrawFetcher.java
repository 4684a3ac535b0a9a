/*
 * Builds the Retrofit call for getWithDraw, which takes no parameters.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.WithDrawResponseEntity;

import retrofit2.Call;

public class WithDrawFetcher extends ApiRequest<WithDrawResponseEntity, BaseRequest> {
    /**
     * The BaseRequest argument is never read, so null works as well as any request.
     */
    @Override
    protected Call<WithDrawResponseEntity> createCall(BaseRequest baseRequest) {
        return ApiServiceManager.getInstance().getApiService().getWithDraw();
    }
}
