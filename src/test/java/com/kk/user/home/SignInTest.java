/*
 * Opens the 30-day check-in board and its record pages with check-in dates seeded in
 * HomeApi.checkins, and checks both the server's request log and what the pages show. A user whose
 * last two days are already checked in gets today counted on opening the board, which brings the
 * third day's gift. Opening the board again the same day adds nothing. readable() samples the
 * circle bitmap behind each day label to check text contrast, which needs native graphics.
 */
package com.kk.user.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.sign.view.SignInActivity;
import com.kk.user.presentation.sign.view.SignRecordActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 30-day check-in board (opened by its intent: nothing in the app starts it) and the gift records. */
public class SignInTest extends HomeTest {

    /** The day's words stand out from the circle behind them: a contrast of 3 to 1 at least. */
    private static void readable(TextView day) {
        // The centre pixel stands for the circle's colour; the cast holds only while the
        // background is a BitmapDrawable.
        android.graphics.Bitmap circle = ((android.graphics.drawable.BitmapDrawable) day.getBackground()).getBitmap();
        // Adding 0.05 to each luminance gives the usual contrast ratio: white text (1.05) on black
        // (0.05) gives 21, and the check needs at least 3.
        double ink = Color.luminance(day.getCurrentTextColor()) + 0.05;
        double back = Color.luminance(circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2)) + 0.05;
        assertTrue(where(day) + " " + day.getText() + " can't be read", day.length() > 0 && Math.max(ink, back) / Math.min(ink, back) >= 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dailyCheckInBoardGivesTheGiftOfTheThirdDay() {
        KKServer.User u = user("13800138400", "secret1");
        home().notices.clear();
        // Yesterday and the day before are seeded as checked in, a run of two, so today becomes
        // the third day.
        home().checkins.put(u.uuid, new java.util.ArrayList<>(java.util.Arrays.asList(LocalDate.now().minusDays(2), LocalDate.now().minusDays(1))));
        login("13800138400", "secret1");
        Activity board = start(SignInActivity.class);
        assertTrue(server.log().contains("GET checkin30/index"));
        // Opening the board added today's date to the server's list.
        assertEquals(3, home().checkins.get(u.uuid).size());
        List<String> seen = texts(decor(board));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("签到规则", "我的礼品", "连续签到赢大礼包", "第1天",
                "还剩 " + (java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.now().withMonth(12).withDayOfMonth(31)) + 1) + " 天")));
        for (int id : new int[]{R.id.iv_icon_1, R.id.iv_icon_2, R.id.iv_icon_4, R.id.iv_icon_5, R.id.iv_icon_7, R.id.iv_icon_8, R.id.iv_icon_10, R.id.iv_icon_11}) {
            readable(board.findViewById(id));
        }
        // The gift dialog is picked out among all shown dialogs by its text; if it is missing, the
        // failure message lists every dialog's texts.
        Dialog gift = dialogs().stream().filter(d -> texts(d.getWindow().getDecorView()).contains("恭喜获得大礼包")).findFirst().orElse(null);
        assertTrue(dialogs().stream().map(d -> texts(d.getWindow().getDecorView())).collect(java.util.stream.Collectors.toList()).toString(), gift != null);
        // The prize ids are kept on the device in the "gift_cache" preferences.
        assertEquals("138001384001", board.getSharedPreferences("gift_cache", Context.MODE_PRIVATE).getString("group_prize_id", ""));
        assertEquals("138001384003", board.getSharedPreferences("gift_cache", Context.MODE_PRIVATE).getString("child_prize_id", ""));

        // The same day again: the day is not counted twice and no gift dialog comes back.
        gift.dismiss();
        // A second board on the same day must leave three dates on the server.
        start(SignInActivity.class);
        assertEquals(3, home().checkins.get(u.uuid).size());
        assertTrue(dialogs().stream().noneMatch(d -> texts(d.getWindow().getDecorView()).contains("恭喜获得大礼包")));
    }

    @Test
    public void myGiftsListTheCheckInPrizes() {
        KKServer.User u = user("13800138401", "secret1");
        home().notices.clear();
        home().checkins.put(u.uuid, new java.util.ArrayList<>(java.util.Arrays.asList(LocalDate.now().minusDays(2), LocalDate.now().minusDays(1))));
        login("13800138401", "secret1");
        Activity board = start(SignInActivity.class);
        click(board, R.id.tv_record);
        Activity records = next();
        assertEquals(SignRecordActivity.class, records.getClass());
        assertTrue(server.log().contains("GET checkin30/step_list"));
        RecyclerView list = records.findViewById(R.id.recy);
        // A RecyclerView creates its rows only when laid out, so the list is measured 1080 px wide
        // and up to 4000 px tall, then laid out at that height before its texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> seen = texts(list);
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("签到礼品", "第3天", "大礼包 第1份", "第1天")));
    }

    @Test
    public void giftAndClassRecordTabs() {
        user("13800138402", "secret1");
        home().notices.clear();
        login("13800138402", "secret1");
        Activity records = start(com.kk.user.presentation.sign.view.GiftAndClassRecordActivity.class);
        assertTrue(texts(decor(records)).contains("礼品及上课记录"));
        androidx.viewpager.widget.ViewPager pager = records.findViewById(R.id.vp_record);
        assertEquals(2, pager.getAdapter().getCount());
        android.view.ViewGroup grid = records.findViewById(R.id.layoutGl);
        // The grid holds 16 child views and is shown on opening.
        assertEquals(16, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void theRulesPageListsTheGiftsOfEachDay() throws Exception {
        user("13800138404", "secret1");
        home().notices.clear();
        login("13800138404", "secret1");
        Activity board = start(SignInActivity.class);
        click(board, R.id.tv_rules);
        String url = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertEquals(server.url() + "kas/checkin30/rule.html", url);
        // page() fetches the rules page from the test server so its text can be checked.
        String page = page(url);
        assertTrue(page, page.contains("签到规则") && page.contains("第3天：大礼包 第1份 30积分"));
    }

    @Test
    public void tapADayShowsItsPrizes() {
        user("13800138403", "secret1");
        home().notices.clear();
        login("13800138403", "secret1");
        Activity board = start(SignInActivity.class);
        // Tapping the sixth day opens a popup that lists that day's prizes.
        click(board, R.id.iv_icon_6);
        android.widget.PopupWindow prizes = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(prizes.isShowing());
        assertTrue(texts(prizes.getContentView()).containsAll(java.util.Arrays.asList("大礼包 第2份", "60积分")));
    }
}
