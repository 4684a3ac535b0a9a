/*
 * Image view that plays a frame animation through the ImageFrameHandler it holds. startImageFrame
 * stops any previous handler before starting the new one on this view. The animation is stopped
 * when the view is set to anything but VISIBLE or is detached from its window.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.kk.user.widget.imageframe.ImageFrameHandler;

/**
 * 播放逐帧动画的 ImageView：startImageFrame 开始，离开窗口或隐藏时停止
 */
public class ImageFrameCustomView extends AppCompatImageView {

    private ImageFrameHandler frameHandler;

    public ImageFrameCustomView(Context context) {
        super(context);
    }

    public ImageFrameCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFrameCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startImageFrame(ImageFrameHandler handler) {
        // The old handler is stopped first so two handlers never drive this view at once. Passing
        // null only stops the current one and starts nothing.
        if (frameHandler != null) {
            frameHandler.stop();
        }
        frameHandler = handler;
        if (frameHandler != null) {
            frameHandler.start(this);
        }
    }

    public void stopImageFrame() {
        if (frameHandler != null) {
            frameHandler.stop();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            stopImageFrame();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopImageFrame();
        super.onDetachedFromWindow();
    }
}
