/*
 * A preview widget that supplies an output target (a Surface, a SurfaceTexture or a SurfaceHolder)
 * along with sizing and view calls. getOutputClass tells callers which of these targets to bind.
 */
package com.kk.camera;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.animation.Animation;

import com.kk.preview.CameraPreviewController.SurfaceCallback;

public interface PreviewView {

    Class getOutputClass();

    Surface getSurface();

    SurfaceTexture getSurfaceTexture();

    SurfaceHolder getSurfaceHolder();

    void startAnimation(Animation animation);

    void setTransform(Matrix matrix);

    void setAspectRatio(int width, int height);

    void setVisibility(int visible);

    int getWidth();

    int getHeight();

    void setBackgroundColor(int color);

    void setSurfaceListener(SurfaceCallback callback);
}
