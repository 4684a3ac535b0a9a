/*
 * Tests buying courses through the store against the test server. The long test goes from the
 * store tab to the course detail, the package choice and the payment page with a coupon and an
 * inviter. It then pays through WeChat, checks the result screen, books a class and checks the
 * order list, looking at server state at each stage. The other test shows the payment result page
 * before and after the server marks an order paid. Server modules hold the orders, subjects and
 * coupons, and the tests read and change them directly. GymConfig's static cityName serves on both
 * sides as the key of the order.
 */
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
import com.kk.server.CourseApi;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.fight.view.NewFightCourseResults;
import com.kk.user.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course package from the store tab, and the payment result screen. */
public class CoursePurchaseTest extends StoreAppTest {

    @Test
    public void buyACoursePackageFromTheStoreTabPayWithWeChatAndBookAClass() {
        // A second account whose id is entered later as the inviter.
        KKServer.User friend = user("13800138311", "secret2");
        friend.profile.addProperty("name", "小红");
        // The 500 becomes the user's points, shown on the payment page as the K币 balance.
        Activity main = signedIn("13800138300", 500);
        openStoreTab(main);
        tap(main, "21天燃脂营");
        Activity detail = next();
        assertEquals(CourseBuyDetailActivity.class, detail.getClass());
        pass(Duration.ofMillis(500));
        String seen = all(detail);
        assertTrue(seen, seen.contains("21天燃脂营 · 线下课") && seen.contains("课程详情"));
        click(detail, R.id.class_tab_image_view);
        // The class tab opens its own screen. That start is cleared so the later checks see only
        // what the buy button opens.
        assertEquals(KKIntelligentCourse.class.getName(), nextStarted());
        shadowOf(app).clearNextStartedActivities();
        click(detail, R.id.tv_add_course_status_user_action);
        Dialog buy = lastDialog();
        // The sheet offers the package at 8折 for ¥199.
        assertTrue(all(buy), all(buy).contains("选择课时包") && all(buy).contains("立即购买: 8折 ¥199"));
        tap(buy, "立即购买: 8折 ¥199");

        // The payment page: the package, its price and total, a usable coupon and the user's K币, from the server.
        Activity pay = next();
        assertEquals(PaymentActivity.class, pay.getClass());
        settle();
        seen = all(pay);
        assertTrue(seen, seen.contains("21天燃脂营 ¥199.00") && seen.contains("¥ 199.00") && seen.contains("1张可用")
                && seen.contains("K币余额500，可抵扣¥5.00"));
        click(pay, R.id.rl_coupon);
        Intent ask = shadowOf(pay).getNextStartedActivity();
        Activity coupons = start(ask);
        click(coupons, R.id.rl_item);
        // The coupon list's own result code and intent go back to the payment page, which applies
        // the chosen coupon.
        shadowOf(pay).receiveResult(ask, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // Waits out the page's gap between accepted taps before the next click.
        sleep(600);
        click(pay, R.id.rl_inviter_panal);
        Activity inviter = next();
        type(inviter, R.id.et_inviter_id, String.valueOf(friend.id));
        click(inviter, R.id.tv_verify);
        sleep(600);
        click(inviter, R.id.tv_confirm_use);
        settle();
        seen = all(pay);
        // The coupon and the inviter together bring the ¥199.00 package down to a payment of
        // ¥99.00.
        assertTrue(seen, seen.contains("新人立减券") && seen.contains("立减 ¥ 50.00") && seen.contains("￥100.00"));
        assertEquals("实付金额：99.00", ((TextView) pay.findViewById(R.id.tv_actual_payment)).getText().toString());

        // WeChat pays: its client is installed; its server tells ours, its client answers the app.
        installWeChat(app);
        type(pay, R.id.et_true_name, "王小明");
        click(pay, R.id.rl_weixin_pay);
        click(pay, R.id.check_box);
        sleep(600);
        click(pay, R.id.tv_confirm_buy);
        // The order is stored under GymConfig.cityName. amount_cent 9900 is the ¥99.00 to pay, in
        // cents.
        java.util.Map<String, String> order = server.module(CourseApi.class).orders.get(GymConfig.cityName);
        assertEquals("fat-8", order.get("price_code"));
        assertEquals("9900", order.get("amount_cent"));
        // Marks the order paid on the server before the client's answer arrives, as WeChat's
        // server reports to ours.
        order.put("paid", "true");
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // The WeChat entry activity receives a successful PayResp, as if sent back by the WeChat
        // client.
        start(WeChatTest.fromWeChat(app, WXPayEntryActivity.class, paid));
        Activity result = next();
        assertEquals(NewFightCourseResults.class, result.getClass());
        settle();
        seen = all(result);
        assertTrue(seen, seen.contains("21天燃脂营 8次课\n实际支付：¥99.00") && seen.contains("立即预约上课"));
        // The paid order used the coupon up; the K币 were not used.
        KKServer.User u = server.users.get("13800138300");
        assertEquals(2, server.module(com.kk.server.MeApi.class).data(u).coupons.get(0).getAsJsonObject().get("status").getAsInt());
        // Points stay at 500 because the payment did not spend any K币.
        assertEquals(500, u.profile.get("points").getAsInt());

        // The package is the user's: 我的 → 减脂课程 → the package → 立即预约 lists its classes.
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Tab index 3 is 我的, which holds the course and order entries.
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        settle();
        click(main, R.id.tv_my_reduce_fat_course);
        Activity courses = next();
        pass(Duration.ofMillis(500));
        assertTrue(all(courses), all(courses).contains("21天燃脂营 8次") && all(courses).contains("剩余 8 次"));
        // The newest package is listed first.
        sleep(600);
        // The first 立即预约 belongs to the newest package, the one just bought.
        tap(courses, "立即预约");
        // the new package's e-agreement is signed first
        tapText(lastDialog().getWindow().getDecorView(), "同意");
        Activity book = next();
        assertEquals(MakeAnAppointmentWithFightClass.class, book.getClass());
        // AMap's location service is a device: it answers with no fix, so the first city's gyms are offered
        com.amap.api.location.AMapLocation noFix = new com.amap.api.location.AMapLocation("gps");
        noFix.setErrorCode(com.amap.api.location.AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        // The location listener is given a failed fix directly, as the location service would
        // deliver it.
        com.kk.user.location.LocationManager2.getLocation().onLocationChanged(noFix);
        settle();
        sleep(600);
        click(book, R.id.fight_course_btn);
        tap(next().findViewById(R.id.gym_item_layout));
        settle();
        assertTrue(all(book), all(book).contains("19:00-20:00·燃脂搏击"));
        tap(book, "预约");
        tap(lastDialog().findViewById(R.id.changin_no_onclik));
        settle();
        int left = -1;
        for (java.util.Map<String, Object> p : server.module(CourseApi.class).subjects.get(server.users.get("13800138300").uuid)) {
            // Finds the package made from this order, whose subject uuid is "us-" plus the order
            // uuid. Its 8 classes less the booking leave 7.
            left = p.get("user_subject_uuid").equals("us-" + order.get("order_uuid")) ? (Integer) p.get("left") : left;
        }
        assertEquals(7, left);
        // the paid order is listed in 我的 → 订单记录, above the older ones
        sleep(600);
        click(main, R.id.tv_order_record);
        String orders = all(next());
        // The new order must appear and come before the older package in the list.
        assertTrue(orders, orders.indexOf("21天燃脂营 8次") >= 0 && orders.indexOf("21天燃脂营 8次") < orders.indexOf("燃脂团课 12次"));
    }

    /** Installs WeChat's client as a phone has it: its package, signed with the certificate that the SDK checks. */
    public static void installWeChat(android.content.Context app) {
        // Builds a package with the signature the SDK compares against, read from the SDK's own
        // field by reflection. If that field cannot be read, the test fails at once.
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        try {
            java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) cert.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    @Test
    public void paymentResultShowsUnpaidUntilTheOrderIsPaid() {
        KKServer.User u = user("13800138301", "secret1");
        login("13800138301", "secret1");
        // cityName carries the order id that the result page asks the server about; gymIndex 0 is
        // the store purchase.
        GymConfig.cityName = "order-301";
        GymConfig.gymIndex = 0;
        Activity check = start(PayCheckActivity.class, new Intent(app, PayCheckActivity.class).putExtra("subject_show_id", 1));
        // Before payment the page shows failure and offers a refresh.
        assertTrue(all(check), all(check).contains("购买失败") && all(check).contains("刷新结果"));

        // Marks order-301 paid on the server at 19900 cents, which the page shows as ¥199.
        server.module(StoreApi.class).paid(u, "order-301", "21天燃脂营", 19900, 50);
        tap(check, "刷新结果");
        String seen = all(check);
        assertTrue(seen, seen.contains("购买成功") && seen.contains("21天燃脂营") && seen.contains("¥199")
                && seen.contains("400-000-0000") && seen.contains("立即查看"));

        // Bought by course code (gymIndex 1), the paid result offers 完成, which closes the page.
        GymConfig.gymIndex = 1;
        check = start(PayCheckActivity.class, new Intent(app, PayCheckActivity.class).putExtra("subject_show_id", 1));
        // On a paid order opened in this mode, 完成 closes the page.
        tap(check, "完成");
        assertTrue(check.isFinishing());
    }
}
