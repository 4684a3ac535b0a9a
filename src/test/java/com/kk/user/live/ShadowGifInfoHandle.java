/*
 * Lets GIF views be built under Robolectric by giving GifInfoHandle an empty static setup and
 * empty constructors, so no native code runs and no input is read. The other methods return fixed
 * answers and keep no state between calls: a 1x1 image that is not opaque, one frame, position and
 * frame index 0, one loop, a duration of 1000 ms, an animation that never completes, and -1 from
 * renderFrame and restoreRemainder.
 */
package com.kk.user.live;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

/**
 * The host's GIF decoder: android-gif-drawable decodes in a native library that the JVM can't
 * load, so here each GIF opens as one empty 1x1 frame of a second that is never redrawn.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Empty, so the class's native static setup is skipped when Robolectric loads it.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * None of the three constructors reads, copies or closes its descriptor, bytes or stream, so
     * the caller still owns them.
     */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) {
    }

    @Implementation
    protected void __constructor__(byte[] bytes) {
    }

    @Implementation
    protected void __constructor__(InputStream in) {
    }

    @Implementation
    protected int getWidth() {
        return 1;
    }

    @Implementation
    protected int getHeight() {
        return 1;
    }

    @Implementation
    protected boolean isRecycled() {
        return false;
    }

    @Implementation
    protected boolean isOpaque() {
        return false;
    }

    /**
     * Writes nothing into the given bitmap, so it stays as the caller allocated it.
     */
    @Implementation
    protected long renderFrame(Bitmap frame) {
        return -1;
    }

    @Implementation
    protected void recycle() {
    }

    @Implementation
    protected boolean reset() {
        return true;
    }

    @Implementation
    protected void saveRemainder() {
    }

    @Implementation
    protected long restoreRemainder() {
        return -1;
    }

    @Implementation
    protected void setLoopCount(int count) {
    }

    @Implementation
    protected int getLoopCount() {
        return 1;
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
    protected int getNumberOfFrames() {
        return 1;
    }

    @Implementation
    protected int getCurrentFrameIndex() {
        return 0;
    }

    @Implementation
    protected boolean isAnimationCompleted() {
        return false;
    }

    @Implementation
    protected void postUnbindSurface() {
    }
}
