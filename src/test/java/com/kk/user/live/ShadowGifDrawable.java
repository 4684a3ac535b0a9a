package com.kk.user.live;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The host's GIF decoder: android-gif-drawable decodes in a native library that the JVM can't
 * load, so here a GIF drawable is made without decoding: an empty 1x1 frame that plays for a second.
 */
@Implements(GifDrawable.class)
public class ShadowGifDrawable {
    private boolean running;
    private int alpha = 255;

    @Implementation
    protected void __constructor__(Resources res, int id) {
    }

    @Implementation
    protected void __constructor__(byte[] bytes) {
    }

    @Implementation
    protected int getIntrinsicWidth() {
        return 1;
    }

    @Implementation
    protected int getIntrinsicHeight() {
        return 1;
    }

    @Implementation
    protected void draw(Canvas canvas) {
    }

    @Implementation
    protected void onBoundsChange(Rect bounds) {
    }

    @Implementation
    protected boolean onStateChange(int[] state) {
        return false;
    }

    @Implementation
    protected boolean isStateful() {
        return false;
    }

    @Implementation
    protected boolean setVisible(boolean visible, boolean restart) {
        return false;
    }

    @Implementation
    protected void invalidateSelf() {
    }

    @Implementation
    protected void setAlpha(int a) {
        alpha = a;
    }

    @Implementation
    protected int getAlpha() {
        return alpha;
    }

    @Implementation
    protected void setColorFilter(ColorFilter filter) {
    }

    @Implementation
    protected ColorFilter getColorFilter() {
        return null;
    }

    @Implementation
    protected void setTintList(ColorStateList tint) {
    }

    @Implementation
    protected void setTintMode(PorterDuff.Mode mode) {
    }

    @Implementation
    protected int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Implementation
    protected void start() {
        running = true;
    }

    @Implementation
    protected void stop() {
        running = false;
    }

    @Implementation
    protected void reset() {
        running = true;
    }

    @Implementation
    protected boolean isRunning() {
        return running;
    }

    @Implementation
    protected void setLoopCount(int count) {
    }

    @Implementation
    protected int getDuration() {
        return 1000;
    }

    @Implementation
    protected int getCurrentPosition() {
        return 0;
    }

    @Implementation
    protected void recycle() {
    }
}
