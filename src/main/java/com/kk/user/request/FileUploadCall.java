/*
 * Uploads a file by passing the entity's mRequestMap straight to fileUpload. The map is filled
 * outside this class, and nothing here adds to it or checks it.
 */
package com.kk.user.request;

import com.kk.user.base.ApiRequest;
import com.kk.user.entity.UploadEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.discovery.model.FileUploadResponseEntity;

import retrofit2.Call;

public class FileUploadCall extends ApiRequest<FileUploadResponseEntity,UploadEntity>{


    @Override
    protected Call<FileUploadResponseEntity> createCall(UploadEntity uploadEntity) {
        return ApiServiceManager.getInstance().getApiService().fileUpload(uploadEntity.mRequestMap);
    }
}
