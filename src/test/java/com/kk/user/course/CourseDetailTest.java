/*
 * Drives the course detail screen against the fake server. Each test creates the one test user,
 * seeds the server's practice set when the course should count as added, opens
 * VideoDetailActivity, and checks the texts, buttons and requests. The start button's label tells
 * the two states apart: "加入训练" before the course is among the user's practices and "开始训练" after.
 * The later tests follow that button through the "温馨提示" prompt to the player, including the case
 * where a bound knee pad is off and its device dialog must be dismissed first.
 */
package com.kk.user.course;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.CoursePlayerActivity;
import com.kk.user.presentation.course.online.view.PreviewActionPlayActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course detail: what it shows, adding and leaving, downloading the media before playing. */
public class CourseDetailTest extends CourseTest {

    /**
     * Creates the user and, when added is true, makes code that user's only practice on the server
     * before logging in. It then opens the detail with type 4, the same type the library passes,
     * and returns the activity that was started.
     */
    private Activity detail(String code, boolean added) {
        user(PHONE, "secret1");
        if (added) {
            api().practices.put(server.users.get(PHONE).uuid, new LinkedHashSet<>(Arrays.asList(code)));
        }
        Activity main = login(PHONE, "secret1");
        VideoDetailActivity.startVideoDetailActivity(main, 4, code, "31");
        return next();
    }

    @Test
    public void courseDetail() {
        Activity a = detail("C1001", false);
        // The message argument prints every text found, so a failed match shows what the screen
        // held.
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("全身燃脂入门", "开合跳", "高抬腿")));
        assertEquals("加入训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());
        // The server log keeps each request as a method and path line, so the detail must have
        // been fetched by its course code.
        assertTrue(server.log().contains("GET coursedetailv4?course_code=C1001"));
        // the header's title is laid out, and its shop icon opens the store's food tab
        assertEquals("全身燃脂入门", ((TextView) seen(a.findViewById(R.id.tv_course_title))).getText().toString());
        click(a, R.id.iv_shop);
        // The shop icon starts a new screen whose ViewPager must stand on index 1, its second
        // page.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) next().findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void openAStandardCourseFromHome() {
        user(PHONE, "secret1");
        // Only C1002 is seeded, so the two courses tapped on the home plan frame end in different
        // button states: start for it, add for C1001.
        api().practices.put(uuid(), new LinkedHashSet<>(Arrays.asList("C1002")));
        Activity main = login(PHONE, "secret1");
        tapText(main.findViewById(R.id.kkLessonPlanFrame), "腹部核心训练");
        Activity a = next();
        assertEquals(VideoDetailActivity.class, a.getClass());
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("腹部核心训练", "时长（min）", "8", "燃脂（kCal）", "60")));
        assertEquals("开始训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());
        // Finishing the first detail brings the main screen back, so its lesson frame can be
        // tapped again for the second course.
        a.finish();
        tapText(main.findViewById(R.id.kkLessonPlanFrame), "全身燃脂入门");
        assertEquals("加入训练", ((TextView) next().findViewById(R.id.tvStartPractice)).getText().toString());
    }

    @Test
    public void previewTheActions() {
        // Every media source the preview opens is reported as 5000 ms long with no delay, so its
        // player can prepare without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity a = detail("C1001", false);
        tap(root(a), "高抬腿");
        Activity preview = next();
        assertEquals(PreviewActionPlayActivity.class, preview.getClass());
        // Tapping the second action opens the preview at position 2 of 2; the previous button
        // below must step back to 1/2 and the first action's name.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.progress)).getText().toString());
        assertEquals("高抬腿", ((TextView) preview.findViewById(R.id.video_name_text)).getText().toString());
        click(preview, R.id.v_bottom_prev_action);
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.progress)).getText().toString());
        assertEquals("开合跳", ((TextView) preview.findViewById(R.id.video_name_text)).getText().toString());
    }

    @Test
    public void addACourseToMyPracticeAndLeaveIt() {
        Activity a = detail("C1001", false);
        click(a, R.id.tvStartPractice);
        assertEquals("添加成功", toast());
        // The first tap adds the course: C1001 joins the server's set for the user, and the same
        // button relabels in place.
        assertTrue(api().practices.get(uuid()).contains("C1001"));
        assertEquals("开始训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());

        sleep(600);
        click(a, R.id.more_imgbtn);
        // The more button shows a popup rather than starting an activity, so the menu is taken
        // from the application's latest popup window.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        sleep(600);
        tap(menu.getContentView().findViewById(R.id.deleteCourse));
        // settle lets the delete request and its toast complete before the toast and the server
        // set are read.
        settle();
        assertEquals("已退出计划", toast());
        assertFalse(api().practices.get(uuid()).contains("C1001"));
    }

    @Test
    public void downloadTheCourseMedia() {
        // With C1002 already added, the start button leads to the download prompt instead of
        // adding the course again.
        Activity a = detail("C1002", true);
        click(a, R.id.tvStartPractice);
        AlertDialog ask = (AlertDialog) lastDialog();
        assertEquals("温馨提示", titleOf(ask));
        // The prompt's negative button goes on to the download; the files are only checked once
        // the player is the next activity started.
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        File dir = new File(Environment.getExternalStorageDirectory(), "kkvideo");
        waitFor(() -> CoursePlayerActivity.class.getName().equals(nextStarted()));
        for (String name : new String[]{"a21.mp4", "a21.mp3", "music.mp3"}) {
            // Each of the three files must exist under "kkvideo" on the temporary external storage
            // and be longer than zero bytes.
            assertTrue(name, new File(dir, name).length() > 0);
        }
        assertEquals("开始训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());
    }

    @Test
    public void startWithABoundPadThatIsOffNamesItAndIgnoreStartsThePlayer() throws Exception {
        // a new app process: the Bluetooth singletons start anew (as in EquipTest); the phone's Bluetooth and location are on
        for (Class<?> c : new Class<?>[]{com.clj.fastble.BleManager.class, com.kk.ble_service.BleServiceManager.class}) {
            // Clearing each class's static instance field lets the next get() build a fresh
            // singleton, so no Bluetooth state carries over from earlier tests.
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        com.kk.ble_service.BleServiceManager.get().initBLE(app, false);
        // The profile gains a left knee MAC, so the user owns a bound pad that the test never
        // connects.
        user(PHONE, "secret1").profile.addProperty("kneecapleft_mac", "C4:7F:51:0A:11:44");
        api().practices.put(server.users.get(PHONE).uuid, new LinkedHashSet<>(Arrays.asList("C1002")));
        // The Bluetooth adapter and the GPS provider are switched on, as on a phone with both
        // enabled.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(android.location.LocationManager.class)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        VideoDetailActivity.startVideoDetailActivity(login(PHONE, "secret1"), 4, "C1002", "31");
        Activity a = next();
        click(a, R.id.tvStartPractice);
        tap(((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Polls at most 120 times at 500 ms each, 60 s of test time, until the last dialog shows
        // "未连接"; if it never appears, the assertions below fail.
        for (int i = 0; i < 120 && viewWithText(lastDialog().getWindow().getDecorView(), "未连接") == null; i++) {
            pass(Duration.ofMillis(500));
        }
        Dialog devices = lastDialog();
        // The left knee row must hold exactly its label and the not-connected state, in that
        // order.
        assertEquals(Arrays.asList("智能膝带（左）", "未连接"), texts(devices.findViewById(R.id.rl_l_knee)));
        assertTrue(texts(devices.getWindow().getDecorView()).contains("重新连接"));
        // "忽略" must close the device dialog and still start the player.
        tapText(devices.getWindow().getDecorView(), "忽略");
        pass(Duration.ofMillis(500));
        assertEquals(CoursePlayerActivity.class.getName(), nextStarted());
        assertFalse(devices.isShowing());
    }

    /**
     * Tries the AppCompat alert title first, then the platform title id, and returns an empty
     * string when the dialog has neither.
     */
    static String titleOf(Dialog d) {
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        if (t == null) {
            t = d.findViewById(android.R.id.title);
        }
        return t == null ? "" : t.getText().toString();
    }
}
