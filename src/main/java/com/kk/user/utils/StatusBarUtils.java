/*
 * Colours an activity's status bar; compat is the only public entry point and applies translucent
 * black. On Lollipop and later the window's status bar colour is set directly. On KitKat a plain
 * View as tall as the status bar is added to the activity's content view and painted instead. On
 * older versions nothing happens.
 */
package com.kk.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

/**
 * 修改StatusBar颜色的工具类
 *
 */

public class StatusBarUtils {

    private static final int translucentBlack = Color.parseColor("#80000000"); // 状态栏半透明黑色

    /**
     * 给状态栏上色
     *
     * @param activity   上下文
     * @param background 背景颜色
     */
    @SuppressWarnings("ResourceType")
    private static void setStatusBarColor2(Activity activity, @ColorInt int background) {
        // Android 5.0以上，可直接设置StatusBar颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 is the marker for the default translucent black. Since opaque white is also -1 as
            // an int, white cannot be requested through this method.
            if (background == -1) {
                activity.getWindow().setStatusBarColor(translucentBlack);
            } else {
                activity.getWindow().setStatusBarColor(background);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Android 4.4-5.0，透明状态栏背景上再添加一个和StatusBar一样高度的View,用来着色
            int color;
            if (background == -1) {
                color = translucentBlack;
            } else {
                color = background;
            }
            // Each call appends one more coloured view, full width and status-bar high, as the
            // last child of the content frame.
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            View statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            statusBarView.setBackgroundColor(color);
            decorView.addView(statusBarView, lp);
        } else {
            // Android 4.4以下,不管
            return;
        }
    }

    /**
     * 沉侵状态栏,使用半透明黑色状态栏
     *
     * @param activity 上下文
     */
    public static void compat(Activity activity) {
        setStatusBarColor2(activity, -1);
    }


    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        // Reads the platform status_bar_height dimen by name; when it is not found the id is 0 and
        // the height stays 0, giving a zero-height view.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
