/*
 * Checks the gates around store actions and the branches of the course and payment pages. A guest
 * is sent to login, and an order without an address leaves the points untouched. A private course
 * package leads to recharge and booking, and once paid it leads to the booking page. A WeChat pay
 * failure that is not a cancel gives the expired-login message.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.Intent;

import com.kk.server.KKServer;
import com.kk.server.StoreApi;
import com.kk.user.R;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.presentation.course.privately.view.BookPrivateCourseActivity;
import com.kk.user.presentation.course.privately.view.MyPrivateCourseActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.presentation.store.view.CourseBuyDetailActivity;
import com.kk.user.presentation.store.view.GiftOrderDetailActivity;
import com.kk.user.presentation.store.view.GoodsDetailActivity;
import com.kk.user.wxapi.WXPayEntryActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the store jobs rest on: who may buy or exchange, and the branches of course and payment screens. */
public class StoreRulesTest extends StoreAppTest {

    @Test
    public void aGuestIsRefusedTheMallAndTheGiftAndSentToLogin() {
        // Started without login, so the store has no signed-in user.
        Activity main = start(MainActivity.class);
        openStoreTab(main);
        storePage(main, "积分兑换");
        // The exchange page still shows its refresh text to a guest.
        assertTrue(all(main), all(main).contains("刷新"));

        Activity gift = start(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class).putExtra("gift_id", "1"));
        click(gift, R.id.tv_buy);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void anOrderNeedsAnAddress() {
        KKServer.User u = user("13800138700", "secret1");
        u.profile.addProperty("points", 500);
        Activity main = login("13800138700", "secret1");
        openStoreTab(main);
        tapBanner(main.findViewById(R.id.mBanner));
        Activity detail = next();
        click(detail, R.id.tv_buy);
        Activity order = next();
        assertEquals(GiftOrderDetailActivity.class, order.getClass());
        click(order, R.id.tv_gift_order_confirm);
        assertEquals("收货地址不能为空", toast());
        // The refused confirm must leave all 500 points in place.
        assertEquals(500, u.profile.get("points").getAsInt());
    }

    @Test
    public void thePrivateCoursePackageRechargesBooksAndPaysToBooking() {
        KKServer.User u = user("13800138701", "secret1");
        login("13800138701", "secret1");
        Activity detail = start(CourseBuyDetailActivity.class, new Intent(app, CourseBuyDetailActivity.class)
                .putExtra("title", "私教课").putExtra("subject_show_id", 3));
        // Lets the package page load before its buttons are tapped.
        pass(Duration.ofMillis(500));
        tap(detail, "立即充值");
        assertEquals(MyAccountActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        sleep(600);
        click(detail, R.id.appointment_course);
        assertEquals(MyPrivateCourseActivity.class.getName(), nextStarted());

        // GymConfig's city name and gym index are static fields, set before the check page starts,
        // and their values stay for any later code in the same process.
        GymConfig.cityName = "order-701";
        GymConfig.gymIndex = 0;
        // The server records a paid order for this user and course before the pay check page asks
        // for it.
        server.module(StoreApi.class).paid(u, "order-701", "私教课", 60000, 0);
        Activity check = start(PayCheckActivity.class, new Intent(app, PayCheckActivity.class).putExtra("subject_show_id", 3));
        // A paid course offers both booking the private course and buying the fat-burning course.
        assertTrue(all(check), all(check).contains("预约私教课") && all(check).contains("购买燃脂课"));
        tap(check, "预约私教课");
        assertEquals(BookPrivateCourseActivity.class.getName(), nextStarted());
        assertTrue(check.isFinishing());
    }

    @Test
    public void aWeChatPayErrorOtherThanCancelTellsTheLoginMayHaveExpired() {
        com.tencent.mm.opensdk.modelpay.PayResp failed = new com.tencent.mm.opensdk.modelpay.PayResp();
        // ERR_COMM is the SDK's general error, distinct from ERR_USER_CANCEL, so the page takes
        // its non-cancel branch.
        failed.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_COMM;
        Activity entry = start(WeChatTest.fromWeChat(app, WXPayEntryActivity.class, failed));
        assertEquals("您的微信登录可能过期，请重新登录微信", toast());
        assertTrue(entry.isFinishing());
    }
}
