package com.kk.user.me;

import android.app.Activity;

import com.kk.user.R;
import com.kk.user.presentation.me.view.DataCenterActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The data center: the week's records first, all records on the filter. */
public class DataCenterTest extends MeAppTest {

    @Test
    public void weekShowsThisWeeksRecordsAndAllShowsEveryRecord() {
        Activity main = meTab();
        click(main, R.id.item_data_center);
        Activity center = next();
        assertEquals(DataCenterActivity.class, center.getClass());
        pass(Duration.ofMillis(600));
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET ustat2/index?type=2")));
        assertTrue(seen(center).toString(), seen(center).contains("燃脂团课 第4节"));
        assertFalse(seen(center).contains("晨间拉伸"));
        assertTrue(seen(center).contains("本周运动"));
        assertTrue(seen(center).toString(), seen(center).contains("410 kcal"));
        tap(center.findViewById(R.id.rb_all));
        settle();
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET ustat2/trains?type=1")));
        assertTrue(seen(center).toString(), seen(center).contains("运动4次"));
        assertTrue(seen(center).contains("消耗1010千卡"));
    }

    @Test
    public void shareTheSportRecordAsAPicture() {
        Activity main = meTab();
        click(main, R.id.item_data_center);
        Activity center = next();
        pass(Duration.ofMillis(600));
        android.view.ViewGroup bar = (android.view.ViewGroup) center.findViewById(R.id.tv_bar_title).getParent().getParent();
        android.view.ViewGroup actions = (android.view.ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        tap(actions.getChildAt(0));
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.share_data_center_menu));
        Activity share = next();
        assertEquals(com.kk.user.presentation.me.view.PracticeRecordShareActivity.class, share.getClass());
        pass(Duration.ofMillis(600));
        assertTrue(seen(share).toString(), seen(share).contains("消耗") && seen(share).stream().anyMatch(t -> t.matches("\\d+千卡")));
        java.io.File[] shots = share.getFilesDir().listFiles((dir, name) -> name.endsWith("_shot.png"));
        assertEquals(1, shots.length);
        android.widget.PopupWindow sharing = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(sharing.isShowing());
        tap(sharing.getContentView().findViewById(R.id.tv_share_wechat));
    }
}
