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
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("全身燃脂入门", "开合跳", "高抬腿")));
        assertEquals("加入训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());
        assertTrue(server.log().contains("GET coursedetailv4?course_code=C1001"));
    }

    @Test
    public void previewTheActions() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Activity a = detail("C1001", false);
        tap(root(a), "高抬腿");
        Activity preview = next();
        assertEquals(PreviewActionPlayActivity.class, preview.getClass());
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
        assertTrue(api().practices.get(uuid()).contains("C1001"));
        assertEquals("开始训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());

        sleep(600);
        click(a, R.id.more_imgbtn);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        sleep(600);
        tap(menu.getContentView().findViewById(R.id.deleteCourse));
        settle();
        assertEquals("已退出计划", toast());
        assertFalse(api().practices.get(uuid()).contains("C1001"));
    }

    @Test
    public void downloadTheCourseMedia() {
        Activity a = detail("C1002", true);
        click(a, R.id.tvStartPractice);
        AlertDialog ask = (AlertDialog) lastDialog();
        assertEquals("温馨提示", titleOf(ask));
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        File dir = new File(Environment.getExternalStorageDirectory(), "kkvideo");
        waitFor(() -> CoursePlayerActivity.class.getName().equals(nextStarted()));
        for (String name : new String[]{"a21.mp4", "a21.mp3", "music.mp3"}) {
            assertTrue(name, new File(dir, name).length() > 0);
        }
        assertEquals("开始训练", ((TextView) a.findViewById(R.id.tvStartPractice)).getText().toString());
    }

    static String titleOf(Dialog d) {
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        if (t == null) {
            t = d.findViewById(android.R.id.title);
        }
        return t == null ? "" : t.getText().toString();
    }
}
