package com.kk.user.course;

import android.app.Activity;
import android.widget.CheckBox;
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
    public void payAnOrder() {
        Activity main = signIn();
        PricesEntity price = new PricesEntity();
        price.price_code = "P11-10";
        price.price_cent = 199000;
        price.price = "1990";
        price.classes_times = "10";
        price.subject_show_name = "燃脂搏击";
        PaymentActivity.startPaymentActivity(main, "1", "北京", price, 0, 1);
        Activity a = next();
        assertEquals("无可用", ((TextView) a.findViewById(R.id.tv_coupon)).getText().toString());
        // The phone comes from the profile; the real name is asked for.
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.et_phone)).getText().toString());
        click(a, R.id.tv_confirm_buy);
        assertEquals("请填写真实姓名", toast());
        type(a, R.id.et_phone, "12345");
        sleep(600);
        click(a, R.id.tv_confirm_buy);
        assertEquals("手机号不合法，请重新输入", toast());
        type(a, R.id.et_phone, "13800138000");
        type(a, R.id.et_true_name, "王小明");
        click(a, R.id.rl_alipay);
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        sleep(600);
        click(a, R.id.tv_confirm_buy);
        assertEquals(1, api().orders.size());
        Map<String, String> order = api().orders.values().iterator().next();
        assertEquals("P11-10", order.get("price_code"));
        assertEquals("13800138000", order.get("tele"));
        assertEquals("王小明", order.get("real_name"));
        assertEquals("false", order.get("paid"));
        assertEquals("支付失败", toast());
    }

    @Test
    public void buyCourseCodes() {
        signIn();
        Activity a = start(BuyCourseCodeActivity.class);
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("燃脂搏击课程码", "99.0", "10张套餐", "随时退")));
        click(a, R.id.bt_add);
        sleep(600);
        click(a, R.id.bt_add);
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_buy_amount)).getText().toString());
        sleep(600);
        click(a, R.id.tv_confirm_buy);
        android.content.Intent pay = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("buy_amount", 0));
    }

    @Test
    public void enterAnInviterId() {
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
        order.put("subject_show_id", "11");
        order.put("amount_cent", "199000");
        order.put("paid", "false");
        api().orders.put("o-1", order);
        GymConfig.cityName = "o-1";
        NewFightCourseResults.startActivity(main, "燃脂搏击", "10", "1990.00", "11", true);
        Activity a = next();
        location(39.91, 116.46, "北京市");
        assertTrue(api().subjects.isEmpty());

        // The payment reaches the server; the person asks again.
        order.put("paid", "true");
        click(a, R.id.tv_appoint_course);
        assertEquals("立即预约上课", ((TextView) a.findViewById(R.id.tv_appoint_course)).getText().toString());
        assertEquals("燃脂搏击 10\n实际支付：¥1990.00", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(10, api().subjects.get(uuid()).get(0).get("left"));

        sleep(600);
        click(a, R.id.layout_choose_gym);
        Activity gyms = next();
        tap(gyms.findViewById(R.id.gym_item_layout));
        assertEquals("国贸店", ((TextView) a.findViewById(R.id.tv_gym)).getText().toString());
        sleep(600);
        click(a, R.id.tv_appoint_course);
        assertEquals("1", order.get("gym_id"));
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(MakeAnAppointmentWithFightClass.class.getName(), book.getComponent().getClassName());
    }

    @Test
    public void buyAGymCoursePackage() {
        Activity main = signIn();
        CourseDetailActivity.startCourseDetailActivity(main, 1);
        Activity a = next();
        noFix();
        // Without a fix the server answers with the first city that has gyms.
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("北京", "8次课", "16次课")));
        click(a, R.id.course_detail_tv_buy_right_now);
        assertEquals("请选择上课地点！", toast());
        sleep(600);
        click(a, R.id.cl_course_details_gym);
        tap(next().findViewById(R.id.gym_item_layout));
        settle();
        sleep(600);
        click(a, R.id.course_detail_tv_buy_right_now);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("gym_id"));
        assertEquals("北京", pay.getStringExtra("city"));
        assertEquals("fat-8", ((PricesEntity) pay.getParcelableExtra("price_entity")).price_code);
    }

    @Test
    public void rechargeTheOrangeVCard() {
        signIn();
        Activity account = start(MyAccountActivity.class);
        pass(java.time.Duration.ofMillis(1100));
        settle();
        click(account, R.id.tvBuyRightNow);
        Activity a = next();
        noFix();
        // The rows of the list, as it draws them.
        android.widget.ListView list = a.findViewById(R.id.lv_recharge);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("单节 300 元", "¥30", "单节 280 元", "¥56")));
        type(a, R.id.edit, "0");
        click(a, R.id.course_detail_tv_buy_right_now);
        assertEquals("请输入正确的金额!", toast());
        // With the amount cleared, the first package (chosen from the start) is bought.
        type(a, R.id.edit, "");
        sleep(600);
        click(a, R.id.course_detail_tv_buy_right_now);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PricesEntity price = pay.getParcelableExtra("price_entity");
        assertEquals("PT10", price.price_code);
        assertEquals(3000, price.price_cent);
    }

    /** OrangeVRecharge: nothing in the code starts it, so it is opened by its intent; its list stays empty. */
    @Test
    public void orangeVRechargeScreenByItsIntent() {
        Activity main = signIn();
        OrangeVRecharge.startOrangeVRechargeActivity(main);
        Activity a = next();
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("橙V充值"));
        assertEquals(0, ((android.widget.ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
    }
}
