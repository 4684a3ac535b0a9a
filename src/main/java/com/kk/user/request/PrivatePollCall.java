/*
 * Posts a private-course poll answer, passing the entity's poll JSON to postPrivatePoll.
 */
package com.kk.user.request;

import com.kk.user.event.ApiServiceManager;
import com.kk.user.base.ApiRequest;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.custom.model.RequestPrivatePollEntity;

import retrofit2.Call;

public class PrivatePollCall extends ApiRequest<SubmitEntity,RequestPrivatePollEntity> {
    @Override
    protected Call<SubmitEntity> createCall(RequestPrivatePollEntity requestPrivatePollEntity) {
        // The JSON string goes through unchanged. It is neither built nor checked here.
        return ApiServiceManager.getInstance().getApiService().postPrivatePoll(requestPrivatePollEntity.getPoll_json());
    }
}
