/*
 * Fetches the essence topic list by handing the map returned by the entity's getMap to
 * getEssenceTopicList unchanged; the reply is parsed as a CircleEntity.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.CircleEntity;
import com.kk.user.presentation.discovery.model.EssenceListRequestEntity;

import retrofit2.Call;

public class EssenceTopicListRequest extends ApiRequest<CircleEntity,EssenceListRequestEntity> {
    @Override
    protected Call<CircleEntity> createCall(EssenceListRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().getEssenceTopicList(m.getMap());
    }
}
