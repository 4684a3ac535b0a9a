/*
 * Rates the coach of a finished class by opening CourseCommentActivity on a report that is seeded
 * in the server replacement under the id "77". The report's score and calorie values appear on the
 * screen; submitting with no stars is refused with a toast, and after five stars for each question
 * the submission is accepted and closes the screen.
 */
package com.kk.user.course;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kk.server.HomeApi;
import com.kk.user.R;
import com.kk.user.presentation.course.online.view.CourseCommentActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rating the coach of a class that the user took. */
public class CourseCommentTest extends CourseTest {

    @Test
    public void commentOnACoachsClass() {
        Activity main = signIn();
        JsonObject report = new JsonObject();
        report.addProperty("uuid", "rep-77");
        report.addProperty("user", uuid());
        report.addProperty("coach_id", 42);
        // Score and calorie are strings, and the screen shows them as they are.
        report.addProperty("score", "86");
        report.addProperty("calorie", "320");
        HomeApi home = server.module(HomeApi.class);
        home.reports.put("77", report);
        CourseCommentActivity.startRecommendCourseActivity(main, "77");
        Activity a = next();
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("86", "320", "教练的专业程度", "课程的强度安排")));
        click(a, R.id.recommend_course_submit_btn);
        // Each question must be rated before the form is sent.
        assertEquals("请对教练作出评价", toast());

        // Five stars for each question: a touch past the last star.
        ViewGroup panel = a.findViewById(R.id.ll_questions_panel);
        for (int i = 0; i < panel.getChildCount(); i++) {
            long t = SystemClock.uptimeMillis();
            // An x of 10000 lies past the bar's width, so the down event sets the highest rating.
            panel.getChildAt(i).findViewById(R.id.rating_bar).onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10000, 1, 0));
        }
        sleep(600);
        click(a, R.id.recommend_course_submit_btn);
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
        // The server stores the submitted marks under the report id; there are two questions, each
        // marked 5.
        JsonArray marks = home.comments.get("77").getAsJsonArray("mark");
        assertEquals(2, marks.size());
        assertEquals(5, marks.get(1).getAsJsonObject().get("mark").getAsInt());
    }
}
