package com.kk.user.presentation.common.sticker.view;

import com.kk.user.presentation.common.sticker.model.PhotoStickerResponseEntity;

/**
 * Screen callbacks of the sticker list request (1320) that StickerPresenter runs.
 */
public interface PhotoStickerView {

    void onGetPhotoStickerOk(PhotoStickerResponseEntity response);

    void onGetPhotoStickerFailed(String msg);
}
