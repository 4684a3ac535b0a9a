package com.kk.user.course;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.ActionDisplayActivity;
import com.kk.user.presentation.course.online.view.CoursePlayerActivity;
import com.kk.user.presentation.course.online.view.MusicPlayDialog;
import com.kk.user.presentation.course.online.view.CourseShareActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course player: media from the download folder, calories, exit, upload and summary. */
public class CoursePlayerTest extends CourseTest {

    /** Opens the added course, downloads its media and starts the player; each clip lasts clipMs. */
    private Activity player(String code, int clipMs) {
        // What the device's decoder would report for each downloaded course file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(clipMs, 0));
        user(PHONE, "secret1");
        api().practices.put(server.users.get(PHONE).uuid, new LinkedHashSet<>(Arrays.asList(code)));
        Activity main = login(PHONE, "secret1");
        VideoDetailActivity.startVideoDetailActivity(main, 4, code, "32");
        Activity detail = next();
        click(detail, R.id.tvStartPractice);
        AlertDialog ask = (AlertDialog) lastDialog();
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitFor(() -> CoursePlayerActivity.class.getName().equals(nextStarted()));
        Activity a = next();
        // The device's window gives the player's SurfaceView its surface.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.course_player_surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        settle();
        return a;
    }

    @Test
    public void playACourse() {
        Activity a = player("C1002", 20000);
        pass(Duration.ofSeconds(120));
        assertTrue(a.isFinishing());
        Intent share = shadowOf(app).peekNextStartedActivity();
        assertEquals(CourseShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("C1002", share.getStringExtra("course_code"));
        assertTrue(share.getDoubleExtra("amountKcal", 0) > 0);
        assertEquals(share.getStringExtra("all_aciton"), share.getStringExtra("current_action"));
    }

    @Test
    public void courseSummaryAndShareThenSeeItAgain() {
        player("C1002", 20000);
        pass(Duration.ofSeconds(120));
        Intent intent;
        while (!(intent = shadowOf(app).getNextStartedActivity()).getComponent().getClassName().equals(CourseShareActivity.class.getName())) {
            assertNotNull(intent);
        }
        Activity summary = start(intent);
        assertTrue(texts(root(summary)).containsAll(Arrays.asList("恭喜你完成本次训练", "锻炼部位:腹部")));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("100K币，送给这么努力的你！"));
        assertEquals(1, api().summaries.size());
        Map<String, String> up = api().calories.get(0);
        assertEquals("C1002", up.get("course_code"));
        String uuid = api().summaries.keySet().iterator().next();
        assertEquals(uuid, up.get("summary_uuid"));

        Intent again = new Intent(app, CourseShareActivity.class).putExtra("uuid", uuid);
        Activity past = start(again);
        assertTrue(texts(root(past)).toString(), texts(root(past)).containsAll(Arrays.asList("恭喜你完成本次训练", "卷腹")));
        assertTrue(server.log().contains("GET coursesummarydetail?summary_uuid=" + uuid));
    }

    @Test
    public void pauseSkipAskForHelpAndLeaveACourse() {
        Activity a = player("C1001", 10000);
        pass(Duration.ofSeconds(25));
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("开合跳"));
        click(a, R.id.next_btn);
        // The first tap of the course brings the experts' word instead of the next action.
        click(a, R.id.next_btn);
        pass(Duration.ofSeconds(1));
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("高抬腿"));
        click(a, R.id.player_help);
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(ActionDisplayActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("path").endsWith("a12.mp4"));

        click(a, R.id.player_pause_btn);
        assertTrue(dialogs().stream().anyMatch(d -> d instanceof MusicPlayDialog));
        click(a, R.id.player_close);
        AlertDialog exit = (AlertDialog) lastDialog();
        tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        Map<String, String> up = api().calories.get(0);
        assertEquals("C1001", up.get("course_code"));
        assertTrue(Integer.parseInt(up.get("calorie")) >= 5);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("上传成功"));
        assertTrue(a.isFinishing());
    }
}
