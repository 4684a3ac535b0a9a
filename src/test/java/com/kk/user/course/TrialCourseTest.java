/*
 * Walks from the home screen to the trial-course list, then to one trial's detail, and on to the
 * smart course. The image tap on the list is checked through the intent it starts, whose extras
 * must mention 11. That intent is then started by hand, so the detail screen loads its course from
 * the server and shows the buy label.
 */
package com.kk.user.course;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.view.ExperienceDetailActivity;
import com.kk.user.presentation.experience.ExperienceCourseListActivity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trial courses: the list and a trial's detail. */
public class TrialCourseTest extends CourseTest {

    @Test
    public void trialCourses() {
        // 首页 → 体验课
        Activity main = signIn();
        tap(root(main), "体验课");
        Activity a = next();
        assertEquals(ExperienceCourseListActivity.class, a.getClass());
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("燃脂搏击体验课", "单次体验 ¥99")));
        // In Robolectric a tap only records the started intent; the detail screen opens only when
        // start is called with that intent below.
        tap(a.findViewById(R.id.iv_experience_image));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(String.valueOf(detail.getExtras()), String.valueOf(detail.getExtras()).contains("11"));
        // The detail shows its course from the server.
        Activity trial = start(detail);
        List<String> shown = texts(root(trial));
        assertTrue(shown.toString(), shown.contains("燃脂搏击体验课") && shown.contains("立即购买: 体验价 ¥99"));
        // its smart-course picture opens the smart course
        click(trial, R.id.kk_video_classTab_iv);
        assertEquals(KKIntelligentCourse.class.getName(), nextStarted());
    }
}
