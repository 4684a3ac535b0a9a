/*
 * Shows toasts from any thread through one shared Toast. Calls made off the main thread are posted
 * to a main-looper Handler. show cancels the previous toast before making a new one, so rapid
 * calls replace each other instead of queuing. Null or empty text is ignored.
 */
package com.kk.tool.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.kk.user.KKApplication;

/**
 * 全局 Toast：复用同一个 Toast，任意线程都可调用。
 */
public class ToastUtil {
    /**
     * Only read and written inside show, which always runs on the main thread.
     */
    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        // The string is resolved on the calling thread. Nothing is shown if the Application has
        // not been created yet.
        Context context = KKApplication.getApp();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    public static void showToast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    public static void showToast(Context context, CharSequence text) {
        // The context argument is not used, because show always uses the Application context.
        showToast(text);
    }

    private static void show(CharSequence text, int duration) {
        Context context = KKApplication.getApp();
        // Before KKApplication.onCreate has run, getApp is null and the toast is dropped.
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
