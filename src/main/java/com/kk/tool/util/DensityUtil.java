/*
 * Collects small Android helpers. Screen size comes from the current resources' DisplayMetrics,
 * and the class also handles a process-wide double-click guard, hiding the soft keyboard, in-app
 * broadcast registration, dial and mail intents, time formatting and BMI. Only isFastClick keeps
 * state: a timestamp shared by every caller.
 */
package com.kk.tool.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 尺寸、屏幕、键盘、本地广播等零散工具。
 */
public class DensityUtil {
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Holds the time of the latest isFastClick call across all views, so a tap on one button can
     * make a tap on another count as fast.
     */
    private static long lastClickTime;

    public static int dpTopx(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    public static int getScreenWidthpx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeightpx(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 500ms 内的第二次点击算快速点击。
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The timestamp is updated on every call, even when the call is reported as fast, so
        // tapping steadily every 400 ms keeps returning true.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static void dismissSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Falls back to the decor view so that a window token is still available when nothing
            // has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 应用内广播（LocalBroadcastManager），与 KKBleService 发送的方式一致。
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unRegisterReceiver(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            // The receiver must be the same instance that was passed to registerReceiver; a null
            // receiver is ignored.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    /**
     * 秒数转 HH:mm:ss。
     */
    public static String secToTime(long seconds) {
        // Zero and negative values print as all zeros. Hours are padded to at least two digits, so
        // 3725 gives "01:02:05".
        if (seconds <= 0) {
            return "00:00:00";
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 打开拨号界面。
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // A non-Activity context, such as the application, has no task to launch into, so NEW_TASK
        // is required or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // The address doubles as the chooser title. The flag goes on the chooser because the
        // chooser is the intent that actually gets started.
        Intent chooser = Intent.createChooser(intent, email);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * [min, max] 之间的随机整数。
     */
    public static int getRandomInt(int min, int max) {
        return CommonUtils.getRandomInt(min, max);
    }

    /**
     * BMI = 体重(kg) / 身高(m)^2，保留一位小数；身高单位为厘米。
     */
    public static double getBmi(double weight, double heightCm) {
        if (heightCm <= 0) {
            return 0;
        }
        double h = heightCm / 100d;
        // Example: 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.857, which rounds half up to 22.9.
        return new BigDecimal(weight / (h * h)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getBmiStr(double weight, double heightCm) {
        return String.valueOf(getBmi(weight, heightCm));
    }
}
