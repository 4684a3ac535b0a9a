/*
 * Walks the paid flows of gym courses against the server object: a course package bought from the
 * home page and paid first by Alipay and then by K币, course codes bought from a banner and later
 * listed as the buyer's own, the inviter-ID check, the result screen of an order that becomes
 * paid, and the Orange V card recharge. Payment pages are driven by three helpers: confirm() and
 * orderWithWeChat() fill and submit the page and return the order map stored under
 * GymConfig.cityName, and paidWithWeChat() marks such a map paid, delivers WeChat's success reply
 * to WXPayEntryActivity and returns the result screen. Amounts are checked twice, as yuan on the
 * page and as amount_cent in the stored order, which is the yuan price times 100.
 */
package com.kk.user.course;

import android.app.Activity;
import android.widget.TextView;

import android.content.Intent;

import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.course.offline.view.BuyCourseCodeActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.presentation.course.offline.view.InviterIdActivity;
import com.kk.user.presentation.course.offline.view.OrangeVRecharge;
import com.kk.user.presentation.course.offline.view.PaymentActivity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.me.view.MyAccountActivity;
import com.kk.user.presentation.fight.view.NewFightCourseResults;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for gym courses: the order, the inviter's ID, course codes and the result. */
public class PaymentTest extends CourseTest {

    @Test
    public void buyAGymCoursePackageAndPayWithAlipay() {
        // 首页 → 21天燃脂营
        Activity main = signIn();
        click(main, R.id.experience_pic1);
        Activity a = next();
        assertEquals(CourseDetailActivity.class, a.getClass());
        noFix();
        // Without a fix the server answers with the first city that has gyms; the first package's price shows.
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("北京", "8次课", "16次课", "¥199")));
        click(a, R.id.course_detail_tv_buy_right_now);
        // Buying before a gym is picked is refused with a toast and opens nothing.
        assertEquals("请选择上课地点！", toast());
        sleep(600);
        click(a, R.id.cl_course_details_gym);
        // Picking the first row of the gym list returns to the course page with that gym chosen;
        // it is gym "1" in the order below.
        tap(next().findViewById(R.id.gym_item_layout));
        settle();
        sleep(600);
        // The profile gets 25000 points before the payment page opens, so the page starts with
        // that balance for the K币 step.
        server.users.get(PHONE).profile.addProperty("points", 25000);
        click(a, R.id.course_detail_tv_buy_right_now);
        Activity pay = next();
        settle();
        // The price, total and coupon come from the server; the phone from the profile; the real name is asked for.
        assertEquals("21天燃脂营 ¥199.00", ((TextView) pay.findViewById(R.id.tv_gym_name)).getText().toString());
        assertEquals("1张可用", ((TextView) pay.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals("13800138000", ((TextView) pay.findViewById(R.id.et_phone)).getText().toString());
        sleep(600);
        click(pay, R.id.tv_confirm_buy);
        assertEquals("请填写真实姓名", toast());
        type(pay, R.id.et_phone, "12345");
        sleep(600);
        click(pay, R.id.tv_confirm_buy);
        // The real name is still empty here, yet the phone toast shows, so the phone is checked
        // before the name.
        assertEquals("手机号不合法，请重新输入", toast());
        type(pay, R.id.et_phone, "13800138000");
        // confirm() types the name, picks Alipay, agrees and declines the coupon; the stored order
        // has price code "fat-8", gym "1" and 19900 cents, that is ¥199 × 100.
        Map<String, String> order = confirm(pay, R.id.rl_alipay);
        assertEquals("fat-8", order.get("price_code"));
        assertEquals("1", order.get("gym_id"));
        assertEquals("王小明", order.get("real_name"));
        assertEquals("19900", order.get("amount_cent"));
        // The order is stored before payment and stays unpaid after the failed Alipay step; the
        // payment page stays open for the next try.
        assertEquals("false", order.get("paid"));
        assertEquals("支付失败", toast());
        // K币 that cover the price pay it alone: the paid result shows, the K币 are spent.
        click(pay, R.id.csb_use_coin);
        sleep(600);
        click(pay, R.id.tv_confirm_buy);
        tapText(lastDialog().getWindow().getDecorView(), "不使用");
        Activity result = next();
        settle();
        assertEquals("21天燃脂营 8次课\n实际支付：¥0.00", ((TextView) result.findViewById(R.id.tv_info)).getText().toString());
        assertEquals("立即预约上课", ((TextView) result.findViewById(R.id.tv_appoint_course)).getText().toString());
        // The points drop by the price in cents: 25000 − 19900 = 5100.
        assertEquals(5100, server.users.get(PHONE).profile.get("points").getAsInt());
    }

    @Test
    public void buyCourseCodesFromTheBannerAndSeeThemInMyCodes() {
        user(PHONE, "secret1");
        Activity a = banner(PHONE, 5);
        assertEquals(BuyCourseCodeActivity.class, a.getClass());
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("燃脂搏击课程码", "99.0", "10张套餐", "随时退")));
        click(a, R.id.bt_add);
        sleep(600);
        click(a, R.id.bt_add);
        // Each bt_add raises the amount by one from a start of one, so two taps make 3.
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_buy_amount)).getText().toString());
        sleep(600);
        click(a, R.id.tv_confirm_buy);
        Activity pay = next();
        assertEquals(PaymentActivity.class, pay.getClass());
        settle();
        // The total is amount times unit price: 3 × 99.0 = ¥297.00.
        assertEquals("燃脂搏击课程码 ¥297.00", ((TextView) pay.findViewById(R.id.tv_gym_name)).getText().toString());
        assertEquals("无可用", ((TextView) pay.findViewById(R.id.tv_coupon)).getText().toString());
        // No coupon is usable here, so orderWithWeChat() submits without the coupon dialog that
        // confirm() answers.
        Map<String, String> order = orderWithWeChat(pay);
        assertEquals("code", order.get("price_code"));
        assertEquals("3", order.get("order_subject_number"));
        // order.toString() is the assertion message, so a failure prints the whole order; 29700 is
        // ¥297 × 100.
        assertEquals(order.toString(), "29700", order.get("amount_cent"));
        TextView info = paidWithWeChat(order).findViewById(R.id.tv_info);
        assertEquals("燃脂搏击课程码 3张\n实际支付：¥297.00", info.getText().toString());
        // the three codes, one class each, are the buyer's own codes: 我的 → 我的兑换码
        Activity main = login(PHONE, "secret1");
        tap(((android.widget.TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3));
        tapText(root(main), "我的兑换码");
        Activity mine = next();
        // The RecyclerView binds only rows on screen, so texts are gathered before and after
        // scrolling to the last row; the TreeSet merges rows seen both times.
        java.util.Set<String> codes = new java.util.TreeSet<>(texts(root(mine)));
        androidx.recyclerview.widget.RecyclerView list = viewOf(root(mine), androidx.recyclerview.widget.RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        codes.addAll(texts(root(mine)));
        // Exactly three texts of the form KC followed by eight digits are expected, one per code
        // bought.
        assertEquals(codes.toString(), 3, codes.stream().filter(t -> t.matches("KC\\d{8}")).count());
    }

    @Test
    public void theCourseCodeResultNamesTheAmountChangedOnThePaymentPageOrThePackage() {
        user(PHONE, "secret1");
        Activity a = banner(PHONE, 5);
        click(a, R.id.tv_confirm_buy);
        Activity pay = next();
        settle();
        // bt_add on the payment page itself raises the amount from one to two: 2 × 99 = ¥198.00.
        click(pay, R.id.bt_add);
        assertEquals("燃脂搏击课程码 ¥198.00", ((TextView) pay.findViewById(R.id.tv_gym_name)).getText().toString());
        TextView info = paidWithWeChat(orderWithWeChat(pay)).findViewById(R.id.tv_info);
        assertEquals("燃脂搏击课程码 2张\n实际支付：¥198.00", info.getText().toString());
        sleep(600);
        // The banner screen a is still open behind the result, so its package is bought next; the
        // ten-code package costs ¥890.00 rather than 10 × 99.
        click(a, R.id.tv_combo);
        pay = next();
        settle();
        info = paidWithWeChat(orderWithWeChat(pay)).findViewById(R.id.tv_info);
        assertEquals("燃脂搏击课程码 10张套餐\n实际支付：¥890.00", info.getText().toString());
    }

    @Test
    public void enterAnInviterId() {
        // The friend exists on the server before the check, with the name the page shows once the
        // id matches.
        KKServer.User friend = server.addUser("13800138111", "secret1");
        friend.profile.addProperty("name", "小红");
        Activity main = signIn();
        InviterIdActivity.startInviterIdActivity(main, null, true);
        Activity a = next();
        click(a, R.id.tv_verify);
        assertEquals("请输入邀请人ID", toast());

        type(a, R.id.et_inviter_id, "99999");
        sleep(600);
        click(a, R.id.tv_verify);
        // This relies on no user having id 99999; an unknown id gives only this toast.
        assertEquals("邀请人ID有误，请重新输入", toast());

        type(a, R.id.et_inviter_id, String.valueOf(friend.id));
        sleep(600);
        click(a, R.id.tv_verify);
        assertEquals("小红", ((TextView) a.findViewById(R.id.tv_inviter)).getText().toString());
        assertEquals("￥100", ((TextView) a.findViewById(R.id.tv_discount_price)).getText().toString());

        List<EventBus.EventMessage> sent = new ArrayList<>();
        EventBus.EventSubscriber listener = sent::add;
        EventBus.getInstance().register(listener);
        sleep(600);
        // Confirming posts event code 35 with the inviter's id as extra and finishes the screen;
        // the listener is registered only around this click.
        click(a, R.id.tv_confirm_use);
        EventBus.getInstance().unRegister(listener);
        assertTrue(a.isFinishing());
        assertEquals(35, sent.get(0).code);
        assertEquals(String.valueOf(friend.id), sent.get(0).extra);
    }

    @Test
    public void seeThePaymentResultThenPickAGym() {
        Activity main = signIn();
        // An order that the user placed (Payment keeps its uuid); its payment is not yet known.
        Map<String, String> order = new HashMap<>();
        order.put("order_uuid", "o-1");
        order.put("user", uuid());
        order.put("price_code", "P11-10");
        order.put("name", "燃脂搏击");
        order.put("classes", "10");
        order.put("subject_show_id", "11");
        order.put("amount_cent", "199000");
        order.put("paid", "false");
        api().orders.put("o-1", order);
        // The order's uuid "o-1" is written into GymConfig.cityName, the field every test in this
        // class reads orders by.
        GymConfig.cityName = "o-1";
        NewFightCourseResults.startActivity(main, "燃脂搏击", "10", "1990.00", "11", true);
        Activity a = next();
        // A location fix arrives while the order is still unpaid, and the user has no subjects
        // yet.
        location(39.91, 116.46, "北京市");
        assertTrue(api().subjects.isEmpty());

        // The payment reaches the server; the person asks again.
        order.put("paid", "true");
        // With the order paid, a tap on tv_appoint_course checks the payment again; the button
        // keeps its text and the summary shows name, class count and price.
        click(a, R.id.tv_appoint_course);
        assertEquals("立即预约上课", ((TextView) a.findViewById(R.id.tv_appoint_course)).getText().toString());
        assertEquals("燃脂搏击 10\n实际支付：¥1990.00", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
        Map<String, Object> bought = null;
        // The bought subject is found by user_subject_uuid "us-o-1", the order uuid with "us-" in
        // front; the loop keeps the last match, and its left count equals the order's 10 classes.
        for (Map<String, Object> p : api().subjects.get(uuid())) {
            bought = "us-o-1".equals(p.get("user_subject_uuid")) ? p : bought;
        }
        assertEquals(10, bought.get("left"));

        sleep(600);
        click(a, R.id.layout_choose_gym);
        Activity gyms = next();
        tap(gyms.findViewById(R.id.gym_item_layout));
        assertEquals("国贸店", ((TextView) a.findViewById(R.id.tv_gym)).getText().toString());
        sleep(600);
        click(a, R.id.tv_appoint_course);
        // Booking after a gym is picked writes gym_id "1" into the same order map and starts
        // MakeAnAppointmentWithFightClass.
        assertEquals("1", order.get("gym_id"));
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeAnAppointmentWithFightClass.class.getName(), book.getComponent().getClassName());
    }

    @Test
    public void rechargeTheOrangeVCardWithAListedAndAnOwnAmount() {
        Activity main = signIn();
        Activity account = start(MyAccountActivity.class);
        // Virtual time moves on 1100 ms and pending tasks settle before the buy button is clicked.
        pass(java.time.Duration.ofMillis(1100));
        settle();
        click(account, R.id.tvBuyRightNow);
        Activity a = next();
        noFix();
        // The rows of the list, as it draws them.
        android.widget.ListView list = a.findViewById(R.id.lv_recharge);
        List<String> rows = new ArrayList<>();
        // getView is called for every position, so rows that are not laid out on screen are read
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("单节 300 元", "¥3000", "单节 280 元", "¥5600")));
        type(a, R.id.edit, "0");
        click(a, R.id.course_detail_tv_buy_right_now);
        // An amount of "0" is refused with this toast and no payment page opens.
        assertEquals("请输入正确的金额!", toast());
        // With the amount cleared, the first package (chosen from the start) is bought.
        type(a, R.id.edit, "");
        sleep(600);
        click(a, R.id.course_detail_tv_buy_right_now);
        Activity pay = next();
        settle();
        assertEquals("橙V卡充值 ¥3000.00", ((TextView) pay.findViewById(R.id.tv_gym_name)).getText().toString());
        // The first package is ¥3000.00, and the one usable coupon is declined inside confirm().
        assertEquals("1张可用", ((TextView) pay.findViewById(R.id.tv_coupon)).getText().toString());

        // WeChat pays: its client is installed; its server tells ours, its client answers the app.
        com.kk.user.store.CoursePurchaseTest.installWeChat(app);
        Map<String, String> order = confirm(pay, R.id.rl_weixin_pay);
        assertEquals("PT10", order.get("price_code"));
        // 300000 cents is ¥3000 × 100 under price code "PT10".
        assertEquals("300000", order.get("amount_cent"));
        List<String> seen = texts(root(paidWithWeChat(order)));
        assertTrue(seen.toString(), seen.contains("购买成功") && seen.toString().contains("¥3000"));
        // the recharge is listed in 我的 → 订单记录 → 会员卡订单
        tap(((android.widget.TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3));
        settle();
        click(main, R.id.tv_order_record);
        Activity orders = next();
        // The card orders open under my_card_ly, and the new recharge must be listed there.
        click(orders, R.id.my_card_ly);
        assertTrue(texts(root(orders)).toString(), texts(root(orders)).containsAll(java.util.Arrays.asList("私教课 10节", "橙V充值 25000")));

        // The second row, tapped as a finger taps it, is bought at its own price.
        tapRow(list, 1);
        click(a, R.id.course_detail_tv_buy_right_now);
        Activity second = next();
        settle();
        assertEquals("橙V卡充值 ¥5600.00", ((TextView) second.findViewById(R.id.tv_gym_name)).getText().toString());
        // 5600 × 100 = 560000 cents.
        assertEquals("560000", confirm(second, R.id.rl_weixin_pay).get("amount_cent"));

        // An own amount: the card's "other" price takes it.
        type(a, R.id.edit, "88");
        sleep(600);
        click(a, R.id.course_detail_tv_buy_right_now);
        Activity own = next();
        settle();
        // An own amount is passed to the payment page as a price entity whose price_code is
        // "private".
        assertEquals("private", ((PricesEntity) own.getIntent().getParcelableExtra("price_entity")).price_code);
        assertEquals("橙V卡充值 ¥88.00", ((TextView) own.findViewById(R.id.tv_gym_name)).getText().toString());
        assertEquals("无可用", ((TextView) own.findViewById(R.id.tv_coupon)).getText().toString());
        // No coupon is usable for the own amount, so the steps of confirm() are done by hand
        // without answering a coupon dialog.
        type(own, R.id.et_true_name, "王小明");
        click(own, R.id.rl_alipay);
        click(own, R.id.check_box);
        sleep(600);
        click(own, R.id.tv_confirm_buy);
        // The order is read under GymConfig.cityName: 88 × 100 = 8800 cents, still unpaid after
        // the Alipay step.
        Map<String, String> mine = api().orders.get(GymConfig.cityName);
        assertEquals("8800", mine.get("amount_cent"));
        assertEquals("false", mine.get("paid"));
        assertEquals("支付失败", toast());
    }

    /** OrangeVRecharge: nothing in the code starts it, so it is opened by its intent; its list stays empty. */
    @Test
    public void orangeVRechargeScreenByItsIntent() {
        Activity main = signIn();
        OrangeVRecharge.startOrangeVRechargeActivity(main);
        Activity a = next();
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("橙V充值"));
        // The list has an adapter but zero rows.
        assertEquals(0, ((android.widget.ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** Confirms the order to be paid with WeChat; returns the order the server made. */
    private Map<String, String> orderWithWeChat(Activity pay) {
        // WeChat's client is installed first; then the pay way, agreement and confirm follow, with
        // no name typed and no coupon dialog answered.
        com.kk.user.store.CoursePurchaseTest.installWeChat(app);
        click(pay, R.id.rl_weixin_pay);
        click(pay, R.id.check_box);
        sleep(600);
        click(pay, R.id.tv_confirm_buy);
        settle();
        return api().orders.get(GymConfig.cityName);
    }

    /** WeChat's server tells ours that the order is paid, its client answers the app; returns the result screen. */
    private Activity paidWithWeChat(Map<String, String> order) {
        // The order map is marked paid before WeChat's reply arrives, so the result screen finds a
        // paid order.
        order.put("paid", "true");
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        paid.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        // The PayResp with ERR_OK reaches WXPayEntryActivity through the intent
        // WeChatTest.fromWeChat builds; the activity taken next is returned as the result.
        start(com.kk.user.store.WeChatTest.fromWeChat(app, com.kk.user.wxapi.WXPayEntryActivity.class, paid));
        Activity result = next();
        settle();
        return result;
    }

    /** Names the buyer, picks the way to pay, agrees and confirms, going on without the usable coupon
     *  that the page then offers; returns the order the server made. */
    private Map<String, String> confirm(Activity pay, int way) {
        type(pay, R.id.et_true_name, "王小明");
        click(pay, way);
        click(pay, R.id.check_box);
        sleep(600);
        click(pay, R.id.tv_confirm_buy);
        // Every caller here has a page showing "1张可用"; pages showing "无可用" use orderWithWeChat()
        // or do the steps by hand.
        tapText(lastDialog().getWindow().getDecorView(), "不使用");
        settle();
        return api().orders.get(GymConfig.cityName);
    }
}
