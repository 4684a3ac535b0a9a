/*
 * Builds a getCoursebuyList call with no arguments; the BaseRequest satisfies ApiRequest's type,
 * and nothing is read from it.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.store.model.ResponseCourseBuyListEntity;

import retrofit2.Call;

/**
 * Loads the course shop page.
 */
public class CourseBuyListTask extends ApiRequest<ResponseCourseBuyListEntity, BaseRequest> {
    @Override
    protected Call<ResponseCourseBuyListEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getCoursebuyList();
    }
}
