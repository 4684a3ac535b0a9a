/*
 * Builds the Retrofit call for the photo sticker list. getStickerList takes no arguments, so the
 * BaseRequest adds nothing to what is sent.
 */
package com.kk.user.request;

import com.kk.http.base.BaseRequest;
import com.kk.user.base.ApiRequest;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;

import retrofit2.Call;

/**
 * Loads the photo stickers.
 */
public class PhotoStickerModel extends ApiRequest<PhotoStickerResponseEntity, BaseRequest> {
    @Override
    protected Call<PhotoStickerResponseEntity> createCall(BaseRequest m) {
        return ApiServiceManager.getInstance().getApiService().getStickerList();
    }
}
