package com.kk.user.course;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kk.user.R;
import com.kk.user.presentation.course.custom.view.CustomCoursefeedbackActivity;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;
import com.kk.user.widget.BaseScaleView;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom plan: following the program the questionnaire made, and leaving it. */
public class CustomPlanTest extends CourseTest {

    @Test
    public void followTheTrainingProgramThenLeaveIt() {
        user(PHONE, "secret1").profile.addProperty("height", 175);
        server.users.get(PHONE).profile.addProperty("weight", 80);
        // The plan that the questionnaire posted.
        api().plans.put(server.users.get(PHONE).uuid, "{\"m1\":\"1\"}");
        Activity main = login(PHONE, "secret1");
        TrainingProgramActivity.startTrainingProgramActivity(main, "1");
        Activity a = next();
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("14天减脂计划", "第1周", "全身燃脂入门", "开始训练")));
        click(a, R.id.tv_start_practice);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("C1001", detail.getStringExtra("course_code"));

        sleep(600);
        click(a, R.id.rl_comment_report);
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("26.1"));

        sleep(600);
        a.findViewById(R.id.iv_toolbar_right).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        sleep(600);
        assertTrue(menu.getContentView().findViewById(R.id.tv_popup_exit).performClick());
        AlertDialog sure = (AlertDialog) dialogs().get(dialogs().size() - 1);
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("已退出计划", toast());
        assertFalse(api().plans.containsKey(uuid()));
    }

    @Test
    public void reportTheWeightAfterAPlan() {
        user(PHONE, "secret1").profile.addProperty("weight", 80);
        api().plans.put(server.users.get(PHONE).uuid, "{\"m1\":\"1\"}");
        login(PHONE, "secret1");
        Activity a = start(CustomCoursefeedbackActivity.class);
        click(a, R.id.feedback_no_change);
        // The scale reports where the person scrolled it: 78 kg.
        ((BaseScaleView.OnScaleScrollListener) a).onScaleScroll(156);
        click(a, R.id.start_training);
        AlertDialog ok = (AlertDialog) dialogs().get(dialogs().size() - 1);
        ok.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(78.0, server.users.get(PHONE).profile.get("weight").getAsDouble(), 0.01);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainingProgramActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2", report.getStringExtra("status"));
    }
}
