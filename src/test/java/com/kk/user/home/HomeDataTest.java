/*
 * Checks home screen parts whose content comes from the user's own server data: the plan card,
 * homework, the share sheet, rating a report's class, and feeds that fail or lack sections. Each
 * test seeds a server module or overrides a route with server.on, then logs in so the feed loads
 * fresh. It then reads the views or the records the server kept. trained drives the plan card by
 * adding one training record per course code, so the card moves from questionnaire to next course
 * to weight report as records are added.
 */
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

/** Home's answers from the user's own data: the plan card, the homework, the share sheet, the rating of a class of my reports. */
public class HomeDataTest extends HomeTest {

    /**
     * Adds one training record for a course: 96 calories over 720 seconds. When it is the only
     * record, the sport-time field shows this as 12 (720 / 60).
     */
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
        // With no plan on the server, the card opens the custom course questionnaire screen.
        click(main, R.id.rl_private_course);
        assertEquals(CustomCourseActivity.class, next().getClass());

        // With a plan: its next course, and the plan's courses as homework.
        server.module(CourseApi.class).plans.put(u.uuid, "{}");
        trained(u, "C1001");
        // Logging in again reloads the feed, so the new plan and training record are seen; the
        // earlier main activity still holds the old feed.
        main = login("13800138600", "secret1");
        assertTrue(texts(main.findViewById(R.id.kkIntroductionFrame)).toString(),
                texts(main.findViewById(R.id.kkIntroductionFrame)).containsAll(java.util.Arrays.asList("腹部核心训练", "已完成 1/3")));
        assertEquals("12", texts(main.findViewById(R.id.tv_sporttime)).get(0));
        ViewGroup row = main.findViewById(R.id.ll_index_class_2);
        assertEquals(4, row.getChildCount());
        // The tap goes to the text's parent, the row item that takes the click.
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
        // The menu popup is held so that the share sheet can be told apart from it later.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.main_menu_share));
        // Sharing makes an appresource request with a version parameter.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET appresource?version=")));
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        // The sheet must be a different popup from the menu and must be showing; the latest popup
        // alone could still be the menu.
        assertTrue(sheet != menu && sheet.isShowing());
        assertTrue(texts(sheet.getContentView()).toString(), texts(sheet.getContentView()).contains("微信好友"));
    }

    @Test
    public void rateAClassOfMyReportList() {
        KKServer.User u = user("13800138602", "secret1");
        home().notices.clear();
        // The first report in the user's seeded data supplies the class id and the figures the
        // form is expected to show.
        com.google.gson.JsonObject first = server.module(com.kk.server.MeApi.class).data(u).reports.get(0).getAsJsonObject();
        Activity main = login("13800138602", "secret1");
        // Tab 3 holds the sport report entry clicked next.
        tap(((android.widget.TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3));
        click(main, R.id.tv_sport_report);
        Activity reports = next();
        tap(byText(decor(reports), "评价"));
        Activity form = next();
        // The rating form is fetched for that report's class id.
        assertTrue(server.log().contains("GET classescommentformv3?classes_id=" + first.get("classes_id").getAsString()));
        assertTrue(texts(decor(form)).toString(), texts(decor(form)).containsAll(java.util.Arrays.asList(first.get("report_score").getAsString(),
                first.get("train_calorie").getAsString(), "教练的专业程度", "课程的强度安排")));
        // Both questions get their stars and one of the three tags is ticked.
        ViewGroup panel = form.findViewById(R.id.ll_questions_panel);
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Taps each rating bar at 0.9 of its width; in the coach-rating test the same tap is
            // stored as a mark of 5.
            tap(panel.getChildAt(i).findViewById(R.id.rating_bar), 0.9f);
        }
        assertTrue(texts(form.findViewById(R.id.gv_tag)).containsAll(java.util.Arrays.asList("讲解清楚", "动作标准", "很有耐心")));
        // Ticks the second of the three tags.
        tapText(decor(form), "动作标准");
        click(form, R.id.recommend_course_submit_btn);
        // If the submit fails, the toast text becomes the assertion message; success closes the
        // form.
        assertTrue(toast(), form.isFinishing());
        com.google.gson.JsonObject kept = home().comments.get(first.get("classes_id").getAsString());
        // One mark is kept per question, two here.
        assertEquals(2, kept.getAsJsonArray("mark").size());
        // The ticked tag is kept as the string [2].
        assertEquals("[2]", kept.get("tags").getAsString());
    }

    @Test
    public void aGymPictureTappedBeforeHomeHasItsGymsOpensNothing() {
        user("13800138603", "secret1");
        home().notices.clear();
        // The home feed does not come (the server is busy), so the gym pictures keep their placeholder.
        server.on("AppIndexV14", r -> KKServer.Reply.status(503, "busy"));
        Activity main = login("13800138603", "secret1");
        click(main, R.id.experience_pic);
        click(main, R.id.experience_pic1);
        // Null means neither tap started any activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeShowsAFeedWithoutAnOfflineClassOrAPlanTitle() {
        user("13800138604", "secret1");
        home().notices.clear();
        // The reply is the seeded feed with offline_class removed and private_course_bar replaced
        // by an empty object.
        server.on("AppIndexV14", r -> {
            com.google.gson.JsonObject feed = server.seed("home/index.json").getAsJsonObject();
            feed.remove("offline_class");
            feed.getAsJsonObject("private_course").add("private_course_bar", new com.google.gson.JsonObject());
            return feed;
        });
        Activity main = login("13800138604", "secret1");
        // The store filter and the camp title still appear, so the missing parts do not stop the
        // rest of the feed from rendering.
        assertTrue(texts(decor(main)).toString(), texts(decor(main)).containsAll(java.util.Arrays.asList("全部门店", "21天燃脂营")));
    }
}
