/*
 * Opens a stored plan's training program, taps its start, and checks that the course detail it
 * leads to shows the course's title and "12".
 */
package com.kk.user.course;

import android.app.Activity;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The detail of a plan's course shows its course. */
public class CourseDetailsTest extends CourseTest {

    @Test
    public void aPlanCoursesDetailShowsItsCourseAndMinutes() {
        user(PHONE, "secret1");
        // The plan that the questionnaire posted.
        api().plans.put(server.users.get(PHONE).uuid, "{\"m1\":\"1\"}");
        Activity main = login(PHONE, "secret1");
        TrainingProgramActivity.startTrainingProgramActivity(main, "1");
        Activity program = next();
        click(program, R.id.tv_start_practice);
        Activity detail = next();
        settle();
        List<String> shown = texts(root(detail));
        // Both texts must appear; the message prints everything that was shown.
        assertTrue(shown.toString(), shown.contains("全身燃脂入门") && shown.contains("12"));
    }
}
