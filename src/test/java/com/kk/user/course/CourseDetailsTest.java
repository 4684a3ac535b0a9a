package com.kk.user.course;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.TrainingProgramActivity;
import com.kk.user.presentation.experience.ExperienceCourseListActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The details of a trial course and of a plan's course show their course. */
public class CourseDetailsTest extends CourseTest {

    @Test
    public void aTrialCoursesDetailShowsItsCourse() {
        Activity main = signIn();
        ExperienceCourseListActivity.startExperienceCourseListActivity(main);
        Activity list = next();
        tap(list.findViewById(R.id.iv_experience_image));
        Activity detail = next();
        settle();
        List<String> shown = texts(root(detail));
        assertTrue(shown.toString(), shown.contains("燃脂搏击体验课") && shown.contains("立即购买: 体验价 ¥99"));
    }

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
        assertTrue(shown.toString(), shown.contains("全身燃脂入门") && shown.contains("12"));
    }
}
