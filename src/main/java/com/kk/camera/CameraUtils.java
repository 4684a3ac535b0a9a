/*
 * Helpers for choosing among the camera's supported sizes.
 */
package com.kk.camera;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 相机尺寸工具
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /**
     * 按面积比较两个尺寸，面积大的排在后面，Collections.max 取到最大的尺寸
     */
    public static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // The long multiply keeps large areas from overflowing int. signum folds the
            // difference to -1, 0 or 1, so 1920x1080 against 1280x720 (2073600 - 921600) gives 1.
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }
    }
}
