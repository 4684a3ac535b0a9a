/*
 * Checks that homework courses reach their video detail screen, both from a course list handed to
 * HomeworkActivity and from the "完成作业" entry of the home page's second class row.
 */
package com.kk.user.course;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.R;
import com.kk.user.entity.appindexv7.Courses;
import com.kk.user.presentation.course.online.view.HomeworkActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Homework that the home class row hands on: the list, and a course of it. */
public class HomeworkTest extends CourseTest {

    /**
     * Builds a course with the given code and name; the circle id "31" and apparatus "徒手" are the
     * same for every course it makes.
     */
    private static Courses course(String code, String name) {
        Courses c = new Courses();
        c.setCourseCode(code);
        c.setName(name);
        c.setCourse_circle_id("31");
        c.setApparatus("徒手");
        return c;
    }

    @Test
    public void homework() {
        Activity main = signIn();
        List<Courses> list = new ArrayList<>();
        list.add(course("C1001", "全身燃脂入门"));
        list.add(course("C1003", "哑铃上肢塑形"));
        HomeworkActivity.startHomeworkActivity(main, list);
        Activity a = next();
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("全身燃脂入门"));
        tap(root(a), "全身燃脂入门");
        // The tapped row's code, here "C1001", travels as the course_code extra of the started
        // VideoDetailActivity.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1001", detail.getStringExtra("course_code"));
    }

    @Test
    public void oneCourseOfHomeworkOpensItsDetail() {
        user(PHONE, "secret1");
        // The practice set holding "C1002" is put under the user's uuid before login, so the home
        // page built after login already shows the homework entry.
        api().practices.put(uuid(), new LinkedHashSet<>(Arrays.asList("C1002")));
        Activity main = login(PHONE, "secret1");
        tapText(main.findViewById(R.id.ll_index_class_2), "完成作业");
        Activity detail = next();
        assertEquals(VideoDetailActivity.class, detail.getClass());
        click(detail, R.id.tvStartPractice);
        // Starting practice on this course opens a dialog whose texts include "下载".
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("下载"));
    }
}
