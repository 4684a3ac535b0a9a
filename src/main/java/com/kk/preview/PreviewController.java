/*
 * Contract between the live views and a camera backend: createRequestMode and
 * setPreviewSurfaceView set it up, the listener setters come next, and the remaining methods drive
 * photos, recording and release.
 */
package com.kk.preview;

import com.kk.camera.PreviewView;

public interface PreviewController {

    void setPreviewSurfaceView(PreviewView view);

    void createRequestMode(PreviewFactory.TemplateType template);

    void setOnPreviewLinstenr(PreviewFactory.RecordListener listener);

    /**
     * 设置照片回调函数
     * @param listener
     */
    void setOnThePictureLinstenr(PreviewFactory.PictureListener listener);

    /**
     * 设置照片模式下的闪光灯
     * @param mode
     */
    void setFlash(int mode);

    /**
     * 设置摄像头
     * @param mode
     */
    void setFacing(int mode);

    /**
     * 拍照
     */
    void takePicture();

    void startMediaRecorder();
    void stopMediaRecorder();
    void cancelMediaRecorder();

    String videoPath();

    void onRelease();
}
