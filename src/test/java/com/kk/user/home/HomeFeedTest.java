package com.kk.user.home;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.server.CourseApi;
import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.course.custom.view.CustomCoursefeedbackActivity;
import com.kk.user.presentation.course.online.view.HomeworkActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed from the user's own plan and courses: the plan card, the homework and the share sheet. */
public class HomeFeedTest extends HomeTest {

    private void trained(KKServer.User u, String courseCode) {
        Map<String, String> up = new HashMap<>();
        up.put("user", u.uuid);
        up.put("course_code", courseCode);
        up.put("calorie", "96");
        up.put("duration", "720");
        server.module(CourseApi.class).calories.add(up);
    }

    @Test
    public void planCardOffersTheQuestionnaireThenTheNextCourseThenTheWeightReport() {
        KKServer.User u = user("13800138600", "secret1");
        home().notices.clear();
        Activity main = login("13800138600", "secret1");
        click(main, R.id.rl_private_course);
        assertEquals(CustomCourseActivity.class, next().getClass());

        // With a plan: its next course, and the plan's courses as homework.
        server.module(CourseApi.class).plans.put(u.uuid, "{}");
        trained(u, "C1001");
        main = login("13800138600", "secret1");
        assertTrue(texts(main.findViewById(R.id.kkIntroductionFrame)).toString(),
                texts(main.findViewById(R.id.kkIntroductionFrame)).containsAll(java.util.Arrays.asList("腹部核心训练", "已完成 1/3")));
        assertEquals("12", texts(main.findViewById(R.id.tv_sporttime)).get(0));
        ViewGroup row = main.findViewById(R.id.ll_index_class_2);
        assertEquals(4, row.getChildCount());
        tap((android.view.View) byText(row, "完成作业").getParent());
        Activity homework = next();
        assertEquals(HomeworkActivity.class, homework.getClass());
        assertTrue(texts(decor(homework)).toString(), texts(decor(homework)).containsAll(java.util.Arrays.asList("全身燃脂入门", "腹部核心训练")));

        // Every course of the plan trained: the card asks for the weight after the plan.
        trained(u, "C1002");
        trained(u, "C1003");
        main = login("13800138600", "secret1");
        click(main, R.id.rl_private_course);
        assertEquals(CustomCoursefeedbackActivity.class, next().getClass());
    }

    @Test
    public void shareTheAppFromTheHomeMenu() {
        user("13800138601", "secret1");
        home().notices.clear();
        Activity main = login("13800138601", "secret1");
        click(main, R.id.ivMenu_home);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.main_menu_share));
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET appresource?version=")));
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet != menu && sheet.isShowing());
        assertTrue(texts(sheet.getContentView()).toString(), texts(sheet.getContentView()).contains("微信好友"));
    }
}
