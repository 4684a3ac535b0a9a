/*
 * A PreviewView backed by android.view.TextureView. It exposes its SurfaceTexture but no
 * SurfaceHolder, and reports TextureView.class, so controllers bind the preview with
 * setPreviewTexture.
 */
package com.kk.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.kk.preview.CameraPreviewController.SurfaceCallback;

public class TextureView extends android.view.TextureView implements PreviewView {

    public TextureView(Context context) {
        super(context);
    }

    public TextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Class getOutputClass() {
        return TextureView.class;
    }

    @Override
    public Surface getSurface() {
        // Wraps the current SurfaceTexture in a new Surface object on every call.
        return new Surface(getSurfaceTexture());
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    @Override
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        requestLayout();
    }

    @Override
    public void setSurfaceListener(SurfaceCallback callback) {
        // The same SurfaceCallback type serves here as the texture listener, so it must implement
        // both listener interfaces.
        setSurfaceTextureListener(callback);
    }
}
