/*
 * Plays frames through one Runnable posted to a main-thread Handler; each run sets the next
 * drawable and posts itself again after 1000 / fps milliseconds. start and stop share the running
 * flag and the frame index. stop also removes pending posts, so only one chain of the Runnable is
 * alive at a time. The builder collects the settings, and the constructor clamps them.
 */
package com.kk.user.widget.imageframe;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 逐帧动画：按 fps 依次把一组 drawable 设给 ImageView，可循环。帧 id 为 0 的跳过。
 * openLruCache 打开后解码过的帧留在缓存里，循环时不再重新读取。
 */
public class ImageFrameHandler {

    private final Resources resources;
    private final int[] resIds;
    private final int fps;
    private final boolean loop;
    private final LruCache<Integer, Drawable> cache;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView target;
    private int index;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || target == null) {
                return;
            }
            // At the end, a non-looping run stops with the last shown frame still on the view; a
            // looping run wraps to frame 0.
            if (index >= resIds.length) {
                if (!loop) {
                    running = false;
                    return;
                }
                index = 0;
            }
            int resId = resIds[index++];
            // A zero id still uses its time slot and leaves the previous frame on screen.
            if (resId != 0) {
                target.setImageDrawable(frame(resId));
            }
            // Integer division: fps 10 gives 100 ms, fps 3 gives 333 ms, and fps above 1000 gives
            // 0 ms.
            handler.postDelayed(this, 1000L / fps);
        }
    };

    private ImageFrameHandler(ImageFrameBuilder builder) {
        this.resources = builder.resources;
        this.resIds = builder.resIds == null ? new int[0] : builder.resIds;
        // A non-positive fps becomes 1, so the delay never divides by zero.
        this.fps = builder.fps > 0 ? builder.fps : 1;
        this.loop = builder.loop;
        // LruCache counts entries here, so a capacity equal to the frame count (at least 1) holds
        // every frame of one cycle.
        this.cache = builder.lruCache ? new LruCache<Integer, Drawable>(Math.max(1, resIds.length)) : null;
    }

    private Drawable frame(int resId) {
        if (cache == null) {
            return resources.getDrawable(resId, null);
        }
        Drawable drawable = cache.get(resId);
        if (drawable == null) {
            drawable = resources.getDrawable(resId, null);
            cache.put(resId, drawable);
        }
        return drawable;
    }

    /**
     * 从第一帧开始播放到 imageView 上；之前在播的先停下
     */
    public void start(ImageView imageView) {
        // Stopping first clears any pending post, so two chains never run together.
        stop();
        target = imageView;
        index = 0;
        // An empty frame array never starts.
        running = resIds.length > 0;
        if (running) {
            handler.post(nextFrame);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(nextFrame);
    }

    public static class ImageFrameBuilder {
        private final Resources resources;
        private final int[] resIds;
        /**
         * Defaults: 10 frames per second, no loop, no cache.
         */
        private int fps = 10;
        private boolean loop;
        private boolean lruCache;

        public ImageFrameBuilder(Resources resources, int[] resIds) {
            this.resources = resources;
            this.resIds = resIds;
        }

        public ImageFrameBuilder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public ImageFrameBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public ImageFrameBuilder openLruCache(boolean open) {
            this.lruCache = open;
            return this;
        }

        public ImageFrameHandler build() {
            return new ImageFrameHandler(this);
        }
    }
}
