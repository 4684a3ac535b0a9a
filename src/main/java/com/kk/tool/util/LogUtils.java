/*
 * Thin wrappers over android.util.Log that log only while the public DEBUG flag is true, using the
 * tag "KK" when no tag is given. String.valueOf makes a null message print as "null" instead of
 * making Log throw.
 */
package com.kk.tool.util;

import android.util.Log;

/**
 * 日志工具：只有一个参数时用默认 TAG。
 */
public class LogUtils {
    private static final String TAG = "KK";
    /**
     * The flag is public and mutable, so any code can switch logging off at runtime.
     */
    public static boolean DEBUG = true;

    public static void v(String msg) {
        if (DEBUG) Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (DEBUG) Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (DEBUG) Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Unlike the other overloads, this one accepts any Object and formats it with String.valueOf.
     */
    public static void e(String tag, Object msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
