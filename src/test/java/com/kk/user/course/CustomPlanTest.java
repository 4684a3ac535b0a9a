/*
 * Covers the custom plan from the questionnaire to the weight feedback, against the fake server's
 * plans store and user profiles. Profile values seed the questionnaire's scales, taps walk its
 * fragment pages, and the posted answers are parsed back as JSON. A stored plan drives
 * TrainingProgramActivity, whose start button, course rows, report and exit menu are checked. The
 * feedback screen writes the reported weight into the profile and then opens the program's next
 * stage. Pages are found as the visible fragment, while popups and dialogs come from the latest
 * shown ones.
 */
package com.kk.user.course;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.user.R;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.course.custom.view.ImprovePartRadioFragment;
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

/** The custom plan: the questionnaire, following the program it made, and leaving it. */
public class CustomPlanTest extends CourseTest {

    @Test
    public void fillTheCustomCourseQuestionnaire() {
        user(PHONE, "secret1").profile.addProperty("height", 175);
        server.users.get(PHONE).profile.addProperty("weight", 80);
        login(PHONE, "secret1");
        CustomCourseActivity a = start(CustomCourseActivity.class);
        // The scales start at the profile's height and weight, and report where they stand when drawn.
        drawScales(a);
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("175cm", "80.0kg")));
        tap(root(a), "下一步");
        // Four pages in order: target 1, movement 2, difficulty 3, then the check2 box. Each pick
        // is followed by that page's own next button, and the 600 ms wait comes before the page is
        // looked up.
        for (int id : new int[]{R.id.rb_target_1, R.id.rb_movement_2, R.id.rb_difficulty_3, R.id.check2}) {
            sleep(600);
            View page = page(a);
            tap(page.findViewById(id));
            tap(page.findViewById(R.id.next));
            settle();
        }
        // The posted plan is JSON keyed m1 to m5: m1 holds height and weight, m2 target 1, m3 type
        // 2, m4 difficulty 3, and m5 is the array [2] from the single checked box.
        JsonObject poll = JsonParser.parseString(api().plans.get(uuid())).getAsJsonObject();
        assertEquals(175, poll.getAsJsonObject("m1").get("height").getAsInt());
        assertEquals(80.0, poll.getAsJsonObject("m1").get("weight").getAsDouble(), 0.01);
        assertEquals(1, poll.getAsJsonObject("m2").get("target").getAsInt());
        assertEquals(2, poll.getAsJsonObject("m3").get("type").getAsInt());
        assertEquals(3, poll.getAsJsonObject("m4").get("difficulty").getAsInt());
        assertEquals("[2]", poll.get("m5").toString());
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainingProgramActivity.class.getName(), report.getComponent().getClassName());
        // The last page starts TrainingProgramActivity with status "2" and finishes the
        // questionnaire.
        assertEquals("2", report.getStringExtra("status"));
        assertTrue(a.isFinishing());
        // The program's report follows the answers: the target and the difficulty.
        List<String> shown = texts(root(start(report)));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("减脂", "高级")));
    }

    private static void drawScales(Activity a) {
        for (int id : new int[]{R.id.scaleview_height, R.id.scaleview_weight}) {
            View scale = a.findViewById(id);
            // Each scale draws into an off-screen bitmap of at least 1 by 1 pixels, because
            // Bitmap.createBitmap rejects a zero width or height when the view has no laid-out
            // size.
            scale.draw(new Canvas(Bitmap.createBitmap(Math.max(1, scale.getWidth()), Math.max(1, scale.getHeight()), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void theQuestionnaireFollowsSexAndBmi() {
        // A slim woman (BMI 17.3) is asked which one part to improve.
        user(PHONE, "secret1").profile.addProperty("sex", "2");
        server.users.get(PHONE).profile.addProperty("height", 170);
        server.users.get(PHONE).profile.addProperty("weight", 50);
        login(PHONE, "secret1");
        CustomCourseActivity a = start(CustomCourseActivity.class);
        drawScales(a);
        tap(root(a), "下一步");
        Fragment shown = null;
        // Keeps the last visible fragment in the manager's list as the shown page, which must be
        // ImprovePartRadioFragment after "下一步".
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            shown = f.isVisible() ? f : shown;
        }
        assertEquals(ImprovePartRadioFragment.class, shown.getClass());

        // Without a known sex the questionnaire cannot start.
        UserProfileStore.setSexValue("0");
        CustomCourseActivity none = start(CustomCourseActivity.class);
        assertEquals("用户信息异常，请先完善个人信息", toast());
        assertTrue(none.isFinishing());
    }

    /** The questionnaire page that is shown. */
    private static View page(CustomCourseActivity a) {
        // Returns the view of the first visible fragment; if none is visible, the AssertionError
        // fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no page");
    }

    @Test
    public void followTheTrainingProgramThenLeaveIt() {
        user(PHONE, "secret1").profile.addProperty("height", 175);
        server.users.get(PHONE).profile.addProperty("weight", 80);
        // The plan that the questionnaire posted, with the height and weight it was answered with.
        api().plans.put(server.users.get(PHONE).uuid, "{\"m1\":{\"height\":170,\"weight\":65}}");
        Activity main = login(PHONE, "secret1");
        TrainingProgramActivity.startTrainingProgramActivity(main, "1");
        Activity a = next();
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("14天减脂计划", "第1周", "全身燃脂入门", "开始训练")));
        click(a, R.id.tv_start_practice);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Start opens the week's first course, C1001, with type 2.
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("C1001", detail.getStringExtra("course_code"));
        // A course row of the week opens that course.
        tap(a.findViewById(R.id.m_programs_listview), "哑铃上肢塑形");
        assertEquals("C1003", shadowOf(app).getNextStartedActivity().getStringExtra("course_code"));
        // a course of the plan is the user's own: its button starts training
        assertEquals("开始训练", ((TextView) start(detail).findViewById(R.id.tvStartPractice)).getText().toString());

        sleep(600);
        click(a, R.id.rl_comment_report);
        // 22.5 matches the plan's values: 65 / 1.7² ≈ 22.5, whereas the profile's 80 kg at 175 cm
        // would give about 26.1.
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("22.5"));

        sleep(600);
        tap(a.findViewById(R.id.iv_toolbar_right));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        sleep(600);
        tap(menu.getContentView().findViewById(R.id.tv_popup_exit));
        AlertDialog sure = (AlertDialog) lastDialog();
        // Leaving a plan needs a confirmation, and its positive button leaves; after settle the
        // toast shows and the server no longer holds the plan.
        tap(sure.getButton(DialogInterface.BUTTON_POSITIVE));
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
        AlertDialog ok = (AlertDialog) lastDialog();
        // The confirmation's negative button submits the weight; the program then opens again with
        // status "2".
        tap(ok.getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertEquals(78.0, server.users.get(PHONE).profile.get("weight").getAsDouble(), 0.01);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainingProgramActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2", report.getStringExtra("status"));
    }

    @Test
    public void keepTheShownWeightWhenTheScaleIsNotMoved() {
        user(PHONE, "secret1").profile.addProperty("weight", 80);
        api().plans.put(server.users.get(PHONE).uuid, "{\"m1\":\"1\"}");
        login(PHONE, "secret1");
        Activity a = start(CustomCoursefeedbackActivity.class);
        click(a, R.id.feedback_no_change);
        // No scroll callback happens here, so the submitted weight is the starting 80.
        click(a, R.id.start_training);
        tap(((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        // The weight shown, 80 kg, is what is reported, and the next stage opens.
        assertEquals(80.0, server.users.get(PHONE).profile.get("weight").getAsDouble(), 0.01);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainingProgramActivity.class.getName(), report.getComponent().getClassName());
    }
}
