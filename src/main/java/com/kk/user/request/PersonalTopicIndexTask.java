/*
 * Builds the Retrofit call for one user's topic profile. The user is chosen by the entity's uuid,
 * which is getPersonalTopicIndex's only argument, and the call is returned without being run.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexRequestEntity;
import com.kk.user.presentation.discovery.model.PersonalTopicIndexResponseEntity;

import retrofit2.Call;

/**
 * Loads a user's topic profile.
 */
public class PersonalTopicIndexTask extends ApiRequest<PersonalTopicIndexResponseEntity, PersonalTopicIndexRequestEntity> {
    @Override
    protected Call<PersonalTopicIndexResponseEntity> createCall(PersonalTopicIndexRequestEntity m) {
        return ApiServiceManager.getInstance().getApiService().getPersonalTopicIndex(m.getUserUuid());
    }
}
