/*
 * Sends five body values from a BodyDataRequest through postBaseInfo and expects a plain
 * SubmitEntity back.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.profile.BodyDataRequest;

import retrofit2.Call;

/**
 * Uploads the user's body data and target weight.
 */
public class BodyDataExecutor extends ApiRequest<SubmitEntity, BodyDataRequest> {
    @Override
    protected Call<SubmitEntity> createCall(BodyDataRequest m) {
        // Positional: birthday, height, weight, pulse, then target weight last.
        return ApiServiceManager.getInstance().getApiService().postBaseInfo(m.getBirthday(), m.getHeight(), m.getWeight(), m.getPulse(),
                m.getTargetWeight());
    }
}
