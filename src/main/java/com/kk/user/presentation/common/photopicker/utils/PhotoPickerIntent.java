/*
 * Wraps an Intent that starts PhotoPickerActivity, with setters that store the picker options as
 * the extras MAX_COUNT, SHOW_GIF and SHOW_CAMERA for that activity to read.
 */
package com.kk.user.presentation.common.photopicker.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.kk.user.presentation.common.photopicker.PhotoPickerActivity;

@SuppressLint("ParcelCreator")
public class PhotoPickerIntent extends Intent {
    private PhotoPickerIntent() { }

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setPhotoCount(int count) {
        this.putExtra("MAX_COUNT", count);
    }

    /**
     * Writes the same SHOW_GIF extra as setShowGif, so whichever of the two is called last sets
     * the value.
     */
    public void setPicList(boolean showGif) {
        this.putExtra("SHOW_GIF", showGif);
    }

    public void setShowCamera(boolean isShow) {
        this.putExtra("SHOW_CAMERA", isShow);
    }

    public void setShowGif(boolean showGif) {
        this.putExtra("SHOW_GIF", showGif);
    }
}
