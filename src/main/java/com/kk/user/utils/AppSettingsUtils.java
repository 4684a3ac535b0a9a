/*
 * Gives static helpers for the system notification switch and the app's system settings page. Both
 * use KKApplication.getApp(), so neither needs an Activity.
 */
package com.kk.user.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.kk.user.KKApplication;

/**
 * 系统设置相关：通知是否打开、打开本应用的系统设置页。
 */
public class AppSettingsUtils {

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(KKApplication.getApp()).areNotificationsEnabled();
    }

    /**
     * 本应用的“应用详情”设置页。
     */
    public static Intent getAppDetailSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", KKApplication.getApp().getPackageName(), null));
        // NEW_TASK lets the intent be started from a non-Activity context, such as the application
        // context used here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
