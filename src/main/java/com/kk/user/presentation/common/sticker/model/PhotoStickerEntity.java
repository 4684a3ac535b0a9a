/*
 * Serializable holder for one sticker, reduced to its url.
 */
package com.kk.user.presentation.common.sticker.model;

import java.io.Serializable;

/**
 * A photo sticker.
 */
public class PhotoStickerEntity implements Serializable {
    public String url;
}
