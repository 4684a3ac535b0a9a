/*
 * Tests the private-class screens against the server object: the booked list with its page size
 * and row order, its empty state after a pull-down or from the start, and booking a class at a new
 * time and then moving it. Booked classes are built as maps by booked() and stored in
 * api().privateClasses under the user's uuid before the list screen starts. Booking goes through
 * newClassAtFirstFreeTime(), which confirms each dialog fragment by its tag through tapDialog(),
 * and the new class is then read back from api().opened.
 */
package com.kk.user.course;

import android.app.Activity;
import android.view.View;

import android.widget.TabHost;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.kk.user.R;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.course.privately.view.NewPrivateCourseActivity;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Private classes: booking one at a new time, the booked ones by page, and the empty page. */
public class PrivateCourseTest extends CourseTest {

    /**
     * Builds one booked class at gym "国贸店": day fills both classes_day and classes_date, time both
     * start fields, and user_classes_id is id + 100, so 7 gives 107.
     */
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
        // the later class first; the other below it
        RecyclerView rows = ((KKPullToRefreshView) a.findViewById(R.id.pull_refresh)).getRecyclerView();
        // The second row's view holder is fetched only after scrolling to it and laying the screen
        // out, so that row is bound.
        rows.scrollToPosition(1);
        layout(root(a));
        assertTrue(texts(rows.findViewHolderForAdapterPosition(1).itemView).contains("18"));
        // The list asks the server for a page of 10 classes.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("GET userpersonalclasseslist") && l.contains("length=10")));
    }

    @Test
    public void pullingAfterTheLastClassWentAwayShowsTheRechargeWay() throws Exception {
        signIn();
        api().privateClasses.put(uuid(), new ArrayList<>(Arrays.asList(booked(7, "18", "10:00"))));
        Activity a = start(MyPrivateCourseActivity.class);
        assertTrue(texts(root(a)).contains("私教课·李强"));
        // Clearing the stored list makes the next page the server sends empty; the pull-down has
        // to fetch again to see it.
        api().privateClasses.get(uuid()).clear();
        pullDown(a.findViewById(R.id.pull_refresh));
        // Both the first load and the refresh ask with an empty classes_id, so two such requests
        // are logged.
        assertEquals(2, server.log().stream().filter(l -> l.startsWith("GET userpersonalclasseslist?classes_id=&")).count());
        seen(a.findViewById(R.id.tv_no_course_recharge));
        // The class area is hidden once the list comes back empty.
        assertEquals(View.GONE, a.findViewById(R.id.ll_have_course).getVisibility());
    }

    @Test
    public void noPrivateClassesShowsTheRechargeWay() {
        signIn();
        Activity a = start(MyPrivateCourseActivity.class);
        // Nothing is stored for this user, so the first load already shows the recharge way.
        seen(a.findViewById(R.id.tv_no_course_recharge));
    }

    /** Taps a view of the dialog fragment shown under the tag. */
    private void tapDialog(Activity a, String tag, int id) {
        // The activity must be a FragmentActivity and a dialog fragment must be shown under the
        // tag, or the cast or lookup fails.
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        tap(f.getDialog().findViewById(id));
        settle();
    }

    /** On the private-class booking screen (no fix): the gym, the first day, a new class at the first free time. */
    private Activity newClassAtFirstFreeTime(Activity a) {
        noFix();
        click(a, R.id.layout_choose_gym);
        tap(next().findViewById(R.id.gym_item_layout));
        sleep(600);
        click(a, R.id.layout_choose_date);
        // The date dialog tagged "choose" is confirmed as it opens, taking the first day.
        tapDialog(a, "choose", R.id.tv_confirm);
        sleep(600);
        click(a, R.id.tv_new_private_course);
        Activity time = next();
        assertEquals(NewPrivateCourseActivity.class, time.getClass());
        click(time, R.id.layout_choose_time);
        // The time dialog, also tagged "choose", is confirmed on its first free time.
        tapDialog(time, "choose", R.id.tv_confirm);
        sleep(600);
        click(time, R.id.tv_confirm_book);
        // The booking's "hint" dialog is confirmed; the "subscribe_hint" dialog that follows is
        // left for the caller to dismiss.
        tapDialog(time, "hint", R.id.tv_confirm);
        return time;
    }

    /** 我的 → 私教课程 */
    private Activity myPrivateClasses(Activity main) {
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Tab index 3 holds the tv_my_private_course entry.
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        click(main, R.id.tv_my_private_course);
        return next();
    }

    @Test
    public void bookAPrivateClassAtANewTimeThenMoveIt() {
        Activity main = signIn();
        Activity list = myPrivateClasses(main);
        click(list, R.id.tv_book_private);
        Activity a = next();
        assertEquals(BookPrivateCourseActivity.class, a.getClass());
        noFix();
        // Without a fix the default city has no gym; the server answers with the first city that has.
        click(a, R.id.layout_choose_date);
        // Choosing a date before a gym is refused with this toast.
        assertEquals("请选择店面！", toast());
        sleep(600);
        Activity time = newClassAtFirstFreeTime(a);
        assertEquals(1, api().opened.size());
        Map<String, Object> opened = api().opened.values().iterator().next();
        assertEquals("1", opened.get("gym_id"));
        assertEquals("10:00", opened.get("start"));
        // The class opens for today, the first day of the date dialog, at 10:00 in gym "1".
        assertEquals(java.time.LocalDate.now().toString(), opened.get("date"));
        tapDialog(time, "subscribe_hint", R.id.tv_knew);
        assertTrue(time.isFinishing());
        // Dismissing subscribe_hint finishes both the time screen and the booking screen.
        assertTrue(a.isFinishing());

        // The booked class is listed with 调课; tapping it moves the class to the first time still free.
        list = myPrivateClasses(main);
        assertTrue(texts(root(list)).toString(), texts(root(list)).containsAll(Arrays.asList("10:00", "调课", "国贸店")));
        RecyclerView rows = ((KKPullToRefreshView) list.findViewById(R.id.pull_refresh)).getRecyclerView();
        // Tapping the booked row's ll_layout reopens the booking screen to move that class.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout));
        Activity move = next();
        assertEquals(BookPrivateCourseActivity.class, move.getClass());
        tapDialog(newClassAtFirstFreeTime(move), "subscribe_hint", R.id.tv_knew);
        List<Map<String, Object>> mine = api().privateClasses.get(uuid());
        assertEquals(1, mine.size());
        // The move leaves the user one class, now at 14:00, and the first opened class keeps no
        // users.
        assertEquals("14:00", mine.get(0).get("start_time"));
        assertTrue(((List<?>) opened.get("users")).isEmpty());
    }
}
