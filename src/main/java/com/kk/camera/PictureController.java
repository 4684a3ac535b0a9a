/*
 * Runs a still-picture preview on the android.hardware.Camera API. start() opens the camera whose
 * facing matches cameraFacing, picks the largest supported preview and picture sizes, applies the
 * stored flash mode and binds the preview to the view's SurfaceHolder or SurfaceTexture. Any
 * failure in start() releases the camera and reports to both listeners. setFacing reopens the
 * camera, setFlash updates the open one, and takePicture saves the JPEG through MediaFileUtils,
 * keeps its path and restarts the preview. The recording methods do nothing here.
 */
package com.kk.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;

import com.kk.preview.PreviewFactory;
import com.kk.preview.camera.MediaFileUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Drives a preview on android.hardware.Camera for taking pictures: opens the camera with the
 * chosen facing, shows the preview, sets the flash mode and saves each picture as a JPEG.
 */
public final class PictureController implements PreviewControl {

    /**
     * Reused by every findCameraByFacing call, which overwrites it for each camera index.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private final PreviewView previewView;
    private PreviewFactory.RecordListener previewListener;
    private PreviewFactory.PictureListener pictureListener;
    private Camera camera;
    /**
     * Camera facing 0 for back facing, 1 for front facing.
     */
    private int cameraFacing = 0;
    /**
     * 闪光灯模式：0 关闭，1 开启，3 自动
     */
    private int flashMode = 3;
    /**
     * Path of the most recent saved picture; null until the first capture callback runs.
     */
    private String lastPath;

    public PictureController(Activity activity, PreviewView previewView) {
        this.previewView = previewView;
    }

    /**
     * The camera index whose facing matches cameraFacing, or 0 when none does.
     */
    private int findCameraByFacing() {
        int cameraNumbers = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNumbers; i++) {
            // Fills the shared cameraInfo for index i, so only its facing is compared.
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void start() {
        try {
            // Camera.open throws when the camera is busy or missing; the catch then reports CAMERA
            // to the preview listener and calls the picture listener's exception().
            camera = Camera.open(findCameraByFacing());
            // The preview is always turned 90 degrees, and the width/height swap in setAspectRatio
            // below relies on that.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            onRelease();
            if (previewListener != null) {
                previewListener.exception(PreviewFactory.ErrorType.CAMERA);
            }
            if (pictureListener != null) {
                pictureListener.exception();
            }
            return;
        }
        try {
            Camera.Parameters param = camera.getParameters();
            List<Camera.Size> previewSizes = param.getSupportedPreviewSizes();
            if (previewSizes != null && !previewSizes.isEmpty()) {
                // Largest supported preview size by area, for example 1920x1080 over 1280x720.
                Camera.Size size = Collections.max(previewSizes, new CameraUtils.SizeComparator());
                param.setPreviewSize(size.width, size.height);
                // 画面旋转了 90 度，宽高互换
                previewView.setAspectRatio(size.height, size.width);
            }
            List<Camera.Size> pictureSizes = param.getSupportedPictureSizes();
            if (pictureSizes != null && !pictureSizes.isEmpty()) {
                Camera.Size size = Collections.max(pictureSizes, new CameraUtils.SizeComparator());
                param.setPictureSize(size.width, size.height);
            }
            // Flash goes into the same Parameters object, so one setParameters call applies sizes
            // and flash together.
            applyFlash(param);
            camera.setParameters(param);
            // The view decides the output: a SurfaceView gets its holder, any other output class
            // its SurfaceTexture.
            if (previewView.getOutputClass() == SurfaceView.class) {
                camera.setPreviewDisplay(previewView.getSurfaceHolder());
            } else {
                camera.setPreviewTexture(previewView.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("PictureController", "start", e);
            // Releases the camera opened above so it is not left held after a failed setup.
            onRelease();
            if (previewListener != null) {
                previewListener.exception(PreviewFactory.ErrorType.CAMERA);
            }
            if (pictureListener != null) {
                pictureListener.exception();
            }
        }
    }

    private void applyFlash(Camera.Parameters param) {
        String mode;
        // Any value other than 0 or 1 gives auto, so the default 3, and also 2 or -1, all map to
        // FLASH_MODE_AUTO.
        switch (flashMode) {
            case 0:
                mode = Camera.Parameters.FLASH_MODE_OFF;
                break;
            case 1:
                mode = Camera.Parameters.FLASH_MODE_ON;
                break;
            default:
                mode = Camera.Parameters.FLASH_MODE_AUTO;
                break;
        }
        List<String> supported = param.getSupportedFlashModes();
        // A null list means the camera has no flash control; an unsupported mode leaves the
        // current flash setting as it is.
        if (supported != null && supported.contains(mode)) {
            param.setFlashMode(mode);
        }
    }

    @Override
    public void setFlash(int flash) {
        // Stored before the camera check, so a later start() applies it when no camera is open
        // now.
        flashMode = flash;
        if (camera != null) {
            Camera.Parameters param = camera.getParameters();
            applyFlash(param);
            camera.setParameters(param);
        }
    }

    @Override
    public void setFacing(int facing) {
        // Same facing does nothing. A new facing with no open camera is only stored and takes
        // effect at the next start().
        if (cameraFacing == facing) return;
        cameraFacing = facing;
        if (camera != null) {
            onRelease();
            start();
        }
    }

    /**
     * Saves the JPEG and hands its path to the picture listener; the preview starts again after.
     */
    @Override
    public void takePicture() {
        if (camera == null) {
            if (pictureListener != null) pictureListener.exception();
            return;
        }
        try {
            // Only the JPEG callback is given. The platform stops the preview after a capture, so
            // the callback restarts it, and the null check covers a release that happened before
            // the callback.
            camera.takePicture(null, null, (data, cam) -> {
                lastPath = MediaFileUtils.saveJpg(data);
                if (pictureListener != null) {
                    pictureListener.getThePath(lastPath);
                }
                if (camera != null) {
                    camera.startPreview();
                }
            });
        } catch (RuntimeException e) {
            // takePicture throws RuntimeException when the camera cannot capture at that moment,
            // for example without a running preview.
            if (pictureListener != null) pictureListener.exception();
        }
    }

    @Override
    public void onRelease() {
        if (camera != null) {
            // The preview is stopped before release; camera set to null lets start() open a new
            // one and makes the other calls skip the hardware.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void release() {
        onRelease();
    }

    @Override
    public void setOnPreviewLinstenr(PreviewFactory.RecordListener listener) {
        this.previewListener = listener;
    }

    @Override
    public void setOnThePictureLinstenr(PreviewFactory.PictureListener listener) {
        this.pictureListener = listener;
    }

    @Override
    public void startMediaRecorder() {
        // 拍照模式不录像
    }

    @Override
    public void stopMediaRecorder() {
    }

    @Override
    public void cancelMediaRecorder() {
    }

    @Override
    public String lastPath() {
        return lastPath;
    }

    @Override
    public void configureTransform(int viewWidth, int viewHeight) {
    }
}
