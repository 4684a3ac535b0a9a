/*
 * Covers rewards, reports and notices reached from the me tab. Rewards are claimed as points after
 * a confirm dialog, or taken as cash to a WeChat account. The test binds that account by
 * installing the client package and handing WXEntryActivity an auth response. Physical reports,
 * course reports and notices each open a web view whose url the tests check, and where the test
 * server serves the page, the tests also read it. The reminders tab loads the inbox and stores a
 * message id in UserSpUtil.
 */
package com.kk.user.me;

import android.app.Activity;
import android.content.DialogInterface;

import com.kk.user.R;
import com.kk.user.presentation.me.view.AnnounceActivity;
import com.kk.user.presentation.me.view.MyReportActivity;
import com.kk.user.presentation.me.view.MyRewardActivity;
import com.kk.user.presentation.me.view.SportsHealthActivity;
import com.kk.user.presentation.me.view.WithdrawCurrentActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rewards, physical and course reports, notices. */
public class RewardsReportsTest extends MeAppTest {

    @Test
    public void claimARewardAsPointsAfterConfirming() {
        Activity main = meTab();
        click(main, R.id.item_my_reward);
        Activity rewards = next();
        assertEquals(MyRewardActivity.class, rewards.getClass());
        assertTrue(seen(rewards).toString(), seen(rewards).contains("邀请好友 小红 购课奖励"));
        // The points option asks for confirmation before claiming.
        clickText(rewards, "领100K币");
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) lastDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("领取成功"));
        // The claim lands on the server profile as 100 points.
        assertEquals(100, me.profile.get("points").getAsInt());
        assertFalse(seen(rewards).contains("领10元"));
        // The title's parent row holds both claim buttons, and neither may show once the reward is
        // claimed.
        android.view.View claimed = (android.view.View) viewWithText(rewards.getWindow().getDecorView(), "邀请好友 小红 购课奖励").getParent();
        assertFalse(claimed.findViewById(R.id.btn_1).isShown() || claimed.findViewById(R.id.btn_2).isShown());
    }

    @Test
    public void withdrawACashRewardToTheBoundWechat() {
        Activity main = meTab();
        click(main, R.id.item_my_reward);
        Activity rewards = next();
        clickText(rewards, "领10元");
        Activity withdraw = next();
        assertEquals(WithdrawCurrentActivity.class, withdraw.getClass());
        assertTrue(seen(withdraw).toString(), seen(withdraw).contains("10元现金"));
        click(withdraw, R.id.tv_confirmWithdraw);
        // Without a bound WeChat, the withdrawal stops at this toast.
        assertToast("请先绑定可提现微信");
        click(withdraw, R.id.tv_bind);
        // With no WeChat client installed, binding stops at mine_tip_not_installed.
        assertToast(withdraw.getString(R.string.mine_tip_not_installed));
        // WeChat is an outside host: once its client is installed, the app asks it, and the test
        // hands the app the answer that the client would start its entry screen with
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm is enough for the app to treat the client as
        // present and start it.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        click(withdraw, R.id.tv_bind);
        android.content.Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", asked.getComponent().getPackageName());
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "0a1b2c3d";
        // fromWeChat builds the intent the client would start WXEntryActivity with, carrying this
        // auth response.
        start(com.kk.user.store.WeChatTest.fromWeChat(app, com.kk.user.wxapi.WXEntryActivity.class, auth));
        settle();
        // The bound name shows 0a1b, the first four characters of the auth code.
        assertTrue(seen(withdraw).toString(), seen(withdraw).contains("微信用户0a1b"));
        click(withdraw, R.id.tv_confirmWithdraw);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) lastDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        androidx.appcompat.app.AlertDialog done = (androidx.appcompat.app.AlertDialog) lastDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("领取成功"));
        tap(done.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        // Closing the success dialog sets result code 321 on the withdraw screen and finishes it.
        assertEquals(321, shadowOf(withdraw).getResultCode());
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void physicalReportsOpenTheirPage() throws Exception {
        Activity main = meTab();
        click(main, R.id.item_sport_record);
        Activity health = next();
        assertEquals(SportsHealthActivity.class, health.getClass());
        clickText(health, "体测报告 2026-09");
        assertTrue(nextStarted().endsWith("KKWebViewActivity"));
        android.os.Bundle extras = shadowOf(app).getNextStartedActivity().getExtras();
        extras.size();
        String url = extras.getString("url");
        // The report url carries the report id and the user's uuid.
        assertEquals(server.url() + "kas/physical/report.html?id=1&user_uuid=" + me.uuid, url);
        // Reading the page straight from the url confirms the server serves it; \A as delimiter
        // makes the scanner return the whole stream as one token.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("体测日期 2026-09-18"));
        }
    }

    @Test
    public void noPhysicalReportShowsTheBuyButtonInstead() {
        me = user(PHONE, PWD);
        // An empty health array leaves the user with no physical reports.
        api().data(me).health = new com.google.gson.JsonArray();
        Activity main = meTab();
        click(main, R.id.item_sport_record);
        Activity health = next();
        assertTrue(health.findViewById(R.id.recycler_no_date).isShown());
        assertTrue(health.findViewById(R.id.tv_buy_right_now).isShown());
        assertFalse(health.findViewById(R.id.recycler).isShown());
    }

    @Test
    public void courseReportOpensItsPageFromTheServer() {
        Activity main = meTab();
        click(main, R.id.tv_sport_report);
        Activity reports = next();
        assertEquals(MyReportActivity.class, reports.getClass());
        assertTrue(seen(reports).toString(), seen(reports).contains("燃脂团课"));
        click(reports, R.id.rl_courseInfoPanal);
        // Tapping the course row requests the report by its uuid r-22 before the web view starts.
        assertTrue(server.log().contains("GET usertrainreportdetailh5v2?uuid=r-22"));
        assertTrue(String.valueOf(nextStarted()), nextStarted().contains("WebView"));
    }

    @Test
    public void noticesListAndOpenTheirPage() throws Exception {
        Activity main = meTab();
        click(main, R.id.item_message);
        Activity notices = next();
        assertEquals(AnnounceActivity.class, notices.getClass());
        assertTrue(seen(notices).toString(), seen(notices).contains("元旦门店营业时间调整"));
        clickText(notices, "元旦门店营业时间调整");
        assertTrue(String.valueOf(nextStarted()), nextStarted().contains("WebView"));
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        // The notice url is built from the server url and the notice id.
        assertEquals(server.url() + "kas/notice.html?id=32", url);
        assertTrue(page(url).contains("12月31日至1月2日营业时间为10:00-18:00"));
    }

    @Test
    public void remindersTabShowsTheInboxAndRemembersTheNewest() {
        Activity main = meTab();
        click(main, R.id.item_message);
        Activity notices = next();
        click(notices, R.id.tab_text_2);
        assertTrue(server.log().toString(), server.log().stream().anyMatch(l -> l.startsWith("GET userinboxv2")));
        assertTrue(seen(notices).toString(), seen(notices).contains("预约成功"));
        // The stored id is read with a default of 0L, so an unset key fails the check instead of
        // matching.
        assertEquals(88L, (long) com.kk.user.utils.UserSpUtil.get(com.kk.user.utils.UserSpUtil.messageRemindIdKey, 0L));
    }
}
