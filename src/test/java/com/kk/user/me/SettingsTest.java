/*
 * Robolectric tests that drive a signed-in user's settings screens against the fake server, then
 * check both the screens and the server's stored user record, me. Most tests open settings through
 * the inherited settings() helper, click views by id, type text, and assert on toasts, finishing
 * activities and fields of me. restart() replays a cold start that has only saved preferences.
 * Tests use it to show that what a settings change stored can still sign the user in. The chat-app
 * test builds its own account by feeding an auth response to the callback activity, and points me
 * at that account.
 */
package com.kk.user.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.kk.http.core.HttpConfig;
import com.kk.server.KKServer;
import com.kk.server.StartApi;
import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.login.view.SplashActivity;
import com.kk.user.presentation.me.view.BindPhoneActivity;
import com.kk.user.store.CoursePurchaseTest;
import com.kk.user.store.WeChatTest;
import com.kk.user.widget.CustomSwitchButton;
import com.kk.user.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: phone binding, password, logout. */
public class SettingsTest extends MeAppTest {

    /** A fresh start of the app with its saved sign-in; returns the screen it opens. */
    private Activity restart() {
        // Dropping cookies leaves only what SpUtil saved, so the splash has to sign in again
        // instead of reusing the live session.
        HttpConfig.getInstance().clearCookie();
        // Marks the app as launched before, so the splash does not treat this start as a first
        // launch.
        SpUtil.put("is_first_start", false);
        // Clears queued starts so that next() returns the screen this splash opens, not one left
        // over from earlier steps.
        shadowOf(app).clearNextStartedActivities();
        start(SplashActivity.class);
        // Advances the clock four seconds, the same span the splash tests in AccountTest let pass
        // before the splash routes.
        pass(java.time.Duration.ofSeconds(4));
        return next();
    }

    @Test
    public void weChatAccountBindsAPhoneAndSignsInOnTheNextStart() {
        // Maps this auth code to openid-7 on the fake server; the account it creates is keyed
        // wx_openid-7, which is read back below.
        server.module(StartApi.class).wechatCodes.put("wx-code-7", "openid-7");
        // Without the app installed, the login page only shows a toast (see
        // AccountTest.logInWithWeChatNeedsTheWeChatApp).
        CoursePurchaseTest.installWeChat(app);
        Activity login = start(LoginActivity.class);
        click(login, R.id.iv_login_WeChat);
        // The tap hands off to the chat app's package; the next lines play that app's reply by
        // starting the callback activity with an auth response.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-7";
        start(WeChatTest.fromWeChat(app, WXEntryActivity.class, auth));
        // Captures the for-result request before next() takes the screen off the queue, so the
        // protocol's result can be delivered back to the login page.
        Intent toProtocol = shadowOf(login).peekNextStartedActivityForResult().intent;
        Activity protocol = next();
        // Ticks the agreement box and confirms; Robolectric does not route results, so the
        // protocol's result code is handed to the login page by hand.
        click(protocol, R.id.ll_kk_check);
        click(protocol, R.id.tv_kk_confirm);
        shadowOf(login).receiveResult(toProtocol, shadowOf(protocol).getResultCode(), null);
        // Lets the sign-up request and its callbacks run, so the server holds the new account.
        settle();
        // the profile steps (start/ProfileTest) filled as user() has them
        me = server.users.get("wx_openid-7");
        me.profile.addProperty("name", "小明");
        me.profile.addProperty("sex", "1");
        me.profile.addProperty("target_type", 1);
        me.profile.addProperty("user_update_profile", true);
        Activity main = restart();
        // Tab index 3 holds the settings icon that is clicked next.
        tap(((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3));
        click(main, R.id.iv_setting);
        Activity set = next();
        // No phone is bound yet, so the row's right-side info is hidden.
        assertFalse(set.findViewById(R.id.tv_setting_bind_phone).findViewById(R.id.tv_right_info).isShown());
        click(set, R.id.tv_setting_bind_phone);
        Activity bind = next();
        assertEquals(BindPhoneActivity.class, bind.getClass());
        type(bind, R.id.et_phone_num, "13900139000");
        type(bind, R.id.et_password, "newpass1");
        click(bind, R.id.tv_confirm_bind);
        // Confirming before any code was sent is refused with a toast.
        assertToast("请先获取验证码");
        click(bind, R.id.tv_send_code);
        click(bind, R.id.tv_confirm_bind);
        assertToast("请输入验证码");
        // Picks a code that cannot match the one sent: if the server sent 000000, the test types
        // 111111, otherwise 000000.
        type(bind, R.id.et_confirm_code, "000000".equals(server.lastSms("13900139000")) ? "111111" : "000000");
        click(bind, R.id.tv_confirm_bind);
        assertToast("验证码错误");
        // Requests a new code, then types the server's latest code for this number.
        click(bind, R.id.tv_send_code);
        type(bind, R.id.et_confirm_code, server.lastSms("13900139000"));
        click(bind, R.id.tv_confirm_bind);
        assertTrue(bind.isFinishing());
        assertEquals("13900139000", me.tele);
        // The server keeps the password as an MD5 hash, so it is compared with KKServer.md5 of the
        // typed text.
        assertEquals(KKServer.md5("newpass1"), me.psd);
        // The settings screen, still open behind, now shows the bound number in that row.
        assertEquals("13900139000", ((TextView) set.findViewById(R.id.tv_setting_bind_phone).findViewById(R.id.tv_right_info)).getText().toString());
        // the saved login name signs in on the next start, the bound phone beside it
        assertEquals(MainActivity.class, restart().getClass());
        // The phone and the password set while binding now sign in directly from the login screen.
        assertEquals(MainActivity.class, login("13900139000", "newpass1").getClass());
    }

    @Test
    public void changeBoundPhoneNeedsThePasswordAndCode() {
        // The inherited account already has PHONE bound, so the row opens the bound-phone screen
        // instead of BindPhoneActivity.
        Activity set = settings();
        click(set, R.id.tv_setting_bind_phone);
        Activity has = next();
        assertTrue(texts(has.getWindow().getDecorView()).contains(PHONE));
        click(has, R.id.tv_change_phone);
        Activity change = next();
        type(change, R.id.et_phone_num, "13700137000");
        // The code goes to the new number, so lastSms is read for 13700137000.
        click(change, R.id.tv_send_code);
        type(change, R.id.et_password, "wrongpw1");
        type(change, R.id.et_confirm_code, server.lastSms("13700137000"));
        // A wrong password is refused even when the code is valid.
        click(change, R.id.tv_confirm_bind);
        assertToast("密码错误");
        // Only the password is typed again; the code typed earlier stays in its field and is
        // accepted.
        type(change, R.id.et_password, PWD);
        click(change, R.id.tv_confirm_bind);
        assertTrue(change.isFinishing());
        assertEquals("13700137000", me.tele);
        // The locally saved user_uid switches to the new number as well.
        assertEquals("13700137000", SpUtil.get("user_uid", ""));
        // the old phone signs in no longer, the new one does
        Activity old = start(com.kk.user.presentation.login.view.LoginActivity.class);
        type(old, R.id.et_phone, PHONE);
        type(old, R.id.et_pwd, PWD);
        // Cleared so that a null nextStarted() after the click shows the old-phone sign-in opened
        // nothing.
        shadowOf(app).clearNextStartedActivities();
        click(old, R.id.bt_login);
        settle();
        assertEquals(null, nextStarted());
        assertEquals(MainActivity.class, login("13700137000", PWD).getClass());
    }

    @Test
    public void changePasswordKeepsSilentLoginWorking() {
        // Creates the account again so its profile can be marked as a phone sign-up before
        // settings opens.
        me = user(PHONE, PWD);
        // as a phone sign-up has it (AccountTest#registerWithPhoneAndSmsCode)
        me.profile.addProperty("type", 3);
        Activity set = settings();
        click(set, R.id.tv_setting_modify_password);
        Activity modify = next();
        // First try: wrong old password with matching new ones, so only the old-password check can
        // fail.
        type(modify, R.id.etOldPsw, "notmine1");
        type(modify, R.id.etNewPsw, "better22");
        type(modify, R.id.etConfirmPsw, "better22");
        click(modify, R.id.btConfirm);
        assertToast("旧密码错误");
        type(modify, R.id.etOldPsw, PWD);
        // Second try: right old password, but the confirmation is one character off, which is
        // refused.
        type(modify, R.id.etConfirmPsw, "better23");
        click(modify, R.id.btConfirm);
        assertToast("两次输入不一致");
        type(modify, R.id.etConfirmPsw, "better22");
        click(modify, R.id.btConfirm);
        assertToast("修改成功");
        assertTrue(modify.isFinishing());
        assertEquals(KKServer.md5("better22"), me.psd);
        // the stored hash is what the next Digest sign-in answers with
        assertEquals(me.psd, SpUtil.get("login_psw", ""));
        // The new password also works from the login screen.
        assertEquals(MainActivity.class, login(PHONE, "better22").getClass());
    }

    @Test
    public void logoutAfterConfirmOpensTheLoginGuide() {
        Activity set = settings();
        // Logout asks for confirmation in an AppCompat dialog, and only its positive button goes
        // ahead.
        click(set, R.id.btn_setting_logout);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) lastDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        // The logout call carries the phone as channelid, and afterwards the server holds no
        // sessions.
        assertTrue(server.log().contains("GET ulogout?channelid=" + PHONE));
        assertTrue(server.sessions.isEmpty());
        assertToast("退出成功");
        assertTrue(set.isFinishing());
        assertEquals(GuideLoginActivity.class.getName(), nextStarted());
        // The saved password hash is emptied, so it can no longer be used to sign in.
        assertEquals("", SpUtil.get("login_psw", ""));
    }

    @Test
    public void coachVoiceIsSavedFromTheTitleAction() {
        Activity set = settings();
        click(set, R.id.tv_setting_switch_voice);
        Activity voice = next();
        // Female is preselected for this user.
        assertTrue(((RadioButton) voice.findViewById(R.id.rb_sex_female)).isChecked());
        tap(voice.findViewById(R.id.rb_sex_male));
        android.widget.TextView done = (android.widget.TextView) viewWithText(voice.getWindow().getDecorView(), voice.getString(R.string.complete));
        // A luminance under 0.5 means a dark text colour, which is readable on the white title
        // bar.
        assertTrue("the action shows on the white bar", android.graphics.Color.luminance(done.getCurrentTextColor()) < 0.5f);
        clickText(voice, voice.getString(R.string.complete));
        // Choosing male stores video_voice as "1" on the server profile, and the screen closes
        // with RESULT_OK.
        assertEquals("1", me.profile.get("video_voice").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        assertTrue(voice.isFinishing());
    }

    @Test
    public void privacySwitchesAreSavedToTheProfile() {
        Activity set = settings();
        click(set, R.id.tv_setting_privacy);
        Activity privacy = next();
        CustomSwitchButton history = privacy.findViewById(R.id.csb_privacy);
        // The switch starts checked, and one tap turns it off before saving.
        assertTrue(history.isChecked());
        tap(history);
        clickText(privacy, privacy.getString(R.string.privacy_save));
        // Only the tapped switch changes: is_topic_history_open turns false while
        // is_coachstar_opoup stays true.
        assertFalse(me.profile.get("is_topic_history_open").getAsBoolean());
        assertTrue(me.profile.get("is_coachstar_opoup").getAsBoolean());
        assertTrue(privacy.isFinishing());
        // The title bar's back leaves settings too.
        click(set, R.id.iv_back);
        assertTrue(set.isFinishing());
    }

    @Test
    public void mailAddressNeedsARegionAndIsKept() {
        Activity set = settings();
        click(set, R.id.tv_setting_my_address);
        Activity edit = next();
        type(edit, R.id.et_name, "王小明");
        type(edit, R.id.et_phone, PHONE);
        type(edit, R.id.et_detail_address, "科技园路1号");
        // Saving with name, phone and street but no region is refused.
        click(edit, R.id.tv_save);
        assertToast("所在地区不能为空");
        click(edit, R.id.ll_region);
        Activity region = next();
        // The region picker steps through province, city and district, and closes itself after the
        // third choice.
        clickText(region, "广东省");
        clickText(region, "深圳市");
        clickText(region, "南山区");
        assertTrue(region.isFinishing());
        click(edit, R.id.tv_save);
        assertTrue(edit.isFinishing());
        // Name, province and street are stored in separate profile fields.
        assertEquals("王小明", me.profile.get("mail_name").getAsString());
        assertEquals("广东省", me.profile.get("mail_province").getAsString());
        assertEquals("科技园路1号", me.profile.get("address").getAsString());
    }

    @Test
    public void aboutOpensTheCompanyPageAndCallsTheServiceLine() throws Exception {
        Activity set = settings();
        click(set, R.id.tv_setting_about);
        Activity about = next();
        assertTrue(seen(about).contains(about.getString(R.string.service_phone_no)));
        click(about, R.id.tv_company_introduction);
        android.content.Intent page = shadowOf(app).getNextStartedActivity();
        // Company introduction opens the in-app web view, with the page address in the url extra.
        assertTrue(page.getComponent().getClassName().endsWith("KKWebViewActivity"));
        // Fetches the page over HTTP with OkHttp, after UrlBuilder.serverUrl resolves it against
        // the test server.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                // KKWebView sends a page under /kas/ to the server setting
                .url(com.kk.user.api.UrlBuilder.serverUrl(page.getStringExtra("url"))).build()).execute()) {
            assertTrue(r.body().string().contains("公司介绍"));
        }
        click(about, R.id.tv_service_phone);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) lastDialog();
        // Dialing needs a confirm tap, and the intent it starts carries the service number in its
        // data.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        android.content.Intent dial = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(dial), dial.getData().toString().contains("4000000000"));
    }

    @Test
    public void checkForUpdatesSaysLatestThenOffersTheNewerBuild() {
        Activity set = settings();
        click(set, R.id.tv_setting_about);
        Activity about = next();
        click(about, R.id.tv_check_update);
        settle();
        // With no release seeded on the home module, the check reports that the app is up to date.
        assertToast("已是最新版本");
        com.kk.server.HomeApi home = server.module(com.kk.server.HomeApi.class);
        // Seeding a release whose download URL is on the test server makes the next check find a
        // newer build.
        home.release = server.seed("start/release.json").getAsJsonObject();
        home.release.addProperty("fileurl", server.url() + "kas/download/kktest.apk");
        click(about, R.id.tv_check_update);
        settle();
        java.util.List<String> offer = texts(lastDialog().getWindow().getDecorView());
        // The offer dialog names the seeded version, 1.1.0.
        assertTrue(offer.toString(), offer.stream().anyMatch(t -> t.contains("1.1.0")));
    }
}
