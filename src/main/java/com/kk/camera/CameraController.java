/*
 * Drives one android.hardware.Camera for preview and video recording into a PreviewView. start
 * finds the index for the wanted facing and opens the camera rotated 90 degrees. It then picks
 * preview and recording sizes fitted to the view, binds a holder or a texture according to the
 * view's output class, and starts preview. Recording unlocks the camera for a VideoRecorder, and
 * stopping locks it back. Failures release the camera and report to the listener from
 * setOnPreviewLinstenr, which must therefore be set first.
 */
package com.kk.camera;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.kk.preview.PreviewFactory;
import com.kk.preview.camera.VideoRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraController implements PreviewControl {

    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    private PreviewView previewView;
    private VideoRecorder recorder;
    private PreviewFactory.RecordListener previewListener;
    /**
     * The opened camera.
     */
    private Camera camera;

    /**
     * Current captured video size.
     */
    private Camera.Size previewSize = null;

    /**
     * Camera faccing 0 for backFacing ,1 for faceFacing.
     */
    private int cameraFacing = 0;

    /**
     * Index of the camera whose facing matches cameraFacing.
     */
    private int cameraId = 0;

    /**
     * Only stores the view and builds the recorder; no camera is opened until start.
     */
    public CameraController(Activity activity, PreviewView previewView) {
        PreviewFactory.ProcessState state = PreviewFactory.ProcessState.START;
        this.previewView = previewView;
        recorder = new VideoRecorder(activity);
    }

    /**
     * Chooses the largest size whose aspect ratio fits the preview view and whose width
     * is at most 1080, or the largest size overall if none fits.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizeMap) {
        List<Camera.Size> temp = new ArrayList<>();
        for (int i = 0; i < sizeMap.size(); i++) {
            // Uses integer arithmetic: a size passes when its ratio, scaled by the view width,
            // equals the view height. For a 1080x1920 view, 960x540 gives 1080*960/540 = 1920 and
            // passes, while 1280x720 also matches but is dropped for width over 1080.
            if ((previewView.getWidth()*sizeMap.get(i).width)/sizeMap.get(i).height == previewView.getHeight() && sizeMap.get(i).width <= 1080) {
                temp.add(sizeMap.get(i));
            }
        }
        if (temp.size()>0) {
            return Collections.max(temp, new CameraUtils.SizeComparator());
        } else {
            // An empty list makes Collections.max throw NoSuchElementException.
            return Collections.max(sizeMap, new CameraUtils.SizeComparator());
        }
    }

    /**
     * Queries the info of each camera and compares its facing with cameraFacing.
     */
    private void findCameraByFacing() {
        // If no camera reports the wanted facing, the facing value itself is used as the index.
        cameraId = cameraFacing;
        int cameraNumbers = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNumbers; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            int facing = cameraInfo.facing;
            if (facing == cameraFacing) {
                cameraId = i;
                break;
            }
        }
    }


    /**
     * Open camera
     */
    public void cameraInstance() {
        try {
            // Camera.open takes a camera index, found by findCameraByFacing.
            camera = Camera.open(cameraId);//设置被访问的摄像头
            camera.setDisplayOrientation(90);//设置预览画面顺时针旋转角度
        } catch (Exception e) {
            // Also frees a camera that opened but failed setDisplayOrientation, leaving camera
            // null so start returns early.
            onRelease();
            previewListener.exception(PreviewFactory.ErrorType.CAMERA);
        }
    }

    @Override
    public String lastPath() {
        if(recorder==null) return "";
        return recorder.getVideoPath();
    }

    @Override
    public void onRelease() {
        // Preview stops before release. Nulling camera makes isCameraOpen false, and a second call
        // does nothing.
        if (camera != null) {
            camera.stopPreview();
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void release() {
        onRelease();
        if(recorder!=null) {
            recorder.setReleaseRecorder();
        }
    }

    @Override
    public void setFacing(int facing) {
        // The same facing is ignored. A new facing while the camera is closed is only stored for
        // the next start.
        if (cameraFacing == facing) return;
        cameraFacing = facing;
        if (isCameraOpen()) {
            onRelease();
            start();
        }
    }

    @Override
    public void setFlash(int flash) {


    }

    @Override
    public void setOnPreviewLinstenr(PreviewFactory.RecordListener listener) {
        this.previewListener = listener;
    }

    @Override
    public void setOnThePictureLinstenr(PreviewFactory.PictureListener listener) {

    }

    @Override
    public void start() {
        // The index must be resolved before opening, and parameters can only be read once the
        // camera is open.
        findCameraByFacing();
        cameraInstance();
        if (camera == null) return;
        try {
            Camera.Parameters param = camera.getParameters();
            Camera.Size mPreviewSize = chooseSize(param.getSupportedPreviewSizes());
            // The recording size comes from the video size list when the device reports one,
            // otherwise from the preview list; the preview itself always uses the preview list.
            if(param.getSupportedVideoSizes()!=null){
                previewSize = chooseSize(param.getSupportedVideoSizes());
            }else{
                previewSize = chooseSize(param.getSupportedPreviewSizes());
            }
            param.setPreviewSize(mPreviewSize.width, mPreviewSize.height);//预览大小设置
            // Height and width are passed swapped, matching the 90-degree display orientation set
            // on open.
            previewView.setAspectRatio(mPreviewSize.height, mPreviewSize.width);
            // SurfaceView supplies a holder and a null texture, and TextureView the reverse, so
            // the output class picks the working binding.
            if (previewView.getOutputClass() == SurfaceView.class) {
                camera.setPreviewDisplay(previewView.getSurfaceHolder());
            } else {
                camera.setPreviewTexture(previewView.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            onRelease();
            previewListener.exception(PreviewFactory.ErrorType.CAMERA);
        }
    }

    @Override
    public void takePicture() {

    }

    @Override
    public void startMediaRecorder() {
        try {
            if (camera == null) return;
            // unlock lets the media recorder take the camera, and stopMediaRecorder relocks it.
            // The recording size travels as the Rect's left and top, or as null when start never
            // chose one.
            camera.unlock();
            recorder.syncPrepare(camera,
                    previewView.getSurface(), previewSize!=null?new Rect(previewSize.width, previewSize.height,0,0):null,cameraFacing);//生成、配置
            recorder.startMediaRecorder();
            PreviewFactory.ProcessState state = PreviewFactory.ProcessState.PROCESSING;
        } catch (Exception e) {
            // Once recorder is null, lastPath returns an empty string and stopMediaRecorder
            // returns early.
            recorder = null;
            onRelease();
            previewListener.exception(PreviewFactory.ErrorType.RECORD_AUDIO);
        }
    }

    @Override
    public void stopMediaRecorder() {
        try {
            if (camera == null) return;
            if (recorder == null) return;
            // The recorder is released before lock, so the app takes the camera back only after
            // recording ends. Any exception is only logged.
            recorder.releaseMediaRecorder();
            camera.lock();
            PreviewFactory.ProcessState state = PreviewFactory.ProcessState.START;
        } catch (Exception e) {
            Log.e("stopMediaRecorder", "Exception");
        }

    }

    @Override
    public void cancelMediaRecorder() {

    }

    @Override
    public void configureTransform(int viewWidth, int viewHeight) {

    }

    boolean isCameraOpen() {
        return (camera != null);
    }
}
