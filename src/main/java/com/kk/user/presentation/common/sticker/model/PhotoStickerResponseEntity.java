/*
 * HTTP response carrying the list of photo stickers.
 */
package com.kk.user.presentation.common.sticker.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class PhotoStickerResponseEntity extends HttpResponse {
    public List<PhotoStickerEntity> stickers;
}
