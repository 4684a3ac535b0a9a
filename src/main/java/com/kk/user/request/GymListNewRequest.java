/*
 * Requests the new gym list with city, subject show id, latitude and longitude read from the
 * request entity and passed positionally to getGymListNew, so their order must match that method's
 * parameters.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.entity.fight.RequestGymListNewEntity;
import com.kk.user.entity.fight.ResponseGymListNewEntity;

import retrofit2.Call;

public class GymListNewRequest extends ApiRequest<ResponseGymListNewEntity, RequestGymListNewEntity> {
    @Override
    protected Call<ResponseGymListNewEntity> createCall(RequestGymListNewEntity m) {
        return ApiServiceManager.getInstance().getApiService().getGymListNew(m.getCity(),m.getSubject_show_id(),m.getLat(),m.getLon());
    }
}
