/*
 * Sign-in reservation call that passes the class id and subject uuid to reserveClass.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.presentation.me.model.BookCourseResponseEntity;
import com.kk.user.presentation.me.model.RequestReserveClassEntity;

import retrofit2.Call;

/**
 * 签到预约
 */

public class ReserveClassCall extends ApiRequest<BookCourseResponseEntity, RequestReserveClassEntity> {
    @Override
    protected Call<BookCourseResponseEntity> createCall(RequestReserveClassEntity requestEntity) {
        // Class id comes first and subject uuid second. No emptiness check happens here, unlike
        // CancelBookCourseCall.
        return ApiServiceManager.getInstance().getApiService().reserveClass(requestEntity.getClasses_id(),requestEntity.getUser_subject_uuid());
    }
}
