/*
 * Reserves a seven-star class and gets a prepay response by passing classes_id and
 * user_subject_uuid to reserveSevenStarOrder.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestSevenReserveOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import retrofit2.Call;

public class ReserveSevenStarOrderCall extends ApiRequest<ResponsePrePayEntity,RequestSevenReserveOrderEntity>{

    @Override
    protected Call<ResponsePrePayEntity> createCall(RequestSevenReserveOrderEntity requestSevenReserveOrderEntity) {
        // It shares ResponsePrePayEntity with AdjustSevenStarOrderCall, which also sends the old
        // class ids.
        return ApiServiceManager.getInstance().getApiService().reserveSevenStarOrder(requestSevenReserveOrderEntity.classes_id,requestSevenReserveOrderEntity.user_subject_uuid);
    }
}
