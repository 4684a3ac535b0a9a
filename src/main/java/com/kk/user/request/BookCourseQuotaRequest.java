/*
 * Queries course booking quota by passing class id, user subject UUID, old class id and tk_flag
 * from the request entity straight to queryCourseQuota, in that order; the response reaches the
 * callback set on the request.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.me.model.RequestBookCourseQuotaEntity;
import com.kk.user.presentation.me.model.ResponseBookCourseQuotaEntity;

import retrofit2.Call;

public class BookCourseQuotaRequest extends ApiRequest<ResponseBookCourseQuotaEntity,RequestBookCourseQuotaEntity> {
    @Override
    protected Call<ResponseBookCourseQuotaEntity> createCall(RequestBookCourseQuotaEntity m) {
        return ApiServiceManager.getInstance().getApiService().queryCourseQuota(m.getClasses_id(),m.getUser_subject_uuid(),m.getOld_class_id(),m.isTk_flag());
    }
}
