/*
 * Drives the run feature against the test server: the run page, the count-down, the newer run
 * screen reached through it, and the older WeRunNewActivity, which the tests open by its intent.
 * GPS fixes are pushed straight into the screen's AMapLocationListener, and a simulated KneePad
 * supplies indoor figures. Helpers chain in order: runPage or indoorRunPage signs in and opens the
 * page, startRun passes the count-down, walk feeds fixes, and endRun or endOldRun ends the run.
 * Results are read from the screen's text views, from the server's EquipApi runs list, and from
 * the local RunDatabase, which keeps a run whose upload failed until a later run resends it.
 */
package com.kk.user.equip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import app.database.RunDatabase;
import com.kk.database.model.RunCollectRecord;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.kk.device.KneePad;
import com.kk.device.MapEngine;
import com.kk.server.KKServer;

import com.kk.server.EquipApi;
import com.kk.user.R;
import com.kk.user.presentation.course.online.model.CourseHardWareInfo;
import com.kk.user.presentation.equip.view.CountDownActivity;
import com.kk.user.presentation.equip.view.RunRecordActivity;
import com.kk.user.presentation.equip.view.RunRootActivity;
import com.kk.user.presentation.equip.view.SportRecordActvity;
import com.kk.user.presentation.me.view.DataCenterActivity;
import com.kk.user.presentation.equip.view.WeRunNewActivity;
import com.kk.user.presentation.equip.view.WeRunNewActivityRebuild;

import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.SportDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.time.Duration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 跑步: the run page, the count-down and the run screen. */
public class RunTest extends EquipTest {

    /**
     * The knee pad's address. indoorRunPage writes it into the profile and the server's owner map,
     * and the KneePad objects in the tests are built with the same value so the page finds them as
     * this user's pad.
     */
    private static final String MAC = "C4:7F:51:0A:11:33";

    /**
     * Signs in and opens the run page through the main screen's iv_run button. The class check
     * makes a wrong screen fail here rather than in a later step.
     */
    private Activity runPage(String phone) {
        user(phone, "secret1");
        Activity main = login(phone, "secret1");
        click(main, R.id.iv_run);
        Activity page = next();
        assertEquals(RunRootActivity.class, page.getClass());
        return page;
    }

    /** Starts a run from the run page: the count-down (once a device it needs is connected), then the run screen. */
    private Activity startRun(Activity page) {
        click(page, R.id.btn_start);
        // The next started activity is compared by class name. When a knee pad has to be connected
        // first, the count-down is not launched until that is done.
        until(() -> CountDownActivity.class.getName().equals(nextStarted()));
        Activity countDown = next();
        // The count-down closes itself when it reaches its end, and only then is the run screen
        // the next activity.
        until(countDown::isFinishing);
        return next();
    }

    /** Signs in and opens the run screen; nothing in the app opens it: by its intent. */
    private ActivityController<WeRunNewActivity> runScreen(String phone, int runType) {
        user(phone, "secret1");
        login(phone, "secret1");
        ActivityController<WeRunNewActivity> c = Robolectric.buildActivity(WeRunNewActivity.class,
                new Intent(app, WeRunNewActivity.class).putExtra("run_type", runType)).setup();
        settle();
        return c;
    }

    /**
     * Turns the screen's colon-separated time into seconds by shifting one base-60 place per part.
     * For example, "01:02:03" gives ((0·60+1)·60+2)·60+3 = 3723, and "10:05" gives 605. Text that
     * is not all digits and colons throws NumberFormatException.
     */
    private int shownSeconds(Activity run) {
        int seconds = 0;
        for (String part : ((TextView) run.findViewById(R.id.tv_time)).getText().toString().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        return seconds;
    }

    @Test
    public void aTripAwayFromTheRunScreenIsCountedOnce() {
        ActivityController<WeRunNewActivity> c = runScreen("13800138212", 0);
        pass(Duration.ofSeconds(10));
        c.pause().stop(); // home
        sleep(3000); // on the phone's clock
        c.restart().start().resume();
        pass(Duration.ofSeconds(1));
        int back = shownSeconds(c.get());
        // Ten seconds before leaving, three away on the phone's clock and one after coming back
        // give at least 14, so the time spent away has to be counted.
        assertTrue(back + " s", back >= 14);
        // A pause and resume with no stop must add nothing beyond the one second that passes next.
        // Exactly back + 1 proves the time away is not counted a second time.
        c.pause().resume(); // a system dialog over the screen
        pass(Duration.ofSeconds(1));
        assertEquals(back + 1, shownSeconds(c.get()));
    }

    @Test
    public void goingOnAfterTheExitDialogCountsEachSecondOnce() {
        Activity run = runScreen("13800138215", 0).get();
        pass(Duration.ofSeconds(10));
        // Back on a running screen opens the exit dialog instead of closing the screen.
        run.onBackPressed();
        settle();
        tapText(lastDialog().getWindow().getDecorView(), "继续跑步");
        int back = shownSeconds(run);
        pass(Duration.ofSeconds(10));
        // Exactly back + 10 after ten seconds means that continuing does not start a second timer
        // that would count each second twice.
        assertEquals(back + 10, shownSeconds(run));
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void aRunStoppedAtTheTenHourLimitTakesTheNextFix() {
        WeRunNewActivity run = runScreen("13800138213", 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(11)); // past the ten-hour limit, where the time stops
        walk(run, 2, 0.00018);
        // A cadence of "0" with the screen still open shows that fixes arriving after the time has
        // stopped are taken without error and add no cadence.
        assertEquals("0", ((TextView) run.findViewById(R.id.tv_cadence)).getText().toString());
        assertFalse(run.isFinishing());
    }

    @Test
    public void grantingBluetoothWithNoDeviceToConnectClosesTheLoadingDialog() {
        WeRunNewActivity run = runScreen("13800138214", 0).get();
        ((BlePermissionHelper.BleCallback) run).grantedAll(); // the permission flow ends granted
        settle();
        assertFalse(LoadingDialogUtils.isShowing());
    }

    @Test
    public void openTheRunPageShowsTheTotalDistanceAndBothKinds() {
        Map<String, String> run = new HashMap<>();
        run.put("uid", "13800138200");
        run.put("distance", "5.2");
        server.module(EquipApi.class).runs.add(run);
        Activity page = runPage("13800138200");
        // The stored "5.2" is shown with two decimals, as "5.20", so the page formats the total
        // rather than echoing the server's string.
        assertEquals("5.20", ((TextView) page.findViewById(R.id.tv_distance_run)).getText().toString());
        List<String> seen = texts(page.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("户外跑") && seen.contains("室内跑"));
    }

    @Test
    public void startARunCountsDownAndOpensTheOutdoorRunScreen() {
        Activity page = runPage("13800138201");
        click(page, R.id.btn_start);
        Activity countDown = next();
        assertEquals(CountDownActivity.class, countDown.getClass());
        until(() -> countDown.isFinishing());
        // The count text ends on "GO" by the time the count-down is finishing.
        assertEquals("GO", ((TextView) countDown.findViewById(R.id.tv_count_text)).getText().toString());
        Activity run = next();
        // The count-down opens WeRunNewActivityRebuild, not WeRunNewActivity. That is why the old
        // screen is reached only by its intent elsewhere in this class.
        assertEquals(WeRunNewActivityRebuild.class, run.getClass());
        assertTrue(texts(run.getWindow().getDecorView()).contains("户外跑步"));
    }

    /** Signs in a user whose left knee pad is on the air and opens the run page on 室内跑. */
    private Activity indoorRunPage(String phone) {
        KKServer.User u = user(phone, "secret1");
        // The pad is tied to the user in two places, the profile's kneecapleft_mac and the
        // server's "kneecapleft/<mac>" owner entry, so the page treats the pad on air as this
        // user's.
        u.profile.addProperty("kneecapleft_mac", MAC);
        server.module(EquipApi.class).owners.put("kneecapleft/" + MAC, phone);
        Activity main = login(phone, "secret1");
        click(main, R.id.iv_run);
        Activity page = next();
        // The page's indoor tab is chosen by its label, so startRun then starts an indoor run.
        tapText(page.getWindow().getDecorView(), "室内跑");
        return page;
    }

    @Test
    public void recordAnIndoorRunWithTheKneePadAndEndItUploadsTheReport() {
        KneePad pad = new KneePad(MAC).onAir();
        // These are the pad's own counters. Its distance of 25000 is expected to appear on the
        // screen as "2.5".
        pad.steps = 3200;
        pad.cal = 150000;
        pad.distance = 25000;
        Activity run = startRun(indoorRunPage("13800138202"));
        TextView distance = run.findViewById(R.id.id_8);
        until(() -> "2.5".equals(distance.getText().toString())); // the pad's distance counts at each 10-s record
        assertTrue(texts(run.getWindow().getDecorView()).contains("室内跑步"));

        endRun(run);
        // The run is uploaded and a following screen is started. Both are checked because the
        // report page opens only after the upload.
        until(() -> !server.module(EquipApi.class).runs.isEmpty() && nextStarted() != null);
        Map<String, String> kept = server.module(EquipApi.class).runs.get(0);
        // is_wear is "1" for a run recorded with the pad, against "0" for the outdoor GPS run
        // below.
        assertEquals("1", kept.get("is_wear"));
        assertEquals(2.5, Double.parseDouble(kept.get("distance")), 0.01);
        assertEquals(KKWebViewActivity.class.getName(), nextStarted());
        assertTrue(pad.got(0x25));
    }

    @Test
    public void theDeviceDataOfAKneePadRunCanBeWrittenToAStream() throws Exception {
        KneePad pad = new KneePad(MAC).onAir();
        pad.distance = 25000;
        Activity run = startRun(indoorRunPage("13800138203"));
        TextView distance = run.findViewById(R.id.id_8);
        until(() -> "2.5".equals(distance.getText().toString()));
        // The shared result object is taken while the run is still going, so its details are those
        // collected during the run.
        CourseHardWareInfo info = SportDataManager.getInstance().getResult();
        endRun(run);
        until(() -> !server.module(EquipApi.class).runs.isEmpty());
        assertFalse(info.getFilterData().getDetails().isEmpty());
        // writeObject throws NotSerializableException if the info object or anything it holds
        // cannot be serialized. Reaching the end of the test is the assertion.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(info);
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void recordAnOutdoorRunFromGpsFixesAndEndItUploadsTheMap() {
        Activity run = startRun(runPage("13800138205"));
        walk(run, 10, 0.00054); // 60 m a fix
        // Ten fixes spaced about 60 m apart are expected to show "0.30" km.
        assertEquals("0.30", ((TextView) run.findViewById(R.id.id_8)).getText().toString());

        endRun(run);
        until(() -> !server.module(EquipApi.class).runs.isEmpty() && nextStarted() != null);
        Map<String, String> kept = server.module(EquipApi.class).runs.get(0);
        assertEquals("0", kept.get("is_wear"));
        assertEquals(0.3, Double.parseDouble(kept.get("distance")), 0.01);
        // The uploaded file names must include a map, which shows the route image was saved and
        // sent.
        assertTrue(kept.get("files"), kept.get("files").contains("map"));
        assertEquals(KKWebViewActivity.class.getName(), nextStarted());
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void aPausedOutdoorRunCountsNoDistanceWhileItWaits() {
        Activity run = startRun(runPage("13800138209"));
        walk(run, 10, 0.00054);
        // A press of zero length is a tap on the stop button, which pauses the run.
        press(run.findViewById(R.id.stop_btn), Duration.ZERO);
        pass(Duration.ofSeconds(1));
        // The paused fixes carry times 100 s later than now and latitudes continuing from index
        // 10. If they were counted they would add ground, yet the distance has to stay at "0.30".
        long t = System.currentTimeMillis() + 100000;
        for (int i = 10; i < 20; i++) { // walking on while paused
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(39.9 + i * 0.00054);
            fix.setLongitude(116.4);
            fix.setAccuracy(10);
            fix.setTime(t + i * 10000L);
            ((AMapLocationListener) run).onLocationChanged(fix);
        }
        settle();
        assertEquals("0.30", ((TextView) run.findViewById(R.id.id_8)).getText().toString());

        // A two-second hold on the finish button opens the end confirmation, which a tap does not
        // do.
        press(run.findViewById(R.id.finish_btn), Duration.ofSeconds(2));
        tapText(lastDialog().getWindow().getDecorView(), "结束跑步");
        until(() -> !server.module(EquipApi.class).runs.isEmpty() && nextStarted() != null);
        assertEquals(0.3, Double.parseDouble(server.module(EquipApi.class).runs.get(0).get("distance")), 0.01);
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void anOutdoorRunWithTheSpeedOfEachFixCountsCalories() {
        KKServer.User u = user("13800138210", "secret1");
        // A weight is put on the profile because the calorie figure is worked out from it.
        u.profile.addProperty("weight", 70);
        Activity main = login("13800138210", "secret1");
        click(main, R.id.iv_run);
        Activity run = startRun(next());
        // Seventy seconds pass before the fixes, so the run has a time to divide the calories
        // over.
        pass(Duration.ofSeconds(70));
        long t = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(39.9 + i * 0.00054);
            fix.setLongitude(116.4);
            fix.setAccuracy(10);
            // Each fix reports 3 m/s, so the calories come from the speed of each fix.
            fix.setSpeed(3f); // m/s, as the phone's GPS reports it
            fix.setTime(t + i * 10000L);
            ((AMapLocationListener) run).onLocationChanged(fix);
        }
        settle();
        String kcal = ((TextView) run.findViewById(R.id.id_4)).getText().toString();
        assertTrue(kcal, Integer.parseInt(kcal) > 0);
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void anOutdoorRunShowsItsPaceInMinutesAndSecondsPerKilometre() {
        user("13800138211", "secret1").profile.addProperty("weight", 60); // calories, and so the pace, need a weight
        Activity main = login("13800138211", "secret1");
        click(main, R.id.iv_run);
        Activity run = startRun(next());
        // After 105 s the time field and the distance are used to check the pace as seconds per
        // kilometre.
        pass(Duration.ofSeconds(105));
        walk(run, 10, 0.00054); // 60 m a fix
        int seconds = 0;
        // The time field is split on colons and parsed base-60, as shownSeconds does.
        for (String part : ((TextView) run.findViewById(R.id.id_9)).getText().toString().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part);
        }
        double km = Double.parseDouble(((TextView) run.findViewById(R.id.id_8)).getText().toString());
        String pace = ((TextView) run.findViewById(R.id.id_5)).getText().toString(); // e.g. 5'50"
        // The pace is shown as minutes, a prime, seconds and a double quote. For example, 5'50"
        // parses to min 5 and sec 50, which is 350 s/km. The seconds must stay under 60, and the
        // whole must match time ÷ distance within 8 s.
        int min = Integer.parseInt(pace.substring(0, pace.indexOf('\'')));
        int sec = Integer.parseInt(pace.substring(pace.indexOf('\'') + 1, pace.indexOf('"')));
        assertTrue(pace, sec < 60);
        assertEquals(pace, seconds / km, min * 60 + sec, 8);
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void endingARunOfATenthOfAKilometreOrLessKeepsNothing() {
        Activity run = startRun(runPage("13800138206"));
        // Seven fixes about 20 m apart show "0.04" km, which is under the one-tenth-of-a-kilometre
        // threshold.
        walk(run, 7, 0.00018); // 20 m a fix
        assertEquals("0.04", ((TextView) run.findViewById(R.id.id_8)).getText().toString());
        RunDatabase db = new RunDatabase(app);
        // A run collect record is written to the local database while the run goes on. The end of
        // the run must then remove it.
        until(() -> !db.queryRunCollectRecords().isEmpty());

        Dialog confirm = endRun(run);
        // Ending so short a run shows the rebuild_end_run_tip text, closes the screen, deletes the
        // local record and uploads nothing.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(run.getString(R.string.rebuild_end_run_tip)));
        assertTrue(run.isFinishing());
        until(() -> db.queryRunCollectRecords().isEmpty());
        assertTrue(server.module(EquipApi.class).runs.isEmpty());
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void aRunEndedOfflineIsKeptForTheNextRun() {
        Activity run = startRun(runPage("13800138207"));
        walk(run, 10, 0.00054);
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        // Setting no active network makes the upload fail on the phone side. The run must then
        // show the failure toast, close, and keep one local record holding its 0.3 km.
        shadowOf(cm).setActiveNetworkInfo(null); // the phone goes offline

        endRun(run);
        until(() -> org.robolectric.shadows.ShadowToast.showedToast("提交数据失败，请稍后再试..."));
        assertTrue(run.isFinishing());
        assertTrue(server.module(EquipApi.class).runs.isEmpty());
        List<RunCollectRecord> kept = new RunDatabase(app).queryRunCollectRecords();
        assertEquals(1, kept.size());
        assertEquals(0.3, Double.parseDouble(kept.get(0).getDistance()), 0.01);
    }

    /** Stores what a run whose upload failed left behind: 3.4 km, session 1700000000000. */
    private RunDatabase storeUnsentRun() {
        RunDatabase db = new RunDatabase(app);
        RunCollectRecord unsent = new RunCollectRecord();
        unsent.setSessionId("1700000000000");
        unsent.setStartime("2023-11-14 22:13:20");
        unsent.setDistance("3.4");
        unsent.setKcal("210");
        unsent.setDuration("1500");
        unsent.setSteps(4100);
        unsent.setPs("7'21\"");
        db.insertRunCollectRecord(unsent);
        return db;
    }

    @Test
    public void resendAnUnsentRunOnTheNextRunAndForgetIt() {
        RunDatabase db = storeUnsentRun();
        // Only starting a run is needed: the unsent record is posted before any fix arrives.
        startRun(runPage("13800138203"));
        until(() -> !server.module(EquipApi.class).runs.isEmpty());
        assertEquals(3.4, Double.parseDouble(server.module(EquipApi.class).runs.get(0).get("distance")), 0.01);
        // The check returns false while any stored record still has the unsent run's session id,
        // so the test finishes only once that record has been deleted after the resend.
        until(() -> {
            for (RunCollectRecord r : db.queryRunCollectRecords()) {
                if ("1700000000000".equals(r.getSessionId())) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void browseSportRecordsListsTheRunsAndOpensTheReport() throws Exception {
        user("13800138204", "secret1");
        Map<String, String> run = new HashMap<>();
        run.put("uid", "13800138204");
        run.put("uuid", "run-1");
        run.put("distance", "3.4");
        run.put("calorie", "210");
        run.put("duration", "1500");
        run.put("is_wear", "1");
        // The report JSON holds the figures the report page is built from, and its run_durantion
        // is in hours here. The page check below relies on the row's duration of 1500 s.
        run.put("report", "{\"run_distance\":3.4,\"run_durantion\":0.42,\"run_cal\":\"210\",\"run_startTime\":\"2023-11-14 22:13:20\"}");
        server.module(EquipApi.class).runs.add(run);
        login("13800138204", "secret1");
        // the Me tab (part me) opens this screen with this intent
        Activity center = start(DataCenterActivity.class);
        // The menu button has no id to look up, so it is found as the ImageView whose drawable was
        // made from icon_more_vertical.
        View more = find(center.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.icon_more_vertical);
        tap(more);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.run_data_menu));
        settle();
        Activity records = next();
        assertEquals(SportRecordActvity.class, records.getClass());
        tapText(records.getWindow().getDecorView(), "跑步");
        pass(Duration.ofSeconds(1));
        List<String> seen = texts(records.getWindow().getDecorView());
        // The row joins the kind and distance as "跑步 3.4 km" and shows the start time from the
        // report.
        assertTrue(seen.toString(), seen.contains("跑步 3.4 km") && seen.contains("2023-11-14 22:13:20"));
        tapText(records.getWindow().getDecorView(), "跑步 3.4 km");
        android.content.Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals("run_report", report.getStringExtra("tag"));
        // The report is opened in the web view with the tag run_report and a URL that names the
        // run by its uuid.
        assertEquals(server.url() + "kas/runreport?uuid=run-1", report.getStringExtra("url"));
        // the page of that run, from its uploaded figures
        String page = page(report.getStringExtra("url"));
        // A duration of 1500 s is shown as 25:00, that is 25 minutes.
        assertTrue(page, page.contains("距离 3.4 公里") && page.contains("用时 25:00") && page.contains("消耗 210 千卡"));
    }

    @Test
    public void runListShowsMyRunsNewestFirstAndOpensTheReport() {
        user("13800138208", "secret1");
        // Two runs belong to this user and one, the 9.9 km run, to another. The list must show
        // only the user's own two, newest first.
        String[][] posted = {{"13800138208", "3.4", "2023-11-14 22:13:20"}, {"13800138999", "9.9", "2023-11-15 07:00:00"},
                {"13800138208", "5.1", "2023-11-16 06:30:00"}};
        for (String[] p : posted) {
            Map<String, String> run = new HashMap<>();
            run.put("uid", p[0]);
            run.put("uuid", "run-" + p[1]);
            // The uuid is "run-" plus the distance, so tapping the "3.4" row must lead to
            // runreport?uuid=run-3.4.
            run.put("report", "{\"run_distance\":\"" + p[1] + "\",\"run_durantion\":1500,\"run_cal\":\"210\",\"run_startTime\":\"" + p[2] + "\"}");
            server.module(EquipApi.class).runs.add(run);
        }
        login("13800138208", "secret1");
        // nothing in the app opens this screen: by its intent
        Activity list = start(RunRecordActivity.class);
        List<String> seen = texts(list.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("5.1", "2023-11-16 06:30:00", "3.4", "2023-11-14 22:13:20")));
        assertTrue(seen.indexOf("5.1") < seen.indexOf("3.4") && !seen.contains("9.9"));
        // The pace is derived from the report: 1500 s ÷ 3.4 km ≈ 441.2 s/km, which shows as 7′21″.
        // The duration appears as 00:25:00.
        assertTrue(seen.toString(), String.join(" ", seen).contains("2023-11-14 22:13:20 距离 3.4 公里 用时 00:25:00 消耗 210 千卡 配速: 7′21″ 分钟/公里"));
        tapText(list.getWindow().getDecorView(), "3.4");
        android.content.Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals("run_report", report.getStringExtra("tag"));
        assertTrue(report.getStringExtra("url").endsWith("runreport?uuid=run-3.4"));
    }

    /** AMap's location service answers the run's listener: a fix every 10 s, each one step further north. */
    private void walk(Activity run, int fixes, double step) {
        // Each fix is one step further north by the given number of degrees of latitude, 10 s
        // after the one before, with 10 m accuracy. A degree of latitude is about 111 km, so
        // 0.00054 is about 60 m, 0.00036 about 40 m and 0.00018 about 20 m. A step of 0 keeps
        // every fix on the same spot.
        long t = System.currentTimeMillis();
        for (int i = 0; i < fixes; i++) {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(39.9 + i * step);
            fix.setLongitude(116.4);
            fix.setAccuracy(10);
            fix.setTime(t + i * 10000L);
            ((AMapLocationListener) run).onLocationChanged(fix);
        }
        // The screen's handlers are run after the fixes have been delivered, so the distance can
        // be read straight after walk returns.
        settle();
    }

    /** Pauses, waits for the buttons to slide, holds the finish button and confirms 结束跑步; returns the confirmation. */
    private Dialog endRun(Activity run) {
        // Pausing comes first because the finish button is used only after 继续 and 结束 appear.
        press(run.findViewById(R.id.stop_btn), Duration.ZERO);
        pass(Duration.ofSeconds(1)); // 继续 and 结束 slide in
        press(run.findViewById(R.id.finish_btn), Duration.ofSeconds(2));
        Dialog confirm = lastDialog();
        tapText(confirm.getWindow().getDecorView(), "结束跑步");
        return confirm;
    }

    /** Touches the round button for the given time, as a finger does. */
    private void press(View button, Duration time) {
        // The down and up events carry event times 0 and the hold length, with the main looper
        // idled between them. A long press therefore sees the full hold, and Duration.ZERO gives a
        // tap.
        seen(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(time);
        button.dispatchTouchEvent(MotionEvent.obtain(0, time.toMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void anOutdoorRunUploadsItsPaceInSecondsPerKilometre() {
        Activity run = startRun(runPage("13800138212"));
        pass(Duration.ofSeconds(105));
        walk(run, 10, 0.00054); // 60 m a fix
        endRun(run);
        until(() -> !server.module(EquipApi.class).runs.isEmpty());
        com.google.gson.JsonObject report = com.google.gson.JsonParser.parseString(server.module(EquipApi.class).runs.get(0).get("report")).getAsJsonObject();
        // run_durantion divided by run_distance is seconds per kilometre. The uploaded run_speed
        // must agree with it within 8.
        double perKm = report.get("run_durantion").getAsDouble() / report.get("run_distance").getAsDouble();
        assertEquals(report.toString(), perKm, report.get("run_speed").getAsDouble(), 8);
    }

    /** Ends a run on WeRunNewActivity: back, then 结束跑步 in the dialog it opens. */
    private void endOldRun(Activity run) {
        // On the old screen, back opens the exit dialog and 结束跑步 ends the run.
        run.onBackPressed();
        settle();
        tapText(lastDialog().getWindow().getDecorView(), "结束跑步");
    }

    @Test
    public void theOldRunScreenResendsAnUnsentRunAndForgetsIt() {
        RunDatabase db = storeUnsentRun();
        // Opening the old screen is enough to resend the stored run and then delete its local
        // record.
        runScreen("13800138220", 0);
        until(() -> !server.module(EquipApi.class).runs.isEmpty());
        assertEquals(3.4, Double.parseDouble(server.module(EquipApi.class).runs.get(0).get("distance")), 0.01);
        until(() -> db.queryRunCollectRecords().stream().noneMatch(r -> "1700000000000".equals(r.getSessionId())));
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void theOldRunScreenKeepsAnOutdoorRunWhoseMapCannotBeSaved() throws Exception {
        File storage = android.os.Environment.getExternalStorageDirectory();
        storage.mkdirs();
        assertTrue(new File(storage, "acmefit").createNewFile()); // a file where the map folder goes: no map can be saved
        Activity run = runScreen("13800138221", 1).get();
        pass(Duration.ofSeconds(70));
        walk(run, 10, 0.00036); // 40 m a fix
        String shown = ((TextView) run.findViewById(R.id.tv_distance)).getText().toString();
        endOldRun(run);
        // The loading dialog has to show and then go away, so the save attempt has finished before
        // anything is checked.
        until(() -> LoadingDialogUtils.isLoading);
        until(() -> !LoadingDialogUtils.isLoading);
        // With no map saved, the screen stays open and nothing is uploaded. The distance string
        // that was shown is stored as the record's distance exactly.
        assertFalse(run.isFinishing());
        assertTrue(server.module(EquipApi.class).runs.isEmpty());
        assertEquals(shown, new RunDatabase(app).queryRunCollectRecords().get(0).getDistance());
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void theOldRunScreenCountsAnIndoorRunFromTheKneePad() {
        new KneePad(MAC).onAir().distance = 25000;
        Activity page = indoorRunPage("13800138222");
        // The start button is pressed only to connect the pad. The old run screen is then opened
        // by its intent with run_type 0.
        click(page, R.id.btn_start); // connects the pad, then counts down
        until(() -> CountDownActivity.class.getName().equals(nextStarted()));
        Activity run = start(WeRunNewActivity.class, new Intent(app, WeRunNewActivity.class).putExtra("run_type", 0));
        TextView distance = run.findViewById(R.id.tv_distance);
        until(() -> {
            // Fixes on the spot are sent each time the check runs, until the pad's distance of
            // 25000 reaches the screen as "2.5".
            walk(run, 2, 0); // on the spot, as on a treadmill
            return "2.5".equals(distance.getText().toString());
        });
        endOldRun(run);
        until(() -> !server.module(EquipApi.class).runs.isEmpty());
        // The old screen also marks a pad run with is_wear "1" and uploads the pad's 2.5 km.
        assertEquals("1", server.module(EquipApi.class).runs.get(0).get("is_wear"));
        assertEquals(2.5, Double.parseDouble(server.module(EquipApi.class).runs.get(0).get("distance")), 0.01);
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void anOutdoorRunWhoseMapCannotBeSavedIsKept() throws Exception {
        File storage = android.os.Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // With no map folder possible, ending the newer screen's run uploads nothing. The run's
        // 0.3 km is kept in the local database for a later resend.
        assertTrue(new File(storage, "kksport").createNewFile()); // a file where the map folder goes: no map can be saved
        Activity run = startRun(runPage("13800138224"));
        walk(run, 10, 0.00054);
        endRun(run);
        until(() -> LoadingDialogUtils.isLoading);
        until(() -> !LoadingDialogUtils.isLoading);
        assertTrue(server.module(EquipApi.class).runs.isEmpty());
        assertEquals(0.3, Double.parseDouble(new RunDatabase(app).queryRunCollectRecords().get(0).getDistance()), 0.01);
    }
}
