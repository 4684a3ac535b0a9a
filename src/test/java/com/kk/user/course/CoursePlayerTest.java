/*
 * Runs the course player under Robolectric. player() seeds one course as added and opens its
 * detail, and play() accepts the download prompt, waits for the player and hands its SurfaceView a
 * surface so playback can begin. Tests then pass test time to play through, pause, skip or leave.
 * They check the activity started next, the calorie and summary uploads kept by the fake server,
 * and the summary screen. The heart rate tests skip the screens and drive the HeartRateMonitor
 * singleton directly, on a TestScheduler put in place of RxJava's computation scheduler and reset
 * afterwards.
 */
package com.kk.user.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kk.server.KKServer;
import com.kk.tool.util.DateUtils;
import com.kk.user.R;
import com.kk.user.presentation.course.online.view.ActionDisplayActivity;
import com.kk.user.presentation.course.online.view.CoursePlayerActivity;
import com.kk.user.presentation.course.online.view.MusicPlayDialog;
import com.kk.user.presentation.course.online.view.CourseShareActivity;
import com.kk.user.presentation.course.online.view.ExerciseIntensity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.utils.HeartRateMonitor;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course player: media from the download folder, calories, exit, upload and summary. */
public class CoursePlayerTest extends CourseTest {

    /** Opens the added course, downloads its media and starts the player; each clip lasts clipMs. */
    private Activity player(String code, int clipMs) {
        user(PHONE, "secret1");
        api().practices.put(server.users.get(PHONE).uuid, new LinkedHashSet<>(Arrays.asList(code)));
        Activity main = login(PHONE, "secret1");
        VideoDetailActivity.startVideoDetailActivity(main, 4, code, "32");
        return play(next(), clipMs);
    }

    /** Taps the detail's start, downloads the course's media and opens the player. */
    private Activity play(Activity detail, int clipMs) {
        // What the device's decoder would report for each downloaded course file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(clipMs, 0));
        click(detail, R.id.tvStartPractice);
        AlertDialog ask = (AlertDialog) lastDialog();
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The prompt's negative button starts the download; waiting until the player is the next
        // started activity means the files are in place before next() takes it.
        waitFor(() -> CoursePlayerActivity.class.getName().equals(nextStarted()));
        Activity a = next();
        // The device's window gives the player's SurfaceView its surface.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.course_player_surface)).getFakeSurfaceHolder();
        // Iterates a copy, so the holder's callback list may change during surfaceCreated without
        // disturbing the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        settle();
        return a;
    }

    @Test
    public void playACourse() {
        // With every clip reported as 20 s, 120 s of test time ends the course.
        Activity a = player("C1002", 20000);
        pass(Duration.ofSeconds(120));
        assertTrue(a.isFinishing());
        Intent share = shadowOf(app).peekNextStartedActivity();
        assertEquals(CourseShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("C1002", share.getStringExtra("course_code"));
        // The share screen gets the course code and a positive kcal amount, and its current_action
        // extra must equal all_aciton.
        assertTrue(share.getDoubleExtra("amountKcal", 0) > 0);
        assertEquals(share.getStringExtra("all_aciton"), share.getStringExtra("current_action"));
    }

    @Test
    public void courseSummaryAndShareThenSeeItAgain() throws Exception {
        player("C1002", 20000);
        pass(Duration.ofSeconds(120));
        Intent intent;
        // Drains the intents started before the share screen, so the loop ends holding the share
        // intent.
        while (!(intent = shadowOf(app).getNextStartedActivity()).getComponent().getClassName().equals(CourseShareActivity.class.getName())) {
            assertNotNull(intent);
        }
        Activity summary = start(intent);
        // A first session reads 第1次; its report is the page of this summary.
        assertTrue(texts(root(summary)).toString(), texts(root(summary)).containsAll(Arrays.asList("恭喜你完成本次训练", "锻炼部位:腹部", "腹部核心训练 第1次", "已完成 腹部核心训练 1次")));
        // The summary shows the first-session texts and the reward toast.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("100K币，送给这么努力的你！"));
        click(summary, R.id.iv_share_report);
        String report = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        // The report url must point at the fake server's coursereport page, and fetching that page
        // returns the same session text.
        assertTrue(report, report.startsWith(server.url() + "kas/coursereport"));
        assertTrue(page(report).contains("腹部核心训练 第1次"));
        click(summary, R.id.iv_share);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        // Exactly one summary is stored, and the first calorie upload names C1002 and carries that
        // summary's uuid, which links the two.
        assertEquals(1, api().summaries.size());
        Map<String, String> up = api().calories.get(0);
        assertEquals("C1002", up.get("course_code"));
        String uuid = api().summaries.keySet().iterator().next();
        assertEquals(uuid, up.get("summary_uuid"));

        // Given only a uuid extra, the share screen loads a past summary; the log must show it was
        // fetched from coursesummarydetail with that uuid.
        Intent again = new Intent(app, CourseShareActivity.class).putExtra("uuid", uuid);
        Activity past = start(again);
        assertTrue(texts(root(past)).toString(), texts(root(past)).contains("恭喜你完成本次训练"));
        // A person scrolls below the header to the actions.
        ListView list = past.findViewById(R.id.lv_share);
        // Selecting the last row and laying out again moves the list so that "卷腹" is among the
        // shown texts.
        list.setSelection(list.getCount() - 1);
        layout(root(past));
        assertTrue(texts(root(past)).toString(), texts(root(past)).contains("卷腹"));
        assertTrue(server.log().contains("GET coursesummarydetail?summary_uuid=" + uuid));
    }

    @Test
    public void finishAPlanCourseThroughTheFeelingDialog() {
        user(PHONE, "secret1");
        // With a plan stored, rl_private_course on the main screen opens the plan's course detail,
        // which is then played with 10 s clips.
        api().plans.put(uuid(), "{}");
        click(login(PHONE, "secret1"), R.id.rl_private_course);
        play(next(), 10000);
        pass(Duration.ofSeconds(120));
        Intent intent;
        while (!(intent = shadowOf(app).getNextStartedActivity()).getComponent().getClassName().equals(CourseShareActivity.class.getName())) {
            assertNotNull(intent);
        }
        start(intent);
        // The plan's summary waits for how the body feels.
        assertTrue(api().summaries.isEmpty());
        // Answering "刚刚好" uploads the waiting summary with user_difficulty "3".
        tapText(lastDialog().getWindow().getDecorView(), "刚刚好");
        assertEquals("3", api().summaries.values().iterator().next().get("user_difficulty"));
        Activity main = login(PHONE, "secret1");
        // Logging in again rebuilds the main screen, whose introduction frame now counts one
        // finished course of three.
        assertTrue(texts(main.findViewById(R.id.kkIntroductionFrame)).toString(), texts(main.findViewById(R.id.kkIntroductionFrame)).contains("已完成 1/3"));
    }

    @Test
    public void pauseSkipAskForHelpAndLeaveACourse() {
        Activity a = player("C1001", 10000);
        pass(Duration.ofSeconds(25));
        // After 25 s of test time the shown action is still "开合跳".
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("开合跳"));
        click(a, R.id.next_btn);
        // The first tap of the course brings the experts' word instead of the next action.
        click(a, R.id.next_btn);
        pass(Duration.ofSeconds(1));
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("高抬腿"));
        click(a, R.id.player_help);
        Intent help = shadowOf(app).getNextStartedActivity();
        // Help starts ActionDisplayActivity with the current action's video path, which ends in
        // a12.mp4 here.
        assertEquals(ActionDisplayActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("path").endsWith("a12.mp4"));

        // Paused, the dialog's play counts 3, 2, 1 and the course goes on; its close asks to leave.
        click(a, R.id.player_pause_btn);
        tap(pauseDialog().findViewById(R.id.play));
        // 4 s of test time covers the three-count, after which the pause dialog has closed.
        pass(Duration.ofSeconds(4));
        assertFalse(pauseDialog().isShowing());
        click(a, R.id.player_pause_btn);
        // The time shown at the pause is what this session played, and the upload's duration.
        String shown = ((TextView) a.findViewById(R.id.player_time)).getText().toString();
        tap(pauseDialog().findViewById(R.id.close));
        AlertDialog exit = (AlertDialog) lastDialog();
        // The close button raises the leave prompt, and its negative button confirms leaving,
        // which uploads the session and finishes the player.
        tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        Map<String, String> up = api().calories.get(0);
        assertEquals("C1001", up.get("course_code"));
        assertTrue(Integer.parseInt(up.get("calorie")) >= 5);
        // The uploaded duration in seconds, formatted by DateUtils.secondsToMinutes, must equal
        // the time read at the pause; the calories must be at least 5.
        assertEquals(up.toString(), shown, DateUtils.secondsToMinutes(Integer.parseInt(up.get("duration"))));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("上传成功"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aHeartRateThatDropsLateInAnActionWarnsAfterFiveMinutesLow() {
        athlete();
        // The band's readings arrive each second; the monitor's one-second timer runs on test time.
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler request now returns clock, so the monitor's one-second timer
        // ticks only when the loop advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        List<ExerciseIntensity> warned = new ArrayList<>();
        // stopTimer runs before the run and again in finally, so each run starts and ends with the
        // timer stopped.
        HeartRateMonitor.getInstance().stopTimer();
        HeartRateMonitor monitor = HeartRateMonitor.getInstance();
        try {
            monitor.setListener(warned::add);
            for (int second = 0; second < 600; second++) {
                // Seconds 0 to 290 read 90, above the minimum of 84, then 50 from second 291. At
                // second 400 only 110 low seconds have passed and no warning may exist; by second
                // 599 there are 309, past five minutes.
                monitor.inputBeatsHeartAndPressAndCores(second <= 290 ? 90 : 50, 0, 0);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                // Idling the main looper runs whatever the tick posted there before the next
                // reading.
                shadowOf(Looper.getMainLooper()).idle();
                if (second == 400) {
                    assertFalse(warned.toString(), warned.contains(ExerciseIntensity.LOW_HEART_BEAT));
                }
            }
            assertTrue(warned.toString(), warned.contains(ExerciseIntensity.LOW_HEART_BEAT));
        } finally {
            monitor.stopTimer();
            // reset puts RxJava's default schedulers back for later tests.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aGoodCoreScoreLeavesTheHighHeartRateWarningToRepeat() {
        user(PHONE, "secret1");
        login(PHONE, "secret1");
        // A high heart rate each second, with a good score from the devices after each reading.
        List<ExerciseIntensity> warned = monitor(61, 2000, monitor -> {
            monitor.inputBeatsHeartAndPressAndCores(200, 0, 0);
            monitor.inputPressAndCores(80);
        });
        assertEquals(Arrays.asList(ExerciseIntensity.HIGHT_HEART_BEAT, ExerciseIntensity.HIGHT_HEART_BEAT, ExerciseIntensity.HIGHT_HEART_BEAT), warned);
    }

    @Test
    public void aHeartRateBelowTheUsersTrainingMinimumWarnsAfterFiveMinutes() {
        athlete();
        // A reading of 70 stays below the minimum of 84; 301 seconds pass the five-minute mark
        // once, giving exactly one warning.
        List<ExerciseIntensity> warned = monitor(301, -1, monitor -> monitor.inputBeatsHeartAndPressAndCores(70, 0, 0));
        assertEquals(Arrays.asList(ExerciseIntensity.LOW_HEART_BEAT), warned);
    }

    @Test
    public void fourVeryLowCoreScoresWarnOfTheLowScore() {
        // Four scores of 2 with no heart rate must warn of the low score exactly once.
        List<ExerciseIntensity> warned = monitor(4, -1, monitor -> monitor.inputPressAndCores(2));
        assertEquals(Arrays.asList(ExerciseIntensity.LOW_CORE), warned);
    }

    /** Signs in a user whose resting pulse is 60 at about 36: the least heart rate for training is 60 + (220 - 36 - 60) × 0.2 = 84. */
    private void athlete() {
        KKServer.User u = user(PHONE, "secret1");
        u.profile.addProperty("birthday", "1990-05-01");
        u.profile.addProperty("pulse", 60);
        login(PHONE, "secret1");
    }

    /** Feeds the monitor each second of test time for an action of singleMs, and returns what it warned of. */
    private static List<ExerciseIntensity> monitor(int seconds, int singleMs, java.util.function.Consumer<HeartRateMonitor> eachSecond) {
        // Same test-clock setup as the drop test. inputNormalTime gets singleMs before any
        // reading; then, each second, the loop runs eachSecond, advances the clock one second and
        // idles the main looper. The list is returned after finally has stopped the timer and
        // reset RxJava.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        List<ExerciseIntensity> warned = new ArrayList<>();
        HeartRateMonitor.getInstance().stopTimer();
        HeartRateMonitor monitor = HeartRateMonitor.getInstance();
        try {
            monitor.setListener(warned::add);
            monitor.inputNormalTime(singleMs);
            for (int second = 0; second < seconds; second++) {
                eachSecond.accept(monitor);
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return warned;
        } finally {
            monitor.stopTimer();
            RxJavaPlugins.reset();
        }
    }

    private static Dialog pauseDialog() {
        // The pause dialog is the first shown MusicPlayDialog; get() throws NoSuchElementException
        // when none is showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MusicPlayDialog).findFirst().get();
    }
}
