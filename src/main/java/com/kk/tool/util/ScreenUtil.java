/*
 * Returns the display width and height in pixels from the context's resources, as a two-element
 * array.
 */
package com.kk.tool.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸。
 */
public class ScreenUtil {

    /**
     * {宽, 高}，单位像素。
     */
    public static int[] getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
