/*
 * Exercises the main screen under Robolectric against the test server. It covers tab switching and
 * the login gate on the last tab, jump handling, and the double back press that exits and signs
 * out. It also covers the update prompt with its download and install, and the home menu's pop-up
 * entries, including a QR scan. The update tests share offerTheNewerBuild, which must run before
 * login because the prompt is raised during sign-in. Most tests clear the started-activity queue
 * before the action under test, so that nextStarted or getNextStartedActivity sees only what that
 * action launched.
 */
package com.kk.user.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.google.ui.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kk.server.KKServer;
import com.kk.server.HomeApi;
import com.kk.server.StartApi;
import com.kk.tool.util.SpUtil;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.view.VerifyExchangeCodeActivity;
import com.kk.user.presentation.personal.view.AlarmScheduleActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;
import com.kk.user.presentation.login.view.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, unread dots, leaving, home data, notices and the update check. */
public class MainScreenTest extends AppTest {

    private static View dot(TabHost tabs, int tab) {
        return ((ViewGroup) ((ViewGroup) tabs.getTabWidget().getChildTabViewAt(tab)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void openMainScreenAndSwitchTabsMeNeedsLogin() {
        MainActivity main = start(MainActivity.class);
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Tapping tab 3 without a signed-in user should toast, open LoginActivity and leave the
        // host on tab 0.
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(0, tabs.getCurrentTab());
        // Tab 2 is set directly rather than tapped and must stay selected without any login.
        tabs.setCurrentTab(2);
        settle();
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void aLiveClassJumpWithUnreadableParametersOpensNothing() {
        MainActivity main = start(MainActivity.class);
        // Cleared first so the null check below reflects only what the jump itself started.
        shadowOf(app).clearNextStartedActivities();
        // action_params is a plain uuid=live-1 string, which the test treats as unreadable
        // parameters, so the jump must start no activity.
        com.kk.user.entity.JumpEntity jump = com.alibaba.fastjson.JSON.parseObject(
                "{\"action\":\"to_live_class_detail\",\"action_params\":\"uuid=live-1\"}", com.kk.user.entity.JumpEntity.class);
        com.kk.user.webjump.navigation.JumpNavigator.getInstance().jump(main, jump, false);
        settle();
        assertEquals(null, nextStarted());
    }

    @Test
    public void leaveTheAppWithTwoBacks() {
        user("13800138011", "secret1");
        Activity main = login("13800138011", "secret1");
        // The first back press only toasts; the screen keeps running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // The default true passed to SpUtil.get makes an absent is_login key fail this check, so
        // the flag must actually be stored as false.
        assertFalse((Boolean) SpUtil.get("is_login", true));
    }

    /** The server offers build 2 to this new user, whose sign-in then shows the update prompt. */
    private void offerTheNewerBuild(String phone) {
        HomeApi home = server.module(HomeApi.class);
        // The seeded release record is reused, but its download address is pointed at this test
        // server's kktest.apk path.
        home.release = server.seed("start/release.json").getAsJsonObject();
        home.release.addProperty("fileurl", server.url() + "kas/download/kktest.apk");
        user(phone, "secret1");
    }

    @Test
    public void updateTheAppOffersTheNewerBuild() throws Exception {
        offerTheNewerBuild("13800138014");
        login("13800138014", "secret1");
        // The check must report build 1 as the installed build.
        assertTrue(server.log().contains("GET appcheck21?build=1"));
        Dialog update = lastDialog();
        List<String> seen = texts(update.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("当前版本：1.0.0"));
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.contains("1.1.0")));
        // Allowing package installs before the tap lets the flow go on to the install intent.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(update.findViewById(R.id.upgrade_ok));
        // The download finishes asynchronously, so the test polls until an ACTION_VIEW activity is
        // queued instead of asserting right after the tap.
        waitFor(() -> {
            Intent view = shadowOf(app).peekNextStartedActivity();
            return view != null && Intent.ACTION_VIEW.equals(view.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file name carries build 2, and its bytes must equal what the test server
        // serves for kktest.apk.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kktest_2.apk");
        assertEquals("kktest build 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anUpdateDownloadsWhenLocationIsRefused() {
        offerTheNewerBuild("13800138017");
        Activity main = login("13800138017", "secret1");
        Dialog update = lastDialog();
        // Fine location is denied before the tap, so the update runs with that permission refused.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        tap(update.findViewById(R.id.upgrade_ok));
        // the person refuses whatever is asked
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A permission request may not happen at all; when it does, every requested permission is
        // answered as denied, with an array the same length as the request.
        if (asked != null) {
            int[] refused = new int[asked.requestedPermissions.length];
            java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        }
        waitFor(() -> {
            Intent view = shadowOf(app).peekNextStartedActivity();
            return view != null && Intent.ACTION_VIEW.equals(view.getAction());
        });
        // The APK must still be saved despite the refusal.
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kktest_2.apk").exists());
    }

    @Test
    public void anUpdateSurvivesAnInterruptedStorageRequest() {
        offerTheNewerBuild("13800138018");
        Activity main = login("13800138018", "secret1");
        Dialog update = lastDialog();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(update.findViewById(R.id.upgrade_ok));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // an interrupted request comes back with empty arrays
        main.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        settle();
        assertEquals("用户未授权，取消更新", toast());
        assertTrue(update.isShowing());
    }

    @Test
    public void anUpdateCanBeLeftForLater() {
        offerTheNewerBuild("13800138016");
        login("13800138016", "secret1");
        Dialog update = lastDialog();
        // before a download only the prompt's 取消 shows
        assertFalse(texts(update.getWindow().getDecorView()).contains("取消下载"));
        tapText(update.getWindow().getDecorView(), "取消");
        assertFalse(update.isShowing());
        // Dismissing the prompt must not download anything.
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kktest_2.apk").exists());
    }

    @Test
    public void useTheHomeMenuForWeightAndCheckIn() {
        KKServer.User u = user("13800138015", "secret1");
        Activity main = login("13800138015", "secret1");
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.ivMenu_home);
        // The home menu is a PopupWindow, read back as the latest one the shadow application
        // recorded.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        tap(menu.getContentView().findViewById(R.id.main_menu_weight));
        assertEquals(WeightInfoActivity.class.getName(), nextStarted());
        shadowOf(app).clearNextStartedActivities();
        // Each reopening of the menu is preceded by a 550 ms pause.
        sleep(550);
        click(main, R.id.ivMenu_home);
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_menu_sign));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(KKWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Reading the key set unparcels the extras, so the toString below lists their contents
        // rather than only a parcel size.
        web.getExtras().keySet();
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("signingift.html?uuid=" + u.uuid));
        // Each pair holds a menu item id and the activity class its tap must start, cast back from
        // Object inside the loop.
        for (Object[] item : new Object[][]{{R.id.main_menu_alarm, AlarmScheduleActivity.class}, {R.id.main_menu_exchange, VerifyExchangeCodeActivity.class}}) {
            sleep(550);
            click(main, R.id.ivMenu_home);
            tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), nextStarted());
        }
    }

    /** A camera frame showing the QR code of the text. */
    private static Bitmap frame(String text) throws Exception {
        // The 200 by 200 matrix is copied pixel by pixel, black for set modules and white
        // elsewhere, giving the scanner a plain two-tone frame.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void scanAGymScaleCodeToCheckInWeight() throws Exception {
        KKServer.User u = user("13800138016", "secret1");
        Activity main = login("13800138016", "secret1");
        shadowOf(app).clearNextStartedActivities();
        click(main, R.id.ivMenu_home);
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_menu_scan));
        settle();
        // Peeked rather than taken, so the same request intent can be passed to receiveResult once
        // the scanner has finished.
        Intent toScanner = shadowOf(main).peekNextStartedActivityForResult().intent;
        CaptureActivity scanner = next();
        // The payload names scale S1 and weight 65.5; decodeFrame returning true means the scanner
        // accepted the code.
        assertTrue(scanner.decodeFrame(frame("weightcheckin?scale=S1&weight=65.5&t=1")));
        // The scanner's result code and intent are handed back to the main screen by hand through
        // receiveResult.
        shadowOf(main).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        // Element 0 of the user's first stored entry is the weight, compared within 0.01.
        assertEquals(65.5, server.module(StartApi.class).weights.get(u.uuid).get(0)[0], 0.01);
        Dialog done = lastDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("体重更新成功"));
        tap(done.findViewById(R.id.sure));
        settle();

        sleep(550);
        click(main, R.id.ivMenu_home);
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_menu_scan));
        settle();
        toScanner = shadowOf(main).peekNextStartedActivityForResult().intent;
        scanner = next();
        // The identical code is scanned a second time.
        assertTrue(scanner.decodeFrame(frame("weightcheckin?scale=S1&weight=65.5&t=1")));
        shadowOf(main).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        // Any open dialog may carry the already-used message, and the server must still hold
        // exactly one weight for the user.
        assertTrue(dialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("该二维码已使用")));
        assertEquals(1, server.module(StartApi.class).weights.get(u.uuid).size());
    }
}
