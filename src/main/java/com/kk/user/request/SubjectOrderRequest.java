/*
 * Builds the course order-page call. getSubjectOrderDetail takes no arguments, so createCall sends
 * nothing from its BaseRequest, and no field identifying a course is passed in this call.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.course.offline.model.ResponseSubjectOrderDetailEntity;

import retrofit2.Call;

/**
 * Loads the order page of a course: invite discount and prices.
 */
public class SubjectOrderRequest extends ApiRequest<ResponseSubjectOrderDetailEntity, BaseRequest> {
    @Override
    protected Call<ResponseSubjectOrderDetailEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getSubjectOrderDetail();
    }
}
