package com.kk.tool.image;

import android.graphics.Bitmap;

/**
 * 图片加载完成的回调；加载失败时 bitmap 为 null。
 */
public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
