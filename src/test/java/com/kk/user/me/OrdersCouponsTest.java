/*
 * Covers the order record screens, coupons and exchange codes. Tests reach MyOrderActivity from
 * the me tab and check course orders, their detail and the card-records tab. They also check the
 * empty tab's recharge link and closing the screen while its blank page is still loading. Coupons
 * are checked both as a plain list and when asked for by price, where the picked coupon comes back
 * in the result intent. Exchange codes are redeemed once, refused on reuse and then listed, and
 * the records page is checked offline and again with a refresh once the network returns.
 */
package com.kk.user.me;

import android.app.Activity;

import com.kk.user.R;
import com.kk.user.presentation.me.view.ExchangeRecordActivity;
import com.kk.user.presentation.me.view.ExchangeSuccessActivity;
import com.kk.user.presentation.me.view.MyCouponActivity;
import com.kk.user.presentation.me.view.OrderDetailActivity;
import com.kk.user.presentation.me.view.VerifyExchangeCodeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders and card records, coupons, exchange codes. */
public class OrdersCouponsTest extends MeAppTest {

    @Test
    public void courseOrdersOpenTheirDetailAndCardRecordsShowOnTheirTab() {
        Activity main = meTab();
        click(main, R.id.tv_order_record);
        Activity orders = next();
        assertTrue(seen(orders).toString(), seen(orders).contains("燃脂团课 12次"));
        // The order list asks for 15 orders per page.
        assertTrue(server.log().contains("GET orderlistv5?length=15"));
        clickText(orders, "塑形私教 4次");
        Activity detail = next();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        // Joining the screen's texts with spaces lets one regex check labels and values in order,
        // e.g. "名称 塑形私教 4次 购买日期 2026-11-15 …".
        String read = String.join(" ", seen(detail));
        // The payment number only has to start with wx and the paid amount only has to carry two
        // decimals, so neither value is pinned.
        assertTrue(read, read.matches(".*名称 塑形私教 4次 购买日期 2026-11-15 课时数 4 支付单号 wx\\S+ 订单编号 KK20261115002 .*实付金额\\(元\\) \\d+\\.\\d\\d 客服电话 400-000-0000.*"));

        // The card tab switches inside the same activity, so orders is read again rather than a
        // new screen.
        click(orders, R.id.my_card_ly);
        assertTrue(seen(orders).toString(), seen(orders).contains("橙V充值 25000"));
    }

    @Test
    public void noCardRecordsOfferARechargeThatOpensTheAccount() {
        me = user(PHONE, PWD);
        api().data(me);
        // Dropping every course order of this user leaves the card records tab with nothing to
        // list.
        server.module(com.kk.server.CourseApi.class).orders.values().removeIf(o -> me.uuid.equals(o.get("user")));
        Activity main = meTab();
        click(main, R.id.tv_order_record);
        Activity orders = next();
        click(orders, R.id.my_card_ly);
        clickText(orders, "去充值");
        // The recharge link finishes the order screen before opening MyAccountActivity.
        assertTrue(orders.isFinishing());
        assertEquals(com.kk.user.presentation.me.view.MyAccountActivity.class, next().getClass());
    }

    @Test
    public void leavingTheEmptyCardRecordsBeforeTheirBlankPageComesClosesQuietly() {
        me = user(PHONE, PWD);
        api().data(me);
        // Only this user's orders with subject_show_id "3" are removed, so the course orders stay
        // while the card tab comes up empty.
        server.module(com.kk.server.CourseApi.class).orders.values().removeIf(o -> me.uuid.equals(o.get("user")) && "3".equals(o.get("subject_show_id")));
        Activity main = meTab();
        click(main, R.id.tv_order_record);
        // Building the activity through a controller from the started intent lets the test pause,
        // stop and destroy it itself.
        org.robolectric.android.controller.ActivityController<com.kk.user.presentation.me.view.MyOrderActivity> orders = org.robolectric.Robolectric
                .buildActivity(com.kk.user.presentation.me.view.MyOrderActivity.class, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup();
        settle();
        // the person taps the card records and goes back before the blank page's resource comes
        orders.get().findViewById(R.id.my_card_ly).performClick();
        // Once the appresource request shows in the log the blank page has been asked for, so
        // tearing down now happens before its answer is handled.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("GET appresource")));
        orders.pause().stop().destroy();
        settle();
        // The request log is the failure message, so a failed run shows which requests had gone
        // out.
        assertTrue(server.log().toString(), orders.get().isDestroyed());
    }

    @Test
    public void myCouponsListTheServersCoupons() {
        Activity main = meTab();
        click(main, R.id.tv_coupon);
        Activity coupons = next();
        assertEquals(MyCouponActivity.class, coupons.getClass());
        assertTrue(seen(coupons).toString(), seen(coupons).contains("新人立减券"));
        assertTrue(seen(coupons).contains("私教抵扣券"));
    }

    @Test
    public void pickACouponForAPaymentReturnsIt() {
        meTab();
        // as the payment screen (store part) asks for a coupon for an orange-V recharge
        com.kk.user.presentation.course.offline.model.PricesEntity price = new com.kk.user.presentation.course.offline.model.PricesEntity();
        // Price code private with 2500000 cents becomes the query pos_private_price=2500000
        // checked below.
        price.price_code = "private";
        price.price_cent = 2500000;
        android.content.Intent ask = new android.content.Intent(app, MyCouponActivity.class);
        ask.putExtra("price_entity", price);
        ask.putExtra("mFlag", 3);
        Activity coupons = start(MyCouponActivity.class, ask);
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET getcouponlist?pos_private_price=2500000")));
        assertTrue(seen(coupons).toString(), seen(coupons).contains("私教抵扣券"));
        // Asked for a private price, the list keeps the private coupon and leaves out the new-user
        // one.
        assertFalse(seen(coupons).contains("新人立减券"));
        click(coupons, R.id.rl_item);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(coupons).getResultCode());
        com.kk.user.presentation.me.model.ResponseCouponEntity.MyCouponListEntity picked =
                org.robolectric.Shadows.shadowOf(coupons).getResultIntent().getParcelableExtra("coupon_entity");
        // The one remaining row is the one tapped, and its user coupon uuid uc-2 comes back in the
        // result.
        assertEquals("uc-2", picked.getUser_coupon_uuid());
    }

    @Test
    public void redeemAnExchangeCodeOnceAndSeeItInTheRecords() {
        meTab();
        Activity verify = start(VerifyExchangeCodeActivity.class);
        click(verify, R.id.tv_exchange_right_now);
        // With the code field empty, the app stops at this toast.
        assertToast("请填写兑换码");
        type(verify, R.id.et_exchange_code, "KK8888");
        click(verify, R.id.tv_exchange_right_now);
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("燃脂团课体验卡"));
        // btn_dialog_down confirms the preview dialog that names the card.
        tap(lastDialog().findViewById(R.id.btn_dialog_down));
        settle();
        Activity success = next();
        assertEquals(ExchangeSuccessActivity.class, success.getClass());
        assertTrue(seen(success).toString(), seen(success).contains("燃脂团课体验卡"));
        click(success, R.id.tv_bottom);
        Activity myCourses = next();
        assertEquals(com.kk.user.presentation.me.view.MyCourseActivity.class, myCourses.getClass());
        assertTrue(seen(myCourses).toString(), seen(myCourses).contains("燃脂团课体验卡"));

        // The verify screen is still open behind the others, so the same code is typed into it
        // again.
        type(verify, R.id.et_exchange_code, "KK8888");
        click(verify, R.id.tv_exchange_right_now);
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("兑换码已被使用"));
        lastDialog().dismiss();

        clickText(verify, verify.getString(R.string.exchange_record));
        Activity records = next();
        assertEquals(ExchangeRecordActivity.class, records.getClass());
        assertTrue(seen(records).toString(), seen(records).contains("燃脂团课体验卡"));
        // Once a redemption exists, the empty-records text must not show.
        assertFalse(seen(records).contains("你还没有任何兑换记录哦～"));
    }

    @Test
    public void exchangeRecordsWithNoNetworkOfferARefresh() {
        meTab();
        Activity verify = start(VerifyExchangeCodeActivity.class);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the records screen shows its network error toast and panel; the
        // previous info is kept so it can be restored below.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        clickText(verify, verify.getString(R.string.exchange_record));
        Activity records = next();
        assertToast(records.getString(R.string.hint_net_error));
        assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.ll_net_error).getVisibility());
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        click(records, R.id.tv_refresh);
        // After the refresh with the network back, the error panel is gone and the empty-records
        // text shows, since this user has no redemptions.
        assertEquals(android.view.View.GONE, records.findViewById(R.id.ll_net_error).getVisibility());
        assertTrue(seen(records).toString(), seen(records).contains("你还没有任何兑换记录哦～"));
    }
}
