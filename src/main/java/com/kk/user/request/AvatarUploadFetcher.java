/*
 * Builds the Retrofit call that uploads an avatar through the api service's multipart method.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.personal.model.RequestUpAvatarEntity;
import com.kk.user.presentation.personal.model.ResponseUpAvatarEntity;

import retrofit2.Call;

public class AvatarUploadFetcher extends ApiRequest<ResponseUpAvatarEntity, RequestUpAvatarEntity> {
    @Override
    protected Call<ResponseUpAvatarEntity> createCall(RequestUpAvatarEntity avatarEntity) {
        // The URL and the part map both come from the entity. Creating the Call does not send it;
        // Retrofit waits for execute or enqueue.
        return ApiServiceManager.getInstance().getApiService().multipart(avatarEntity.getUrl(),
                avatarEntity.getRequestMap());
    }
}
