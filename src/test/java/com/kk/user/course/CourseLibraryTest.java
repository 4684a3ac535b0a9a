/*
 * Exercises the course library and the practice lists against the fake server. library() signs in
 * and opens VideoLibraryActivity, and tab() switches its pager. The tests check the recommended
 * catalog grid, the all-courses list with its filter popup, a catalog screen, and removal from my
 * practices by a left swipe. Removal is checked on both sides: the server's practice set and the
 * local play record kept by RunDatabase.
 */
package com.kk.user.course;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;

import app.database.RunDatabase;
import com.kk.database.model.CourseModel;
import com.google.android.material.tabs.TabLayout;
import com.kk.user.R;
import com.kk.user.presentation.course.online.view.ExclusiveCommunityActivity;
import com.kk.user.presentation.course.online.view.MyPracticeActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.course.online.view.VideoLibraryActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course library: recommended catalogs, all courses with filters, a catalog, my practices. */
public class CourseLibraryTest extends CourseTest {

    private Activity library() {
        signIn();
        return start(VideoLibraryActivity.class);
    }

    /** Taps the tab and waits while the pager slides to its page. */
    private void tab(Activity a, int index) {
        TabLayout tabs = a.findViewById(R.id.mTabLayout);
        // The tab strip is the TabLayout's first child, and its index-th child is the tab; frames
        // then runs 600 ms of drawing so the pager's scroll can end.
        tap(((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        frames(root(a), java.time.Duration.ofMillis(600));
    }

    /** Swipes the list's first row to the left as a finger does, so that its 删除 shows. */
    private void swipeFirstRow(android.view.ViewGroup list) {
        android.view.View row = seen(list.getChildAt(0));
        // The swipe runs along the row's vertical middle from x 300 down to 50.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, y, 0));
        // Moves go from x 250 to 50 in 50-pixel steps, timed at t + 300 - x, that is 50, 100 … 250
        // ms, with the up at 300 ms: a steady leftward speed.
        for (int x = 250; x >= 50; x -= 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300 - x, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, 50, y, 0));
        // 300 ms of test time passes after the up before the row is tapped.
        pass(java.time.Duration.ofMillis(300));
    }

    @Test
    public void browseTheCourseLibrary() {
        Activity a = library();
        GridView grid = a.findViewById(R.id.prom_recyclerview);
        assertEquals(2, grid.getAdapter().getCount());
        // Two catalogs are expected, and the grid's texts must read "2" and then "1" in that
        // order.
        assertEquals(Arrays.asList("2", "1"), texts(grid));
        // each catalog's tile shows its picture
        assertTrue(server.log().toString(), server.log().containsAll(Arrays.asList("GET media/catalog1.png", "GET media/catalog2.png")));
        // The second tab lists all courses; tapping a title starts the detail with that course's
        // code and type 4 as extras.
        tab(a, 1);
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全身燃脂入门", "腹部核心训练")));
        tap(root(a), "腹部核心训练");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1002", detail.getStringExtra("course_code"));
        assertEquals(4, detail.getIntExtra("type", 0));
    }

    @Test
    public void filterAllCourses() {
        Activity a = library();
        tab(a, 1);
        tapFilterIcon(a);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        GridView apparatus = popup.getContentView().findViewById(R.id.apparatus);
        // Picks the second apparatus cell and confirms, so the popup closes and the list reloads
        // from onlinecourselistv2 with an apparatus parameter.
        tapRow(apparatus, 1);
        tap(popup.getContentView().findViewById(R.id.confirm));
        settle();
        assertFalse(popup.isShowing());
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.contains("哑铃上肢塑形"));
        // After the filter, "哑铃上肢塑形" stays and "全身燃脂入门" drops out of the list.
        assertFalse(shown.toString(), shown.contains("全身燃脂入门"));
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.contains("onlinecourselistv2?orders=hot&apparatus=")));
    }

    private void tapFilterIcon(Activity a) {
        // The filter icon is searched from the root view of the tab layout's window, since it
        // carries no view id to look up.
        android.view.View bar = a.findViewById(R.id.mTabLayout).getRootView();
        android.view.View icon = findImage(bar, R.drawable.ic_fabu_shaixuan);
        tap(icon);
        settle();
    }

    private static android.view.View findImage(android.view.View v, int drawable) {
        // A depth-first search returns the first visible ImageView with a click listener, a parent
        // and no positive id. Children are visited in order, so the first match in layout order
        // wins; null means none was found.
        if (v instanceof android.widget.ImageView && v.getVisibility() == android.view.View.VISIBLE
                && v.hasOnClickListeners() && v.getParent() != null && !(v.getId() > 0)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = findImage(g.getChildAt(i), drawable);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void openASportCatalog() {
        Activity a = library();
        GridView grid = a.findViewById(R.id.prom_recyclerview);
        // Row 0 of the recommended grid opens the catalog screen, which must list its two courses
        // but not "腹部核心训练".
        tapRow(grid, 0);
        Activity catalog = next();
        assertEquals(ExclusiveCommunityActivity.class, catalog.getClass());
        List<String> shown = texts(root(catalog));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("燃脂塑形", "全身燃脂入门", "哑铃上肢塑形")));
        assertFalse(shown.contains("腹部核心训练"));
    }

    @Test
    public void myPracticesRemoveOne() {
        user(PHONE, "secret1");
        // Both courses are seeded on the server before login.
        api().practices.put(server.users.get(PHONE).uuid, new LinkedHashSet<>(Arrays.asList("C1001", "C1002")));
        login(PHONE, "secret1");
        RunDatabase records = new RunDatabase(app);
        CourseModel progress = new CourseModel();
        // The play record is named by the course code followed by the phone number, so removing
        // C1001 can be checked to delete it too.
        progress.setName("C1001" + PHONE);
        progress.setAllSize(2);
        records.insetPlayRecord(progress);
        Activity a = start(VideoLibraryActivity.class);
        // Tab index 2 is the user's practice list.
        tab(a, 2);
        android.view.View list = a.findViewById(R.id.listview);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("全身燃脂入门", "腹部核心训练")));
        swipeFirstRow((android.view.ViewGroup) list);
        tap(list, "删除");
        // After swiping the first row, C1001, and tapping "删除", the server set keeps only C1002,
        // the row leaves the list and the play record is gone.
        assertEquals(new LinkedHashSet<>(Arrays.asList("C1002")), api().practices.get(uuid()));
        assertFalse(texts(list).contains("全身燃脂入门"));
        assertFalse(records.isCoursePlayRecord("C1001" + PHONE));
    }

    /** MyPracticeActivity: nothing in the code starts it, so it is opened by its intent. */
    @Test
    public void myPracticeScreenByItsIntent() {
        user(PHONE, "secret1");
        api().practices.put(server.users.get(PHONE).uuid, new LinkedHashSet<>(Arrays.asList("C1002")));
        login(PHONE, "secret1");
        Activity a = start(MyPracticeActivity.class);
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("我的练习", "腹部核心训练")));
        swipeFirstRow(a.findViewById(R.id.listview));
        tap(root(a), "删除");
        // With only C1002 seeded, deleting its row leaves the server set empty and the title off
        // the screen.
        assertTrue(api().practices.get(uuid()).isEmpty());
        assertFalse(texts(root(a)).contains("腹部核心训练"));
    }
}
