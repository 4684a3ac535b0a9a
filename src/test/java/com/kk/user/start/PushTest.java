/*
 * Covers work the app does outside any screen the user opened. This includes the keep-alive push
 * service, push registration during login, and opening a pushed notification with and without a
 * session. It also includes a vendor push activity, the download service's result callback, and
 * the run-tracking location service. Tests drive services through Robolectric's buildService or
 * startService. They observe the effects through the test server's request log, the stored
 * profile, started activities and services, notifications, a ResultReceiver and a local broadcast
 * receiver. One tracking test switches the static AppFlags.backgroundTracking on and restores it
 * in a finally block.
 */
package com.kk.user.start;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.kk.server.KKServer;
import com.kk.user.AppTest;
import com.kk.user.base.MipushActivity;
import com.kk.user.config.Constants;
import com.kk.user.config.AppFlags;
import com.kk.user.core.service.AlarmService;
import com.kk.user.core.service.DownloadService;
import com.kk.user.core.service.PushService;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.login.view.SplashActivity;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push service, push registration and opening a pushed notification. */
public class PushTest extends AppTest {

    @Test
    public void keepAlivePushServiceRefreshesTheProfile() {
        KKServer.User u = user("13800138050", "secret1");
        login("13800138050", "secret1");
        // Changed only on the server after login, so the new name can reach the local store only
        // through a fresh profile fetch.
        u.profile.addProperty("name", "小红");
        // Requests made so far are counted first, because login may already have fetched the
        // profile; the check is only that the count grows.
        int before = (int) server.log().stream().filter("GET uprofile"::equals).count();
        org.robolectric.Robolectric.buildService(PushService.class).create();
        settle();
        assertTrue(server.log().stream().filter("GET uprofile"::equals).count() > before);
        assertEquals("小红", UserProfileStore.getName());
    }

    @Test
    public void registerForPushAfterLogin() {
        KKServer.User u = user("13800138051", "secret1");
        login("13800138051", "secret1");
        assertTrue(server.log().contains("POST upchannelid"));
        assertFalse(u.profile.get("channelid").getAsString().isEmpty());
    }

    private Intent opened(String extra) {
        // Builds the notification-opened broadcast, limited to this package, with the JSON payload
        // in the extra.
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra);
    }

    @Test
    public void openAPushNotification() {
        // An h5 push whose url points at the test server.
        String extra = "{\"type\":\"h5\",\"url\":\"" + server.url() + "kas/marketing/camp.html\"}";
        app.sendBroadcast(opened(extra));
        settle();
        // With no session yet, opening the notification must route through SplashActivity and
        // carry the payload extra over unchanged.
        Intent splash = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(extra, splash.getStringExtra("cn.jpush.android.EXTRA"));

        user("13800138052", "secret1");
        login("13800138052", "secret1");
        // Cleared so the check below sees only what the second broadcast started.
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(opened(extra));
        settle();
        assertEquals(KKWebViewActivity.class.getName(), nextStarted());
    }

    @Test
    public void openAVendorPushOpensTheAppFromItsBody() {
        Constants.agreementShown = false; // the vendor starts a process in which no screen ran yet
        Intent click = new Intent(app, MipushActivity.class).putExtra("body", "{\"text\":\"今晚8点直播课\"}");
        // The activity must finish straight away and hand off to SplashActivity.
        MipushActivity push = start(MipushActivity.class, click);
        assertTrue(push.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted());
    }

    @Test
    public void downloadAFileReportsSuccessOrFailure() {
        File target = new File(app.getExternalFilesDir(null), "poster.png");
        List<Integer> results = new ArrayList<>();
        // Bound to the main looper, so results arrive while settle or waitFor runs and are
        // appended in order.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
            }
        };
        // The first run downloads the test server's APK into poster.png in the background; it must
        // report code 200 and leave a non-empty file.
        DownloadService.getInstance().setDownloadSavePathAndUrl(target.getPath(), server.url() + "kas/download/kktest.apk")
                .setIsNeedBackgroundDownload(true).setResultCallback(receiver).execute();
        settle();
        waitFor(() -> results.size() == 1);
        assertEquals(200, (int) results.get(0));
        assertTrue(target.length() > 0);
        // The second run, in the foreground, asks for a path the server does not serve; it must
        // report -1 and leave no file at the suffixed target.
        DownloadService.getInstance().setDownloadSavePathAndUrl(target.getPath() + "2", server.url() + "kas/no/such/file")
                .setIsNeedBackgroundDownload(false).setResultCallback(receiver).execute();
        waitFor(() -> results.size() == 2);
        assertEquals(-1, (int) results.get(1));
        assertFalse(new File(target.getPath() + "2").exists());
    }

    @Test
    public void trackLocationDuringARunRestartsItself() {
        // Static flag, restored in the finally block so that later tests do not start with
        // tracking on.
        AppFlags.backgroundTracking = true;
        try {
            app.startService(new Intent(app, AlarmService.class));
            settle();
            List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            // While tracking, a notification must be posted on a channel whose id is the package
            // name.
            assertTrue(shown.stream().anyMatch(n -> app.getPackageName().equals(n.getChannelId())));
            waitFor(() -> { // AMap's own service may be started in between
                // Drains started services until AlarmService shows up again, skipping any other
                // service.
                for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                    if (AlarmService.class.getName().equals(s.getComponent().getClassName())) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            AppFlags.backgroundTracking = false;
        }
    }

    @Test
    public void trackLocationSendsEachGoodFixToTheRunScreen() throws Exception {
        List<AMapLocation> fixes = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() { // as the run screen listens
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes.add(intent.getParcelableExtra("location"));
            }
        }, new IntentFilter("kk_map"));
        AlarmService service = org.robolectric.Robolectric.buildService(AlarmService.class).create().get();
        // The listener field is private, so reflection reads the instance that the service holds.
        Field listener = AlarmService.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        AMapLocationListener gps = (AMapLocationListener) listener.get(service); // what AMap hands the device's fixes to
        AMapLocation lost = new AMapLocation("gps");
        // A fix marked with a failure error code must not be forwarded.
        lost.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        gps.onLocationChanged(lost);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        gps.onLocationChanged(fix);
        settle();
        // Only the good fix arrives, with coordinates matched within 1e-6 degrees.
        assertEquals(1, fixes.size());
        assertEquals(39.9087, fixes.get(0).getLatitude(), 1e-6);
        assertEquals(116.3975, fixes.get(0).getLongitude(), 1e-6);
    }
}
