package com.kk.user.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.kk.server.KKServer;
import com.kk.server.StoreApi;
import com.kk.user.R;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.course.offline.view.PaymentActivity;
import com.kk.user.presentation.intelligent.KKIntelligentCourse;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course package from the store tab, and the payment result screen. */
public class CoursePurchaseTest extends StoreAppTest {

    @Test
    public void readACoursePackageAndBuyIt() {
        Activity main = signedIn("13800138300", 0);
        openStoreTab(main);
        tap(main, "21天燃脂营");
        Activity detail = next();
        assertEquals(CourseBuyDetailActivity.class, detail.getClass());
        pass(Duration.ofMillis(500));
        String seen = all(detail);
        assertTrue(seen, seen.contains("21天燃脂营 · 线下课") && seen.contains("课程详情"));

        click(detail, R.id.class_tab_image_view);
        assertEquals(KKIntelligentCourse.class.getName(), nextStarted());
        shadowOf(app).clearNextStartedActivities();

        click(detail, R.id.tv_add_course_status_user_action);
        Dialog buy = lastDialog();
        assertTrue(all(buy), all(buy).contains("选择课时包") && all(buy).contains("立即购买: 8折 ¥199"));
        tap(buy, "立即购买: 8折 ¥199");
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void paymentResultShowsUnpaidUntilTheOrderIsPaid() {
        KKServer.User u = user("13800138301", "secret1");
        login("13800138301", "secret1");
        GymConfig.cityName = "order-301";
        GymConfig.gymIndex = 0;
        Activity check = start(PayCheckActivity.class, new Intent(app, PayCheckActivity.class).putExtra("subject_show_id", 1));
        assertTrue(all(check), all(check).contains("购买失败") && all(check).contains("刷新结果"));

        server.module(StoreApi.class).paid(u, "order-301", "21天燃脂营", 19900, 50);
        tap(check, "刷新结果");
        String seen = all(check);
        assertTrue(seen, seen.contains("购买成功") && seen.contains("21天燃脂营") && seen.contains("¥199")
                && seen.contains("400-000-0000") && seen.contains("立即查看"));
    }
}
