/*
 * Builds the Retrofit call for getWithDrawBindWx from the code field of the request entity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.live.WithDrawBindToWxRequestEntity;
import com.kk.user.entity.live.WithDrawBindWxResponseEntity;

import retrofit2.Call;

public class WithDrawBindWxFetcher extends ApiRequest<WithDrawBindWxResponseEntity, WithDrawBindToWxRequestEntity> {
    @Override
    protected Call<WithDrawBindWxResponseEntity> createCall(WithDrawBindToWxRequestEntity withDrawBindToWxRequestEntity) {
        // Only the code field is read, directly rather than through a getter, and it is forwarded
        // unchanged.
        return ApiServiceManager.getInstance().getApiService().getWithDrawBindWx(withDrawBindToWxRequestEntity.code);
    }
}
