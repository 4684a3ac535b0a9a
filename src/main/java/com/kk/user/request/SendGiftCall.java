/*
 * Sends a gift through getApiServiceNew, passing the whole request entity to sendGift instead of
 * single fields.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.live.SendGiftRequestEntity;
import com.kk.user.entity.live.SendGiftResponseEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

public class SendGiftCall extends ApiRequest<SendGiftResponseEntity,SendGiftRequestEntity>{
    @Override
    protected Call<SendGiftResponseEntity> createCall(SendGiftRequestEntity entity) {
        return ApiServiceManager.getInstance().getApiServiceNew().sendGift(entity);
    }
}
