/*
 * Submits a gift exchange by copying six fields of the request entity into a string map under
 * fixed keys and posting that map with postExchangeGift.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.RequestExchangeGiftEntity;
import com.kk.user.presentation.store.model.ResponseExchangeGiftEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ExchangeGiftRequest extends ApiRequest<ResponseExchangeGiftEntity,RequestExchangeGiftEntity> {
    @Override
    protected Call<ResponseExchangeGiftEntity> createCall(RequestExchangeGiftEntity m) {
        // Every key is put even when its getter returns null, since HashMap accepts null values; a
        // fresh map per call means nothing is shared between executions.
        Map<String,String> params = new HashMap<>();
        params.put("real_name",m.getReal_name());
        params.put("mail_tele",m.getMail_tele());
        params.put("mail_province",m.getMail_province());
        params.put("mail_city",m.getMail_city());
        params.put("address",m.getAddress());
        params.put("gift_id",m.getGift_id());
        return ApiServiceManager.getInstance().getApiService().postExchangeGift(params);
    }
}
