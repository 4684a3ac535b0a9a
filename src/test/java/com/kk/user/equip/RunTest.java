package com.kk.user.equip;

import android.app.Activity;
import android.widget.TextView;

import com.kk.server.EquipApi;
import com.kk.user.R;
import com.kk.user.presentation.equip.view.CountDownActivity;
import com.kk.user.presentation.equip.view.RunRootActivity;
import com.kk.user.presentation.equip.view.WeRunNewActivityRebuild;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 跑步: the run page, the count-down and the run screen. */
public class RunTest extends EquipTest {

    private Activity runPage(String phone) {
        user(phone, "secret1");
        Activity main = login(phone, "secret1");
        click(main, R.id.iv_run);
        Activity page = next();
        assertEquals(RunRootActivity.class, page.getClass());
        return page;
    }

    @Test
    public void openTheRunPageShowsTheTotalDistanceAndBothKinds() {
        Map<String, String> run = new HashMap<>();
        run.put("uid", "13800138200");
        run.put("distance", "5.2");
        server.module(EquipApi.class).runs.add(run);
        Activity page = runPage("13800138200");
        assertEquals("5.20", ((TextView) page.findViewById(R.id.tv_distance_run)).getText().toString());
        List<String> seen = texts(page.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("户外跑") && seen.contains("室内跑"));
    }

    @Test
    public void startARunCountsDownAndOpensTheOutdoorRunScreen() {
        Activity page = runPage("13800138201");
        click(page, R.id.btn_start);
        Activity countDown = next();
        assertEquals(CountDownActivity.class, countDown.getClass());
        until(() -> countDown.isFinishing());
        assertEquals("GO", ((TextView) countDown.findViewById(R.id.tv_count_text)).getText().toString());
        Activity run = next();
        assertEquals(WeRunNewActivityRebuild.class, run.getClass());
        assertTrue(texts(run.getWindow().getDecorView()).contains("户外跑步"));
    }
}
