/*
 * Holds one factory method, which always returns a new CameraPreviewController, plus the enums and
 * callback interfaces shared by the controller and the live views.
 */
package com.kk.preview;

import android.app.Activity;

/**
 * 工厂类，用来实例化出相机视图控制器
 */
public final class PreviewFactory {

    public static PreviewController newPreviewInstance(Activity activity) {
        return new CameraPreviewController(activity);
    }

    //录制锁定状态
    public enum LockState { LOCKING, UNLOCK }
    public enum ProcessState { PROCESSING, START }
    /**
     * Receives a file path on success or an error name such as "CAMERA" on failure.
     */
    public interface CompleteListener { void complete(String result); }

    //摄像头模式
    public static enum TemplateType {
        TEMPLATE_PICTURES,
        TEMPLATE_RECORD
    }

    //异常类型
    public enum ErrorType {
        CAMERA,
        RECORD_AUDIO
    }

    public interface RecordListener {
        void videoSize(int childWidth);
        void exception(ErrorType errorType);
    }

    public interface PictureListener {
        void getThePath(String result);
        void exception();
    }
}
