/*
 * Connects PreviewController calls to one camera backend chosen by template. createRequestMode
 * stores the template. setPreviewSurfaceView then builds a CameraController for recording or a
 * PictureController for photos, bound to the given view, and registers SurfaceCallback on that
 * view. Every other method forwards to that backend and does nothing while it is null, so calls
 * made before setPreviewSurfaceView or after onRelease are dropped. SurfaceCallback ties the
 * backend's lifetime to the surface: it starts the backend when the surface appears and releases
 * it when the surface goes away.
 */
package com.kk.preview;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.kk.camera.CameraController;
import com.kk.camera.PictureController;
import com.kk.camera.PreviewControl;
import com.kk.camera.PreviewView;

/**
 * 预览视图操作类
 */
public final class CameraPreviewController implements PreviewController {

    /**
     * The active backend, which is null until setPreviewSurfaceView succeeds and null again after
     * onRelease.
     */
    private PreviewControl recorder;

    private Activity activity;
    /**
     * One instance serves both kinds of surface, since it implements both SurfaceHolder.Callback
     * and TextureView.SurfaceTextureListener.
     */
    private SurfaceCallback surfaceCallback;
    private PreviewFactory.TemplateType template;
    private PreviewView cameraView;
    public CameraPreviewController(Activity activity) {
        this.activity = activity;
        surfaceCallback = new SurfaceCallback();
    }
    @Override
    public void setPreviewSurfaceView(PreviewView view) {
        // createRequestMode must run first, because with no template this returns without building
        // a backend, and later listener, flash and recording calls then do nothing.
        if (view == null || template == null) return;
        cameraView = view;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            initLegacyRecorder();
        else
            initRecorder();
        // The listener is attached after the backend exists, so the first surface callback finds a
        // recorder to start.
        cameraView.setSurfaceListener(surfaceCallback);
    }

    @Override
    public void createRequestMode(PreviewFactory.TemplateType template) {
        this.template = template;
    }


    @Override
    public void setOnPreviewLinstenr(PreviewFactory.RecordListener listener) {
        // Listeners must be set after setPreviewSurfaceView; if set earlier they are discarded,
        // since no backend exists to hold them.
        if (recorder != null)
            recorder.setOnPreviewLinstenr(listener);
    }

    @Override
    public void setOnThePictureLinstenr(PreviewFactory.PictureListener listener) {
        if (recorder != null)
            recorder.setOnThePictureLinstenr(listener);
    }

    @Override
    public void takePicture() {
        if (recorder != null) {
            recorder.takePicture();
        }
    }

    @Override
    public void setFlash(int mode) {
        if (recorder != null)
            recorder.setFlash(mode);
    }
    @Override
    public void setFacing(int mode) {
        if (recorder != null)
            recorder.setFacing(mode);
    }

    @Override
    public void startMediaRecorder() {
        if (recorder != null)
            recorder.startMediaRecorder();
    }

    @Override
    public void stopMediaRecorder() {
        if (recorder != null)
            recorder.stopMediaRecorder();
    }

    @Override
    public void cancelMediaRecorder() {
        if (recorder != null)
            recorder.cancelMediaRecorder();
    }


    @Override
    public String videoPath() {
        // Returns null when there is no backend or it has no last path, and otherwise returns the
        // backend's lastPath value.
        if (recorder == null || recorder.lastPath() == null)
            return null;
        return recorder.lastPath();
    }

    @Override
    public void onRelease() {
        if (recorder != null) {
            recorder.release();
            // Clearing the field turns later forwarding calls and surface callbacks into no-ops.
            recorder = null;
        }
    }

    private void initLegacyRecorder() {
        // Only the two TemplateType values are handled, and template is non-null here because
        // setPreviewSurfaceView checks it.
        switch (template) {
            case TEMPLATE_RECORD:
                recorder = new CameraController(activity, cameraView);
                break;
            case TEMPLATE_PICTURES:
                recorder = new PictureController(activity, cameraView);
                break;
        }
    }

    private void initRecorder() {
        switch (template) {
            case TEMPLATE_RECORD:
                recorder = new CameraController(activity, cameraView);
                break;
            case TEMPLATE_PICTURES:
                recorder = new PictureController(activity, cameraView);
                break;
        }
    }

    public final class SurfaceCallback
            implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

        @Override
        public void surfaceChanged(SurfaceHolder holder,
                                   int format, int width, int height) {
            Log.e(": "+width," :"+height);

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // This fires for SurfaceView-based previews, while the TextureView path starts in
            // onSurfaceTextureAvailable.
            if (recorder != null)
                recorder.start();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (recorder != null)
                recorder.release();

        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (recorder != null)
                recorder.start();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (recorder != null)
                recorder.release();
            // Returning false tells TextureView not to release the SurfaceTexture itself.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
