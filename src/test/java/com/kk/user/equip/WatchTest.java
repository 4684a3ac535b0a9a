/*
 * Exercises the watch's screens against the test server and a simulated Watch on air: the watch
 * home with today's totals, battery and version check; the heart-rate measure and upload; the link
 * service that the Me tab starts; binding by scan; unbinding; the update screen; and the
 * recommend-game bar. Before each test, BleServiceManager's static instance and service are
 * cleared, so no link carries over from an earlier test. watchUser puts the values the watch is
 * configured with on the profile, measured stores heart rates on the server, and results are read
 * from text views, the server's log and lists, and the Watch object's fields.
 */
package com.kk.user.equip;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.device.Watch;
import com.kk.server.EquipApi;
import com.kk.server.KKServer;
import com.kk.sport.services.BleServiceManager;
import com.kk.user.R;
import com.kk.user.presentation.equip.view.EquipSettingActivity;
import com.kk.user.presentation.equip.view.EquipTipActivity;
import com.kk.user.presentation.equip.view.EquipUpdateActivity;
import com.kk.user.presentation.equip.view.HeartRateActivity;
import com.kk.user.presentation.equip.view.MyEquipActivity;
import com.kk.user.presentation.equip.view.MyEquipNewActivity;
import com.kk.user.presentation.equip.view.RecommendGameActivity;
import com.kk.user.presentation.equip.view.SearchEquipsActivity;
import com.kk.user.presentation.equip.view.StepRecordActivity;
import com.kk.tool.util.EquipPathUtil;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy watch: its link service and its screens, which nothing from the start opens (their
 * intents open them), with the watch on air ({@link Watch}) where the job needs it.
 */
public class WatchTest extends EquipTest {

    /**
     * The watch's address. watchUser writes it as armlet_mac, and the Watch objects are built with
     * it so the app finds the bound watch.
     */
    private static final String MAC = "C4:7F:51:0A:77:01";

    /** A fresh process starts the watch link anew: no manager, no bound service. */
    @Before
    public void freshWatchLink() throws Exception {
        // Field.set with a null target works only on static fields. Clearing both makes each test
        // build a new manager and bind the service again.
        for (String name : new String[]{"instance", "service"}) {
            Field f = BleServiceManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A user whose profile gives what the watch is configured with, the watch bound when mac isn't null. */
    private KKServer.User watchUser(String phone, String mac) {
        KKServer.User u = user(phone, "secret1");
        // These profile values are what binding must write to the watch. The bind test checks them
        // as the watch's userId, height, weight and pulse.
        u.profile.addProperty("user_code", "1024");
        u.profile.addProperty("height", 172);
        u.profile.addProperty("weight", 65.5);
        u.profile.addProperty("birthday", "1990-05-01");
        u.profile.addProperty("pulse", 62);
        if (mac != null) {
            u.profile.addProperty("armlet_mac", mac);
        }
        return u;
    }

    /** A heart rate that the server kept for the user. */
    private void measured(String phone, String rate, String date) {
        Map<String, String> heart = new HashMap<>();
        heart.put("uid", phone);
        heart.put("heart_rate", rate);
        heart.put("date", date);
        server.module(EquipApi.class).hearts.add(heart);
    }

    /** Signs in and opens the watch home, closing the tips it shows on the first visit. */
    private Activity watchHome(String phone) {
        login(phone, "secret1");
        // The watch home opens EquipTipActivity on a first visit. Closing it returns the home,
        // which the tests then read.
        Activity home = start(MyEquipActivity.class);
        Activity tip = next();
        assertEquals(EquipTipActivity.class, tip.getClass());
        click(tip, R.id.iv_close);
        assertTrue(tip.isFinishing());
        return home;
    }

    @Test
    public void watchHomeShowsTodayAndTheBatteryFromTheWatchAndChecksItsVersions() {
        watchUser("13800138120", MAC);
        measured("13800138120", "74", "2023-11-14 08:00");
        Watch watch = new Watch(MAC);
        watch.steps = 6200;
        watch.distance = 4300;
        watch.cal = 210;
        watch.battery = 76;
        watch.onAir();
        Activity home = watchHome("13800138120");
        // The battery text and the version check both come after the link is made, so both are
        // awaited before the checks.
        until(() -> "76%".equals(text(home, R.id.tvBattery)) && server.log().toString().contains("watchcheck"));

        assertTrue(watch.connected());
        assertEquals(home.getString(R.string.ble_state_connected), text(home, R.id.tvConnectState));
        // Distance 4300 is shown as "4.30" KM, so the home divides by 1000 and shows two decimals.
        // Calories and steps are shown as the watch reports them, and the heart rate is the
        // server's last kept value.
        assertEquals(Arrays.asList("4.30", "KM", "210", "6200", "74"), Arrays.asList(text(home, R.id.tvTodayDistance),
                text(home, R.id.distance_unit), text(home, R.id.tvTodayKcal), text(home, R.id.tvTodayStep), text(home, R.id.tvHeartRate)));
        assertTrue(server.log().contains("GET watchindex"));
        // The version check sends the watch's two build numbers as query parameters.
        assertTrue(server.log().contains("GET watchcheck?watch_m4_build=150&watch_nordic_build=120"));
        click(home, R.id.rlheart);
        // Tapping the heart row puts the last rate and its time into the top center fields.
        assertEquals("74", text(home, R.id.tvTopCenterContent));
        assertEquals("2023-11-14 08:00", text(home, R.id.tvTopCenterUnit));
        click(home, R.id.ivTopArrow); // the record menu
        click(home, R.id.tvBottomStepRecord);
        assertEquals(StepRecordActivity.class.getName(), nextStarted());
    }

    @Test
    public void watchHeartRateMeasuresWithTheWatchUploadsAndListsTheNewRate() {
        watchUser("13800138115", MAC);
        measured("13800138115", "72", "2023-11-12 08:00");
        Watch watch = new Watch(MAC);
        watch.heartRate = 76;
        watch.onAir();
        Activity home = watchHome("13800138115");
        until(watch::connected);
        click(home, R.id.ivTopArrow); // the record menu
        click(home, R.id.tvBottomHeartRecord);
        Activity heart = next();
        assertEquals(HeartRateActivity.class, heart.getClass());
        // The screen first lists the kept rate of 72 as the last one.
        assertTrue(texts(heart.getWindow().getDecorView()).containsAll(Arrays.asList("上次心率:72次/分", "72", "2023-11-12 08:00")));

        click(heart, R.id.ll_test_rate);
        assertTrue(texts(heart.getWindow().getDecorView()).contains("停止测量"));
        // the watch's readings start a 6-s measure; its last reading is uploaded and listed first
        until(() -> server.module(EquipApi.class).hearts.size() == 2);
        assertTrue(server.log().contains("POST uploadwatchheartrate"));
        // The new rate is appended to the server's list, so index 1 holds the watch's 76.
        assertEquals("76", server.module(EquipApi.class).hearts.get(1).get("heart_rate"));
        List<String> seen = texts(heart.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("测量心率", "当前心率:76次/分", "76", "72")));
        // The new reading's date has to come before the older one in the view order, so the list
        // is newest first.
        assertTrue(seen.indexOf(server.module(EquipApi.class).hearts.get(1).get("date")) < seen.indexOf("2023-11-12 08:00"));
    }

    @Test
    public void theMeTabStartsTheWatchLinkService() {
        user("13800138121", "secret1");
        Activity main = login("13800138121", "secret1");
        NotificationManager notes = app.getSystemService(NotificationManager.class);
        // The channel is absent before the Me tab is opened, so the tab, not sign-in, is what
        // starts the service.
        assertNull(notes.getNotificationChannel("KK_SERVICE_ID"));
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Tab index 3 is the Me tab.
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        settle();
        // KKBleService runs in the foreground and starts its helper GrayInnerService
        assertNotNull(notes.getNotificationChannel("KK_SERVICE_ID"));
        assertNotNull(notes.getNotificationChannel("KK_SERVICE_ID2"));
    }

    @Test
    public void bindAWatchFindsItConfiguresTheUserAndWritesTodaysTotalsBack() {
        KKServer.User u = watchUser("13800138122", null);
        EquipApi equip = server.module(EquipApi.class);
        // Today's record on the server is tied to this user through recordUsers. Its steps,
        // distance and calories must be written back to the watch after binding.
        JsonObject today = JsonParser.parseString("{type: 0, record: {startTime: " + System.currentTimeMillis() / 1000
                + ", duration: 1800, sportType: 1, steps: 3200, cal: 150, distance: 2400}}").getAsJsonObject();
        equip.records.add(today);
        equip.recordUsers.put(today, "13800138122");
        login("13800138122", "secret1");
        Activity search = start(SearchEquipsActivity.class);
        assertEquals(search.getString(R.string.progress_scanning), text(search, R.id.tv_text_status));
        Watch watch = new Watch(MAC).onAir();
        watch.records.add(new Watch.Record(77, 1700000000, 500, 20, 400)); // another user's steps: not this sync's
        settle();
        tapText(search.getWindow().getDecorView(), "MAC: " + MAC);
        // No LE scan callbacks remain after the row is tapped, so choosing a device stops the
        // scan.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        until(() -> MyEquipNewActivity.class.getName().equals(nextStarted()));

        assertTrue(search.isFinishing());
        // These must equal the profile values from watchUser. The weight is compared as a float,
        // 65.5f.
        assertEquals(Arrays.asList(1024, 172, 65.5f, 1, 62), Arrays.asList(watch.userId, watch.height, watch.weight, watch.sex, watch.pulse));
        assertEquals(MAC, u.profile.get("armlet_mac").getAsString());
        assertTrue(server.log().contains("GET watchtodaydata"));
        // The watch ends with the server's totals of 3200, 2400 and 150. Its own record of another
        // user does not change what is written.
        assertEquals(Arrays.asList(3200, 2400, 150), Arrays.asList(watch.steps, watch.distance, watch.cal));
    }

    @Test
    public void watchSettingsUnbindAsksThenOffersAForcedUnbindWithTheWatchAway() {
        KKServer.User u = user("13800138123", "secret1");
        u.profile.addProperty("armlet_mac", MAC);
        login("13800138123", "secret1");
        Activity settings = start(EquipSettingActivity.class,
                new Intent(app, EquipSettingActivity.class).putExtra("device_type", 1).putExtra("dfu_version", "1.02"));
        assertTrue(texts(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Nordic版本号:1.02", "Mac地址:" + MAC)));
        click(settings, R.id.tv_unbind_device);
        Dialog confirm = lastDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要解除与此设备的绑定吗？"));
        tapText(confirm.getWindow().getDecorView(), "解除绑定");
        Dialog force = lastDialog();
        assertTrue(texts(force.getWindow().getDecorView()).contains("设备未连接，是否强制解除绑定！"));
        tapText(force.getWindow().getDecorView(), "强制解绑");
        // The forced unbind keeps the settings screen open and sends no devicebinding request.
        assertFalse(settings.isFinishing());
        assertFalse(server.log().contains("devicebinding"));
    }

    @Test
    public void watchUpdateWithAPackageEndsAsTheWatchIsNotConnected() throws Exception {
        user("13800138124", "secret1");
        login("13800138124", "secret1");
        File nordic = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        // A package file is put where the update screen looks for it, so the screen gets as far as
        // needing a connected watch.
        java.nio.file.Files.write(nordic.toPath(), new byte[]{1, 2, 3});
        Activity update = start(EquipUpdateActivity.class);
        pass(Duration.ofSeconds(1));
        assertEquals("腕表还未连接...", toast());
        assertTrue(update.isFinishing());
        // The package file is still there after the screen gives up.
        assertTrue(nordic.exists());
    }

    @Test
    public void recommendGameSkipAndBackSaySo() {
        Activity game = start(RecommendGameActivity.class);
        View bar = game.getWindow().getDecorView();
        // Both bar labels show a toast: 跳过 shows 跳过, and 返回 shows 完成.
        tap(viewWithText(bar, "跳过"));
        assertEquals("跳过", toast());
        tap(viewWithText(bar, "返回"));
        assertEquals("完成", toast());
    }
}
