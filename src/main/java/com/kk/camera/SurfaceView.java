/*
 * A PreviewView backed by android.view.SurfaceView. It hands out its holder and that holder's
 * surface, returns no SurfaceTexture, and reports SurfaceView.class, so controllers bind the
 * preview through the holder.
 */
package com.kk.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.preview.CameraPreviewController.SurfaceCallback;

public class SurfaceView extends android.view.SurfaceView implements PreviewView {

    public SurfaceView(Context context) {
        super(context);
    }

    public SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void enableBufferPush() {
        // Push-buffer type is set only below API 11; higher levels ignore it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    public Class getOutputClass() {
        return SurfaceView.class;
    }

    @Override
    public Surface getSurface() {
        return getHolder().getSurface();
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return null;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }

    @Override
    public void setTransform(Matrix matrix) {

    }

    /**
     * Rejects negative sizes with IllegalArgumentException, then requests a new layout pass.
     */
    @Override
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        requestLayout();
    }

    @Override
    public void setSurfaceListener(SurfaceCallback callback) {
        // The SurfaceCallback is registered as a SurfaceHolder.Callback, so the holder reports
        // surface creation, changes and destruction to it.
        getHolder().addCallback(callback);
        enableBufferPush();
    }
}
