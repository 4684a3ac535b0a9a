/*
 * Asks for a prepay response when a seven-star order moves to another class. It passes the new
 * class id, the old class id, the old user-class id and the user subject uuid to
 * adjustSevenStarOrder as separate arguments.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.RequestSevenAdjustOrderEntity;
import com.kk.user.presentation.course.offline.model.ResponsePrePayEntity;

import retrofit2.Call;

public class AdjustSevenStarOrderCall extends ApiRequest<ResponsePrePayEntity,RequestSevenAdjustOrderEntity>{

    @Override
    protected Call<ResponsePrePayEntity> createCall(RequestSevenAdjustOrderEntity requestSevenAdjustOrderEntity) {
        // Fields are read directly with no checks, and their order must match the parameters of
        // adjustSevenStarOrder.
        return ApiServiceManager.getInstance().getApiService().adjustSevenStarOrder(requestSevenAdjustOrderEntity.classes_id,requestSevenAdjustOrderEntity.old_classes_id,requestSevenAdjustOrderEntity.old_user_classes_id,requestSevenAdjustOrderEntity.user_subject_uuid);
    }
}
