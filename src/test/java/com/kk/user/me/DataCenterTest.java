/*
 * Checks the data center against the test server. The tests cover the week view and the
 * all-records filter, turning weeks, sharing a picture, the weekly report, opening a class's
 * report or an online course's summary, and the record list of each kind from the ⋮ menu. walk()
 * uploads a band walk for the signed-in user before the app loads. dataCenter() opens the screen
 * and lets 600 ms pass so it can load, and menu() taps ⋮ and then one item to open a record list.
 */
package com.kk.user.me;

import android.app.Activity;

import com.kk.user.R;
import com.kk.user.presentation.me.view.DataCenterActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data center: the week's records first, all records on the filter; the records of each kind from the menu. */
public class DataCenterTest extends MeAppTest {

    @Test
    public void weekShowsThisWeeksRecordsAndAllShowsEveryRecord() {
        walk(5000, 130);
        Activity main = meTab();
        click(main, R.id.item_data_center);
        Activity center = next();
        assertEquals(DataCenterActivity.class, center.getClass());
        pass(Duration.ofMillis(600));
        // The week view asks with type=2, while the all filter later asks ustat2/trains with
        // type=1.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET ustat2/index?type=2")));
        // the walk of today, not the classes of the user's courses done in October and December
        assertTrue(seen(center).toString(), seen(center).contains("健走 5000步"));
        assertFalse(seen(center).contains("体验课"));
        assertTrue(seen(center).contains("本周运动"));
        assertTrue(seen(center).toString(), seen(center).contains("130 kcal"));
        // the arrows turn the week: back to last week, whose records lack today's walk, and forward again
        click(center, R.id.ib_preview);
        // Finds Monday of last week: on a Wednesday, with(MONDAY) steps back 2 days to this
        // Monday, and minusWeeks(1) steps back 7 more.
        String lastMonday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusWeeks(1).toString();
        // Only the start date is matched, so any ustat2/index request in the log can satisfy the
        // check.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET ustat2/index?") && l.contains("startDate=" + lastMonday)));
        assertFalse(seen(center).toString(), seen(center).contains("健走 5000步"));
        click(center, R.id.ib_next);
        assertTrue(seen(center).toString(), seen(center).contains("健走 5000步"));
        tap(center.findViewById(R.id.rb_all));
        settle();
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET ustat2/trains?type=1")));
        // The three records under all are the two classes and the walk, whose calories add up as
        // 420 + 480 + 130 = 1030.
        assertTrue(seen(center).toString(), seen(center).contains("运动3次"));
        // 420 kcal of the class's report; 480 for the class without one (an hour at 8 MET and 60 kg)
        assertTrue(seen(center).contains("消耗1030千卡"));
    }

    @Test
    public void shareTheSportRecordAsAPicture() {
        Activity main = meTab();
        click(main, R.id.item_data_center);
        Activity center = next();
        pass(Duration.ofMillis(600));
        // The toolbar is the title's grandparent; its last child holds the action views, and the
        // first of those is the ⋮ button.
        android.view.ViewGroup bar = (android.view.ViewGroup) center.findViewById(R.id.tv_bar_title).getParent().getParent();
        android.view.ViewGroup actions = (android.view.ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        tap(actions.getChildAt(0));
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.share_data_center_menu));
        Activity share = next();
        assertEquals(com.kk.user.presentation.me.view.PracticeRecordShareActivity.class, share.getClass());
        pass(Duration.ofMillis(600));
        // The calories are checked by a pattern of digits followed by 千卡, because the figure
        // depends on the seeded records.
        assertTrue(seen(share).toString(), seen(share).contains("消耗") && seen(share).stream().anyMatch(t -> t.matches("\\d+千卡")));
        // Exactly one file ending in _shot.png must exist in the files dir, namely the picture the
        // share screen saved.
        java.io.File[] shots = share.getFilesDir().listFiles((dir, name) -> name.endsWith("_shot.png"));
        assertEquals(1, shots.length);
        android.widget.PopupWindow sharing = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        // The share sheet opens by itself once the picture is made, and the test ends by tapping
        // its WeChat item.
        assertTrue(sharing.isShowing());
        tap(sharing.getContentView().findViewById(R.id.tv_share_wechat));
    }

    @Test
    public void theWeeksReportIsCreatedAndOpensWithItsShare() {
        walk(5000, 130);
        Activity center = dataCenter();
        // Only the prefix of the report title is known, so the full title is read from the screen
        // and reused below.
        String title = seen(center).stream().filter(t -> t.startsWith("本周运动报告 ")).findFirst().orElse(null);
        assertTrue(seen(center).toString(), title != null);
        tapText(center.getWindow().getDecorView(), title);
        // Tapping the title makes the app ask the server to create the report before the web view
        // opens.
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.contains("ustat2/createReport")));
        android.content.Intent report = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(com.kk.user.presentation.common.web.view.KKWebViewActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("url"), report.getStringExtra("url").startsWith(server.url() + "kas/sportreport?"));
        // share_title reuses the tapped title, and share_desc must match the form 运动N次，消耗N千卡.
        assertEquals(title, report.getStringExtra("share_title"));
        assertTrue(report.getStringExtra("share_desc"), report.getStringExtra("share_desc").matches("运动\\d+次，消耗\\d+千卡"));
        assertTrue(report.getStringExtra("share_url").startsWith(server.url()));
    }

    @Test
    public void aClassDoneOpensItsReport() {
        Activity center = dataCenter();
        tap(center.findViewById(R.id.rb_all));
        settle();
        tapText(center.getWindow().getDecorView(), "燃脂团课 第3节");
        // The class 第3节 is class 9021; its report is fetched as an h5 detail and shown in
        // KKWebViewActivity.
        assertTrue(server.log().toString(), server.log().contains("GET usertrainreportdetailh5?classes_id=9021"));
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("KKWebViewActivity"));
    }

    @Test
    public void aCourseFinishedInThePlayerIsListedAndOpensItsSummary() {
        me = user(PHONE, PWD);
        // what the player posted at the end of the course: its calories and its summary
        com.kk.server.CourseApi course = server.module(com.kk.server.CourseApi.class);
        java.util.Map<String, String> up = new java.util.HashMap<>();
        up.put("user", me.uuid);
        up.put("course_code", "C1002");
        up.put("calorie", "88");
        up.put("duration", "720");
        up.put("summary_uuid", "sum-1");
        // Uses the current time in milliseconds, so the record falls in this week.
        up.put("time", String.valueOf(System.currentTimeMillis()));
        course.calories.add(up);
        // The summary copies the upload, adds course_name, and is stored under the key sum-1.
        java.util.Map<String, String> summary = new java.util.HashMap<>(up);
        summary.put("course_name", "腹部核心训练");
        course.summaries.put("sum-1", summary);
        Activity center = dataCenter();
        // the week's records, scrolled down to as a finger does
        androidx.recyclerview.widget.RecyclerView list = viewOf(center.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // A RecyclerView binds only the rows near view, so the list is scrolled to its last item
        // before the course row is searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(seen(center).toString(), seen(center).contains("腹部核心训练"));
        tapText(center.getWindow().getDecorView(), "腹部核心训练");
        android.content.Intent open = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(com.kk.user.presentation.course.online.view.CourseShareActivity.class.getName(), open.getComponent().getClassName());
        // The summary screen receives the summary_uuid as its uuid extra.
        assertEquals("sum-1", open.getStringExtra("uuid"));
    }

    @Test
    public void theClassesDoneAndTheWalksHaveTheirRecordLists() {
        walk(5000, 130);
        Activity center = dataCenter();
        Activity classes = menu(center, R.id.weight_data_menu);
        // The classes list is paged, and the first request uses offset 1 and limit 20.
        assertTrue(server.log().toString(), server.log().contains("GET ustat2/partition?type=1&offset=1&limit=20"));
        // the classes of the user's courses that are over; the one only booked is not
        assertTrue(seen(classes).toString(), seen(classes).containsAll(java.util.Arrays.asList("燃脂团课 第3节", "体验课", "2026-12-10 19:00")));
        assertFalse(seen(classes).contains("燃脂团课 第4节") || seen(classes).contains("健走 5000步"));
        Activity walks = menu(center, R.id.walk_data_menu);
        assertTrue(seen(walks).toString(), seen(walks).containsAll(java.util.Arrays.asList("健走 5000步", "130 kcal", "50分钟")));
        assertFalse(seen(walks).contains("体验课"));
    }

    /** A walk of the band, uploaded as its offline record: started now, 50 minutes. */
    private void walk(int steps, int cal) {
        me = user(PHONE, PWD);
        // startTime is in seconds, and a duration of 3000 s is the 50 minutes that the walk list
        // shows.
        com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString("{\"type\":0,\"record\":{\"startTime\":" + System.currentTimeMillis() / 1000
                + ",\"duration\":3000,\"steps\":" + steps + ",\"distance\":3500,\"cal\":" + cal + "}}").getAsJsonObject();
        server.module(com.kk.server.EquipApi.class).records.add(body);
        server.module(com.kk.server.EquipApi.class).recordUsers.put(body, me.uid);
    }

    /** Taps ⋮ and then the menu's item; returns the record list it opens, loaded. */
    private Activity menu(Activity center, int item) {
        android.view.ViewGroup bar = (android.view.ViewGroup) center.findViewById(R.id.tv_bar_title).getParent().getParent();
        tap(((android.view.ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(0));
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(item));
        Activity list = next();
        // Waits 800 ms, longer than the data center's 600, so the list can load before it is
        // returned.
        pass(Duration.ofMillis(800));
        return list;
    }

    private Activity dataCenter() {
        Activity main = meTab();
        click(main, R.id.item_data_center);
        Activity center = next();
        pass(Duration.ofMillis(600));
        return center;
    }
}
