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
        center.findViewById(R.id.rb_all).performClick();
        settle();
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET ustat2/trains?type=1")));
        assertTrue(seen(center).toString(), seen(center).contains("运动4次"));
        assertTrue(seen(center).contains("消耗1010千卡"));
    }
}
