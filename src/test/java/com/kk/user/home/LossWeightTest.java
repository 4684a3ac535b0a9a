/*
 * Drives the weight-loss group pages against the test server's HomeApi and StartApi state. Each
 * test seeds a member with member(), which also adds two mates through mate(). openBonus() then
 * walks from the first home banner to the group page and on to the bonus page, checking the group
 * figures along the way. The tests then move the bonus to the orange-V account, withdraw it to
 * Alipay, or read the income list. They check both the server's request log and the Member record
 * the server changed.
 */
package com.kk.user.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;


import com.kk.server.HomeApi;
import com.kk.server.KKServer;
import com.kk.user.R;
import com.kk.user.presentation.activity.lossweight.view.AliPayCashActivity;
import com.kk.user.presentation.activity.lossweight.view.GoIntoOrangeVResultActivity;
import com.kk.user.presentation.activity.lossweight.view.LossWeightActivity;
import com.kk.user.presentation.activity.lossweight.view.MyBonusActivity;
import com.kk.user.presentation.activity.lossweight.view.MyIncomeDetailActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The weight-loss group (减肥接龙) from the home banner, its bonus, the transfer and the income list. */
public class LossWeightTest extends HomeTest {

    /**
     * Makes the user a group member with a 25.5 bonus, user code 8812 and a start 12 days ago. It
     * returns the live Member, so a test can read or change what the server holds. The mates'
     * phones swap the first three digits: for "13800138200" they are "13900138200" and
     * "13700138200", so each test's users stay distinct.
     */
    private HomeApi.Member member(String phone) {
        KKServer.User u = user(phone, "secret1");
        HomeApi home = home();
        // Cleared so that no pop-up notice page is started at login ahead of the pages under test.
        home.notices.clear();
        HomeApi.Member m = new HomeApi.Member();
        m.userCode = "8812";
        m.bonus = 25.5;
        m.since = java.time.LocalDate.now().minusDays(12);
        home.members.put(u.uuid, m);
        // A mate in the same group who has lost 2.5 kg, and a member of another group.
        mate("139" + phone.substring(3), "小红", m.groupName, 60, 57.5);
        mate("137" + phone.substring(3), "小刚", "暴汗战队", 70, 60);
        return m;
    }

    /**
     * Registers another user with a name and a starting weight in the profile, records the current
     * weight in StartApi's weight list, and puts a Member with the given group into HomeApi; from
     * minus now is the loss the group page adds up.
     */
    private void mate(String phone, String name, String group, double from, double now) {
        KKServer.User u = user(phone, "secret1");
        u.profile.addProperty("name", name);
        u.profile.addProperty("phase_init_weight", from);
        // computeIfAbsent creates the list the first time a user is seen, so a later weight is
        // appended instead of replacing the list.
        server.module(com.kk.server.StartApi.class).weights.computeIfAbsent(u.uuid, k -> new java.util.ArrayList<>()).add(new double[]{now, 0});
        HomeApi.Member m = new HomeApi.Member();
        m.groupName = group;
        home().members.put(u.uuid, m);
    }

    /**
     * Expects the first banner to open the group page and lets two seconds pass for it to load. It
     * checks figures that follow from member(): 25.50元 from bonus 25.5, and 小红 listed first while
     * 小刚 of the other group is not listed. Returns the bonus page, which tests keep so they can
     * read its text after later pages close.
     */
    private MyBonusActivity openBonus(String phone) {
        Activity group = banner(phone, 0);
        assertEquals(LossWeightActivity.class, group.getClass());
        pass(Duration.ofSeconds(2));
        List<String> seen = texts(group.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("燃脂小队"));
        assertTrue(seen.toString(), seen.contains("25.50元"));
        assertTrue(seen.toString(), seen.contains("①小红"));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("2.5KG", "2名")));
        // all groups' loss in kg (2.5 + 10), the days since the group began
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("12.5KG", "3人", "12天")));
        assertTrue(seen.toString(), !seen.contains("②小刚"));
        click(group, R.id.check_bonus_btn);
        MyBonusActivity bonus = next();
        assertTrue(texts(bonus.getWindow().getDecorView()).contains("¥25.50"));
        return bonus;
    }

    /**
     * A dialog's views live in its own window, so ids are looked up on the dialog, not the
     * activity.
     */
    private static View button(Dialog d, int id) {
        return d.findViewById(id);
    }

    @Test
    public void seeMyGroupAndMoveTheBonusToOrangeV() {
        HomeApi.Member m = member("13800138200");
        MyBonusActivity bonus = openBonus("13800138200");
        click(bonus, R.id.activity_my_income_move_v_btn);
        Dialog confirm = lastDialog();
        // The question quotes the bonus and the user code 8812 set in member().
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确定要将25.50元转入ID为8812的橙V账户"));
        // The right button confirms; settle() lets the charge request finish before the server
        // state is read.
        tap(button(confirm, R.id.action_dialog_right));
        settle();
        assertTrue(server.log().contains("POST loseweightcharge"));
        // The server zeroed the live Member's bonus when it took the charge.
        assertEquals(0, m.bonus, 0.001);
        Activity result = next();
        assertEquals(GoIntoOrangeVResultActivity.class, result.getClass());
        assertEquals("完成", texts(result.findViewById(R.id.submit_btn)).get(0));
        assertTrue(texts(decor(result)).contains("25.50元已转入ID为8812的橙V账户"));

        // Any exit of a successful result zeroes the bonus on the pages behind it.
        click(result, R.id.submit_btn);
        // The bonus page behind now reads ¥0.0 although the test never reloaded it.
        assertTrue(texts(bonus.getWindow().getDecorView()).contains("¥0.0"));
        click(bonus, R.id.activity_my_income_move_v_btn);
        // With a zero bonus, the move button only shows this toast.
        assertEquals("当前奖金为0，不可进行操作哦", toast());
    }

    @Test
    public void notInAGroupSeesHowToJoinWhileTheContestKeepsItsOwnState() {
        // No Member entry is made for this user, so the group page shows how to join instead of a
        // group.
        user("13800138205", "secret1");
        home().notices.clear();
        Activity group = banner("13800138205", 0);
        assertEquals(LossWeightActivity.class, group.getClass());
        pass(Duration.ofSeconds(2));
        List<String> seen = texts(group.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("每周上课3次", "有效减重越多")));
        assertTrue(seen.toString(), !seen.contains("燃脂小队"));
        click(group, R.id.kk_interface_share_btn);
        // The share button starts a page whose url extra is the recommend page on the test server.
        assertEquals(server.url() + "kas/loseweight/recommend.html", org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        sleep(520);
        click(group, R.id.assistant_imag_btn);
        assertTrue(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("url").startsWith(server.url() + "kas/loseweight/rule.html"));

        // The contest page is started on its own and shows its sign-up state, whatever the group
        // page showed.
        Activity game = start(com.kk.user.presentation.common.active.view.WeightLoseGameActivity.class);
        assertTrue(texts(decor(game)).toString(), texts(decor(game)).containsAll(java.util.Arrays.asList("报名进行中", "立即报名")));
    }

    @Test
    public void withdrawTheBonusToAlipay() {
        HomeApi.Member m = member("13800138201");
        MyBonusActivity bonus = openBonus("13800138201");
        click(bonus, R.id.activity_my_income_alipay_btn);
        // The prompt's left button leads to the Alipay cash page.
        Dialog prompt = lastDialog();
        tap(button(prompt, R.id.action_dialog_left));
        settle();
        Activity cash = next();
        assertEquals(AliPayCashActivity.class, cash.getClass());
        click(cash, R.id.btn_commit);
        // An empty account is refused before anything else is checked.
        assertEquals("请输入支付宝账户", toast());
        type(cash, R.id.account_input1, "not-an-account");
        type(cash, R.id.account_name, "小明");
        click(cash, R.id.btn_commit);
        // With a name filled in, an account that fails the format check gets its own message.
        assertEquals("请输入合法的支付宝账户名", toast());
        // A phone number passes, so the commit sends the charge and the first order's title
        // carries this account.
        type(cash, R.id.account_input1, "13800138201");
        click(cash, R.id.btn_commit);
        assertTrue(server.log().contains("POST loseweightcharge"));
        assertEquals(0, m.bonus, 0.001);
        assertTrue(m.orders.get(0).get("title").getAsString().contains("13800138201"));
        assertTrue(cash.isFinishing());
        Activity result = next();
        assertEquals(GoIntoOrangeVResultActivity.class, result.getClass());
        // Leaving the result with back also zeroes the bonus page, as the submit button does.
        result.onBackPressed();
        settle();
        assertTrue(texts(bonus.getWindow().getDecorView()).contains("¥0.0"));
    }

    @Test
    public void seeMyIncomeDetails() {
        HomeApi.Member m = member("13800138202");
        // A single income record in the shape the list reads; title, info and statusInfo are the
        // texts row 0 must show.
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("id", 1);
        o.addProperty("title", "第7期分红");
        o.addProperty("type", 1);
        o.addProperty("info", "+25.50元");
        o.addProperty("ctimeStr", "2026-03-31");
        o.addProperty("statusInfo", "已到账");
        m.orders.add(o);
        MyBonusActivity bonus = openBonus("13800138202");
        tap(byText(decor(bonus), "明细"));
        settle();
        Activity page = next();
        assertEquals(MyIncomeDetailActivity.class, page.getClass());
        ListView list = page.findViewById(R.id.activity_my_income_detail_list);
        assertTrue(list.getAdapter().getCount() >= 1);
        // getView builds row 0 straight from the adapter, with no layout pass of the list needed.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).toString(), texts(row).containsAll(java.util.Arrays.asList("第7期分红", "+25.50元", "已到账")));
    }

    @Test
    public void transferRefusedShowsTheFailureAndKeepsTheBonus() {
        HomeApi.Member m = member("13800138203");
        MyBonusActivity bonus = openBonus("13800138203");
        // The server's bonus is zeroed after the bonus page already shows 25.50, so the transfer
        // is refused while the page still holds the old amount.
        m.bonus = 0;
        click(bonus, R.id.activity_my_income_move_v_btn);
        tap(button(lastDialog(), R.id.action_dialog_right));
        settle();
        Activity result = next();
        assertTrue(texts(decor(result)).containsAll(java.util.Arrays.asList("返回", "当前没有可提取的奖金")));
        click(result, R.id.submit_btn);
        // On a refused transfer, leaving the result keeps ¥25.50, unlike the success path.
        assertTrue(texts(decor(bonus)).contains("¥25.50"));
    }

    @Test
    public void noIncomeYetShowsTheEmptyView() {
        // This member has no orders, so the income page must show its empty layout and hide the
        // list.
        member("13800138204");
        MyBonusActivity bonus = openBonus("13800138204");
        tap(byText(decor(bonus), "明细"));
        settle();
        Activity page = next();
        assertEquals(View.VISIBLE, page.findViewById(R.id.activity_my_score_list_empty_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.activity_my_income_detail_list).getVisibility());
    }
}
