/*
 * Drives the group-class booking screens against the server replacement. Each test signs in, seeds
 * the fake api() state (the package's remaining count, classes, bookings), taps through the
 * screens that next() returns in turn, and checks both the visible texts and what the server
 * recorded. The helpers share one order of steps: pick the gym with no location fix, wait, pick a
 * day by its list position, press the class's button, then confirm with the last dialog's
 * changin_no_onclik button. Day positions count from today, so position 1 is tomorrow, as the date
 * assertions show.
 */
package com.kk.user.course;

import android.app.Activity;
import android.app.Dialog;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.ChooseCourseRelationActivity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.fight.view.AppointCourseResults;
import com.kk.user.presentation.fight.view.FightCourseResults;
import com.kk.user.presentation.me.view.MyCourseActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.widget.KCalendar;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group classes: find one, book it with a bought package, see the result and the timetable. */
public class BookingTest extends CourseTest {

    /** A package of five group classes the user bought earlier. */
    private Activity signInWithPackage(int left) {
        Activity main = signIn();
        // The package entry is stored under the user's uuid with `left` as its remaining class
        // count; the tests pass 5 to book and 0 to be refused, and the count drops by one per
        // booking.
        Map<String, Object> sub = new HashMap<>();
        sub.put("user_subject_uuid", "US1");
        sub.put("subject_show_id", "11");
        sub.put("name", "燃脂搏击");
        sub.put("left", left);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(sub);
        api().subjects.put(uuid(), list);
        return main;
    }

    private Activity booking(Activity main) {
        // Opens the booking screen for show id 11 and package US1 at the gym 国贸店 in 北京, the same
        // ids the seeded package uses.
        MakeAnAppointmentWithFightClass.startActivity(main, "11", "US1", null, null, "1", "国贸店", "北京", false);
        return next();
    }

    /** Taps the day on the calendar as a finger does (it draws 7 columns, a title row and 6 weeks), turned to the day's month. */
    private void tapDay(KCalendar calendar, java.time.LocalDate day) {
        // Turns forward at most one month; the days passed here are only one or two days ahead, so
        // a single step reaches them.
        if (calendar.getCalendarMonth() != day.getMonthValue()) {
            tap(calendar.getRootView().findViewById(R.id.iv_next_month));
        }
        // The calendar must be visible and laid out, since its width and height give the size of
        // each cell.
        seen(calendar);
        // Columns start on Sunday: getValue() gives Monday 1 to Sunday 7, and % 7 makes Sunday 0.
        // For example, in a month whose 1st is a Wednesday, the 10th has index 3 + 9 = 12, which
        // is column 5 of week row 1.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float x = calendar.getWidth() / 7f * (index % 7 + 0.5f);
        // Seven rows in all, the title row and six weeks, so week row r is centred at r + 1.5 row
        // heights; index 12 gives 2.5 heights from the top.
        float y = calendar.getHeight() / 7f * (index / 7 + 1.5f);
        long t = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, both with down time t, so the calendar
        // takes them as one tap.
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** On the booking screen: picks the gym (no fix), then the day at the place, then the class's button. */
    private void pickGymDayAndClass(Activity a, int day, String button) {
        noFix();
        sleep(600);
        click(a, R.id.fight_course_btn);
        tap(next().findViewById(R.id.gym_item_layout));
        sleep(600);
        RecyclerView days = a.findViewById(R.id.rv_city);
        // Laying out first creates the day list's view holders; before layout
        // findViewHolderForAdapterPosition finds none.
        layout(root(a));
        tap(days.findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.ll_container));
        tap(root(a), button);
    }

    @Test
    public void bookAGroupClassOnAnotherDayThenMoveItFromTheTimetable() {
        Activity main = signInWithPackage(5);
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Tab 3 opens the screen that holds the user's fat-burning course entry.
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        click(main, R.id.tv_my_reduce_fat_course);
        tap(root(next()), "立即预约");
        // the new package's e-agreement is signed first
        tapText(lastDialog().getWindow().getDecorView(), "同意");
        Activity a = next();
        // Position 1 is tomorrow, as the assertion on the booked class's date below confirms.
        pickGymDayAndClass(a, 1, "预约");
        Dialog confirm = lastDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(), texts(confirm.getWindow().getDecorView()).contains("国贸店"));
        // The confirm dialog must name the gym before changin_no_onclik sends the booking.
        tap(confirm.findViewById(R.id.changin_no_onclik));
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        assertEquals(1, api().bookings.size());
        assertEquals(tomorrow, api().classes.get(api().bookings.get(0).get("classes_id")).get("date"));
        // Booking uses one class of the package, so it goes from 5 to 4.
        assertEquals(4, api().subjects.get(uuid()).get(0).get("left"));
        Activity result = next();
        assertEquals(FightCourseResults.class, result.getClass());
        assertTrue(texts(root(result)).toString(), texts(root(result)).contains("预约成功"));
        seen(result.findViewById(R.id.ll_service_phone));

        // 首页 → 预约课程: the timetable shows the class on its day, and moves it to the day after.
        tap(tabs.getTabWidget().getChildTabViewAt(0));
        tap(root(main), "预约课程");
        Activity table = next();
        // Opens the calendar on tomorrow's month and taps tomorrow, so the timetable lists that
        // day's class.
        tapDay(table.findViewById(R.id.m_kcalendar), tomorrow);
        assertTrue(texts(root(table)).toString(), texts(root(table)).contains("燃脂搏击·国贸店"));
        tap(root(table), "调课");
        Activity move = next();
        // Position 2 is the day after tomorrow; moving a class keeps the remaining count at 4.
        pickGymDayAndClass(move, 2, "调课");
        tap(lastDialog().findViewById(R.id.changin_no_onclik));
        assertEquals(tomorrow.plusDays(1), api().classes.get(api().bookings.get(0).get("classes_id")).get("date"));
        assertEquals(4, api().subjects.get(uuid()).get(0).get("left"));
        // The server log and the toast are in the failure message so a failed move shows what the
        // server received.
        assertTrue(server.log() + " " + toast(), texts(root(next())).contains("调课成功"));

        // with the moved class listed, 预约课程 below it books another
        tapDay(table.findViewById(R.id.m_kcalendar), tomorrow.plusDays(1));
        assertTrue(texts(root(table)).toString(), texts(root(table)).contains("燃脂搏击·国贸店"));
        tap(root(table), "预约课程");
        tap(root(next()), "立即预约");
        pickGymDayAndClass(next(), 3, "预约");
        tap(lastDialog().findViewById(R.id.changin_no_onclik));
        // A second booking adds an entry rather than replacing the moved one.
        assertEquals(2, api().bookings.size());
    }

    @Test
    public void bookingWithAUsedUpPackageIsRefused() {
        // With no classes left, the server refuses the booking at confirmation and shows the toast
        // 课程次数已用完.
        Activity a = booking(signInWithPackage(0));
        tap(root(a), "预约");
        Dialog confirm = lastDialog();
        tap(confirm.findViewById(R.id.changin_no_onclik));
        settle();
        assertEquals("课程次数已用完", toast());
        assertTrue(api().bookings.isEmpty());
    }

    @Test
    public void findASmartCourseThenBookItWithMyPackage() {
        // 首页 → 全部门店 → 国贸店 → 查看课程
        Activity main = signInWithPackage(5);
        click(main, R.id.experience_pic);
        Activity all = next();
        noFix();
        tap(root(all), "国贸店");
        Activity gym = next();
        noFix();
        click(gym, R.id.tv_look_course);
        Activity a = next();
        // The gym and the course type (0, all) reach the server under their own names.
        assertTrue(server.log().toString(), server.log().contains("GET courseclasseslist?gym_id=1&subject_show_id=0"));
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("国贸店", "19:00-20:00", "燃脂搏击", "立即报名")));
        // the gym trigger opens the cities and their gyms: 上海's gym is picked
        tap(a.findViewById(R.id.locationDistrict));
        // The gym picker is a popup window, so its content comes from the application's shadow
        // rather than from the activity.
        android.view.View gyms = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(texts(gyms).toString(), texts(gyms).containsAll(Arrays.asList("北京", "上海", "国贸店")));
        tap(gyms, "上海");
        tap(gyms, "徐家汇店");
        // Picking 徐家汇店 reloads the classes for gym 3.
        assertTrue(server.log().toString(), server.log().contains("GET courseclasseslist?gym_id=3&subject_show_id=0"));
        // tomorrow's classes
        RecyclerView days = a.findViewById(R.id.intelligent_date).findViewById(R.id.rv_date);
        layout(root(a));
        tap(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.date_layout));
        tap(root(a), "立即报名");
        Activity choose = next();
        assertEquals(ChooseCourseRelationActivity.class, choose.getClass());
        // The relation screen shows the package's remaining count, 5 here.
        assertTrue(texts(root(choose)).toString(), texts(root(choose)).contains("剩余5节"));
        // Reserving signs the package's e-agreement first, then asks to confirm the class.
        click(choose, R.id.tv_reserve);
        // The package's agreed flag is set before the confirm dialog appears.
        assertEquals(true, api().subjects.get(uuid()).get(0).get("agreed"));
        Dialog confirm = lastDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString(), texts(confirm.getWindow().getDecorView()).contains("徐家汇店"));
        tap(confirm.findViewById(R.id.changin_no_onclik));
        settle();
        assertEquals(1, api().bookings.size());
        assertEquals(java.time.LocalDate.now().plusDays(1), api().classes.get(api().bookings.get(0).get("classes_id")).get("date"));
        assertEquals(4, api().subjects.get(uuid()).get(0).get("left"));
        assertEquals(FightCourseResults.class, next().getClass());
        // After the booking, the course list closes and the result screen opens.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSmartCourseClassWithoutAPackageOffersTheCourse() {
        Activity main = signIn();
        server.module(com.kk.server.MeApi.class).data(server.users.get(PHONE));
        // Clearing the user's packages makes the class offer its course for sale in place of
        // booking.
        api().subjects.get(uuid()).clear();
        GymDetailActivity.startGymDetailActivity(main, "1");
        Activity gym = next();
        noFix();
        click(gym, R.id.tv_look_course);
        Activity a = next();
        tap(root(a), "课程详情");
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseBuyDetailActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase screen gets the course's show id and the gym it was opened from.
        assertEquals(11, buy.getIntExtra("subject_show_id", 0));
        assertEquals(1, ((GymsEntity) buy.getParcelableExtra("city_gym_entity")).id);
    }

    @Test
    public void theGymsOfAClassAreAskedForWithTheFixAsLatitudeAndLongitude() {
        Activity main = signInWithPackage(5);
        // No gym is given, so the screen asks for gyms near the location fix.
        MakeAnAppointmentWithFightClass.startActivity(main, "11", "US1", null, null, null, null, null, false);
        next();
        location(39.91, 116.46, "北京市");
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET gymListNew?")
                && l.contains("lat=39.91") && l.contains("lon=116.46")));
    }

    /** AppointCourseResults: nothing in the code starts it, so it is opened by its intent. */
    @Test
    public void appointmentResultScreenByItsIntent() {
        Activity main = signIn();
        AppointCourseResults.startActivity(main);
        Activity a = next();
        assertTrue(texts(root(a)).toString(), texts(root(a)).containsAll(Arrays.asList("预约成功", "完成")));
        tap(root(a), "我的课程");
        // nextStarted() gives the class name of the next activity started.
        assertEquals(MyCourseActivity.class.getName(), nextStarted());
    }
}
