/*
 * Uploads profiles by passing whatever getProfiles returns on the request entity directly to
 * upProfile, with the outcome delivered as a SubmitEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.personal.model.RequestProfilesEntity;

import retrofit2.Call;

public class ProfilesUploadRequest extends ApiRequest<SubmitEntity,RequestProfilesEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestProfilesEntity m) {
        return ApiServiceManager.getInstance().getApiService().upProfile(m.getProfiles());
    }
}
