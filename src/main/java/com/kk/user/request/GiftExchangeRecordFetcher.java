/*
 * Builds the Retrofit call for gift exchange records from a parameter map that holds only positive
 * length and gift_log_id values.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.RequestGiftExchangeRecordEntity;
import com.kk.user.presentation.store.model.ResponseGiftExchangeRecordEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class GiftExchangeRecordFetcher extends ApiRequest<ResponseGiftExchangeRecordEntity, RequestGiftExchangeRecordEntity> {
    @Override
    protected Call<ResponseGiftExchangeRecordEntity> createCall(RequestGiftExchangeRecordEntity giftExchangeRecordEntity) {
        Map<String, String> map = new HashMap<>();
        // A value is kept only when it is non-null and parses above zero. For example, "20" is
        // sent while "0" or "-3" is dropped, and non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        if (giftExchangeRecordEntity.getLength() != null && Double.valueOf(giftExchangeRecordEntity.getLength()) > 0.0) {
            map.put("length", giftExchangeRecordEntity.getLength());
        }
        // gift_log_id follows the same test as length. If both values fail, the map sent is empty.
        if (giftExchangeRecordEntity.getGift_log_id() != null && Double.valueOf(giftExchangeRecordEntity.getGift_log_id()) > 0.0) {
            map.put("gift_log_id", giftExchangeRecordEntity.getGift_log_id());
        }
        return ApiServiceManager.getInstance().getApiService().getGifExchangeRecord(map);
    }

}
