/*
 * Operations a camera controller offers: starting and releasing preview, facing and flash,
 * listeners, still capture, video recording control, and the path of the last recording.
 */
package com.kk.camera;

import com.kk.preview.PreviewFactory;

public interface PreviewControl {

    void configureTransform(int viewWidth, int viewHeight);

    void setFlash(int flash);

    void setFacing(int facing);

    void release();

    void onRelease();

    void start();

    void setOnPreviewLinstenr(PreviewFactory.RecordListener listener);

    void setOnThePictureLinstenr(PreviewFactory.PictureListener listener);

    void takePicture();

    void startMediaRecorder();

    void stopMediaRecorder();

    void cancelMediaRecorder();

    String lastPath();

}
