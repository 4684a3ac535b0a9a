/*
 * Converts between dp, sp and pixels using the display density, reads screen and system bar sizes,
 * and tells which half of a view or screen an x coordinate falls in. getWidth and getHeight read
 * the default display's metrics through the application context. getScreenWidth and
 * getScreenHeight use getRealSize, which reports the full display including system decorations, so
 * they can be larger.
 */
package com.kk.user.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * 获取屏幕宽、高相关信息
 *
 */

public class ScreenUtils {

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 + 0.5,
     * giving 28 px. If reading the density throws, the dp value is returned truncated as pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        int px = (int) dpValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            px = (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return px;
    }

    /**
     * Inverse of dip2px with the same rounding: 28 px at density 2.75 is 10.18 + 0.5, giving 10
     * dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font size setting, so the same sp value gives
     * more pixels when system text is larger.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    public static int getHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Reads the platform navigation_bar_height dimen by name. The value is the resource size and
     * does not show whether a navigation bar is actually displayed.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // -1 signals that no WindowManager was available.
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * Uses the measured width, so the view must already be measured; before that the width is 0
     * and no non-negative x counts as left.
     */
    public static boolean isInLeft(View rootView, int x) {
        if (x < rootView.getMeasuredWidth() / 2) {
            return true;
        }
        return false;
    }

    public static boolean isInLeft(Context context, int x) {
        if (x < getWidth(context) / 2) {
            return true;
        }
        return false;
    }

    /**
     * An x exactly at the centre is in neither half, e.g. a width of 1080 puts 540 in neither
     * isInLeft nor isInRight.
     */
    public static boolean isInRight(View rootView, int x) {
        if (x > rootView.getMeasuredWidth() / 2) {
            return true;
        }
        return false;
    }

    public static boolean isInRight(Context context, int x) {
        if (x > getWidth(context) / 2) {
            return true;
        }
        return false;
    }
}
