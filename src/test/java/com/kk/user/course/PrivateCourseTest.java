package com.kk.user.course;

import android.app.Activity;
import android.view.View;

import com.kk.user.R;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My private classes: the booked ones by page, and the empty page. */
public class PrivateCourseTest extends CourseTest {

    private static Map<String, Object> booked(int id, String day, String time) {
        Map<String, Object> c = new HashMap<>();
        c.put("classes_id", id);
        c.put("classes_month", "12月");
        c.put("classes_day", day);
        c.put("classes_date", day);
        c.put("gym_name", "国贸店");
        c.put("gym_location", "朝阳区建国门外大街1号");
        c.put("classes_start_time", time);
        c.put("start_time", time);
        c.put("title", "私教课·李强");
        c.put("enroll_number", "1");
        c.put("status", 0);
        c.put("user_classes_id", id + 100);
        c.put("user_subject_uuid", "PS1");
        c.put("block_booking", false);
        c.put("full", false);
        c.put("cancel", false);
        return c;
    }

    @Test
    public void myPrivateClasses() {
        signIn();
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(booked(7, "18", "10:00"));
        list.add(booked(9, "20", "15:00"));
        api().privateClasses.put(uuid(), list);
        Activity a = start(MyPrivateCourseActivity.class);
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("20", "15:00", "私教课·李强", "国贸店")));
        assertTrue(shown.indexOf("20") < shown.indexOf("18"));
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("GET userpersonalclasseslist") && l.contains("length=10")));
    }

    @Test
    public void noPrivateClassesShowsTheRechargeWay() {
        signIn();
        Activity a = start(MyPrivateCourseActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_course_recharge).getVisibility());
    }
}
