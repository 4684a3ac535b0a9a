/*
 * Drives the live course area through the app's main-screen jumps against the fake server that
 * LiveAppTest provides. It covers the area page with its buy link, entry grid and day-by-day
 * timetable, and a class's detail page with its qualifications panel, coach like and watch button.
 * It also follows the path from redeeming a live card code to the area, the order list and a full
 * room. Every test signs in first, then checks on-screen text, the next activity started and the
 * requests the server logged. Day switches go through waitFor because the timetable changes only
 * after its answer arrives.
 */
package com.kk.user.live;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.live.activity.LiveActivity;
import com.kk.user.presentation.live.activity.LiveCourseAreaActivity;
import com.kk.user.presentation.live.activity.LiveCourseDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live course area, its timetable and a class's detail, from a jump on the main screen. */
public class LiveCourseAreaTest extends LiveAppTest {

    /**
     * Signs in, jumps by the named action and checks that the page is the course area. The
     * timetable list is passed through rows before returning, the same call firstClassName makes
     * before it reads position 0.
     */
    private Activity openArea() {
        Activity area = jump(signIn(), "to_my_live_class", null);
        assertEquals(LiveCourseAreaActivity.class, area.getClass());
        rows(area.findViewById(R.id.rv_list));
        return area;
    }

    @Test
    public void openTheLiveCourseArea() throws Exception {
        Activity area = openArea();
        assertEquals("小明", ((TextView) area.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("购买课程", ((TextView) area.findViewById(R.id.tv_buy)).getText().toString());
        click(area, R.id.tv_buy);
        // The buy button starts an activity whose url extra names a page, and that page's content
        // must offer the monthly live card at 30 days for 99.00.
        assertTrue(page(next().getIntent().getStringExtra("url")).contains("购买直播课</h3><p>直播课月卡</p><p>30天 ¥99.00"));
        RecyclerView grid = area.findViewById(R.id.rcy_middle);
        // The middle grid has exactly three entries. One shows 12.50, the same withdrawable amount
        // LiveRecordsTest reads on the extract page, and one, 上课记录, opens the class records.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(rows(grid).toString(), rows(grid).contains("12.50"));
        tapText(grid, "上课记录");
        assertTrue(texts(next().getWindow().getDecorView()).contains("没有任何上课记录"));
        // Opening the class records must have fetched the normal live class list from the server.
        assertTrue(server.log().contains("GET liveclasslistnormal"));
    }

    @Test
    public void browseTheTimetableByDay() {
        Activity area = openArea();
        RecyclerView list = area.findViewById(R.id.rv_list);
        assertEquals("腹肌撕裂", firstClassName(list));
        // Choosing 今天 on the day indicator reloads the timetable, so its first class changes from
        // 腹肌撕裂 to 燃脂搏击.
        tapText(area.findViewById(R.id.magic_indicator), "今天");
        // the timetable comes from the gateway's own client: wait for its answer
        waitFor(() -> "燃脂搏击".equals(firstClassName(list)));
        assertTrue(rows(list).contains("进入直播"));
    }

    @Test
    public void seeALiveClassDetailAndSupportACoach() {
        Activity detail = jump(signIn(), "to_live_class_detail", "{\"uuid\":\"lc-001\"}");
        assertEquals(LiveCourseDetailActivity.class, detail.getClass());
        assertEquals("燃脂搏击", ((TextView) detail.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("直播中", ((TextView) detail.findViewById(R.id.tv_live_state)).getText().toString());
        // the course's qualifications panel shows only once 查看详情 is tapped, and closes
        View panel = detail.findViewById(R.id.lookDetail);
        // isShown is true only when the view and all its ancestors are visible, so a panel inside
        // a hidden parent also reads false here.
        assertFalse(panel.isShown());
        tapText(detail.findViewById(R.id.layout_look_detail), "查看详情");
        assertTrue(texts(panel).toString(), panel.isShown() && texts(panel).toString().contains("国家健身教练"));
        tap(panel.findViewById(R.id.iv_close));
        // 300 ms of clock pass before the panel is checked, so a close that completes after a
        // short delay still counts.
        pass(java.time.Duration.ofMillis(300));
        assertFalse(panel.isShown());
        // Tapping the like count 12 on the trainer row raises it to 13 and posts UpdateCoachLike
        // to the server.
        tapText(detail.findViewById(R.id.mLayoutTrainer), "12");
        assertTrue(texts(detail.findViewById(R.id.mLayoutTrainer)).contains("13"));
        assertTrue(server.log().contains("POST api/live/coach/UpdateCoachLike"));
        click(detail, R.id.tv_go_watch);
        // On a class that is live, the watch button starts LiveActivity.
        assertEquals(LiveActivity.class.getName(), nextStarted());
    }

    @Test
    public void aClassNotStartedCannotBeWatched() {
        Activity area = openArea();
        tapText(area.findViewById(R.id.magic_indicator), "明天");
        // Tomorrow's timetable starts with 晨间瑜伽, and tapping its first row opens that class's
        // detail page.
        waitFor(() -> "晨间瑜伽".equals(firstClassName(area.findViewById(R.id.rv_list))));
        tapRow((RecyclerView) area.findViewById(R.id.rv_list), 0);
        Activity detail = next();
        assertEquals("未开始", ((TextView) detail.findViewById(R.id.tv_live_state)).getText().toString());
        // A class not yet started reads 未开始, and its watch button does not take clicks.
        assertFalse(detail.findViewById(R.id.tv_go_watch).isClickable());
    }

    @Test
    public void aLiveCardGivesItsLiveCourse() {
        signIn();
        // the exchange code page of the home menu, opened by its intent as part me's test does
        Activity verify = start(com.kk.user.presentation.me.view.VerifyExchangeCodeActivity.class);
        type(verify, R.id.et_exchange_code, "LIVE66");
        click(verify, R.id.tv_exchange_right_now);
        // Redeeming asks for confirmation in a dialog. btn_dialog_down confirms it, and settle
        // lets the exchange finish before the success page is taken.
        tap(lastDialog().findViewById(R.id.btn_dialog_down));
        settle();
        Activity success = next();
        tapText(success.getWindow().getDecorView(), "去上课");
        Activity area = next();
        assertEquals(LiveCourseAreaActivity.class, area.getClass());
        // After the card is redeemed, the area shows the date until which it is valid.
        assertEquals("有效期至2027-01-31", ((TextView) area.findViewById(R.id.tv_time)).getText().toString());
        // The success page stays behind the area, so its second button 去看看 can still be tapped to
        // reach the order list.
        tapText(success.getWindow().getDecorView(), "去看看");
        Activity orders = next();
        java.util.List<String> row = texts(orders.getWindow().getDecorView());
        assertTrue(row.toString(), row.contains("直播课月卡 购买时间") && row.contains("到期时间") && row.contains("2027-01-31"));
        // the room gives the whole class, with casting, instead of the trial
        Activity room = jump(main, "to_live_player", "{\"class_uuid\":\"lc-001\"}");
        // With the card held, the room shows the cast button alivc_title_more; LiveRoomTest checks
        // that a trial room hides it.
        assertEquals(View.VISIBLE, room.findViewById(R.id.alivc_title_more).getVisibility());
    }

    /**
     * Reads the class name at adapter position 0, using the row's name id from com.kk.replace.R.
     * findViewByPosition returns null for a position that has not been laid out, so the list goes
     * through rows first.
     */
    private static String firstClassName(RecyclerView list) {
        rows(list);
        return ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(com.kk.replace.R.id.tv_live_class_name)).getText().toString();
    }
}
