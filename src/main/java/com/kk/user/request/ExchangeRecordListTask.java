/*
 * Calls exchangeGoodRecrod with the entity's pageOffset and pageLimit as their own arguments and
 * the entity itself as a third.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.mall.RequestExchangeGoodRecordEntity;
import com.kk.user.entity.mall.ResponseExchangeRecordListEntity;
import com.kk.user.event.ApiServiceManager;

import retrofit2.Call;

/**
 * Loads a page of the user's points-mall exchanges.
 */
public class ExchangeRecordListTask extends ApiRequest<ResponseExchangeRecordListEntity, RequestExchangeGoodRecordEntity> {
    @Override
    protected Call<ResponseExchangeRecordListEntity> createCall(RequestExchangeGoodRecordEntity m) {
        // Both paging arguments are read from m, and m is passed too, so at call time the separate
        // values match those in the entity.
        return ApiServiceManager.getInstance().getApiService().exchangeGoodRecrod(m.pageOffset, m.pageLimit, m);
    }
}
