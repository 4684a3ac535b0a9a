/*
 * Updates one profile entry by passing the request's key, is_binding flag and value to
 * updateProfile in that order, reporting the outcome as a SubmitEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.model.RequestProfileEntity;

import retrofit2.Call;

public class ProfileUpdateRequest extends ApiRequest<SubmitEntity, RequestProfileEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestProfileEntity m) {
        return ApiServiceManager.getInstance().getApiService().updateProfile(m.getKey(),m.getIs_binding(),m.getValue());
    }
}
