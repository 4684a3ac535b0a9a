/*
 * Robolectric tests of the ways into the app: the first-launch privacy dialog, the splash ad,
 * password login, silent sign-in at start, phone sign-up, chat-app and QQ sign-in, and password
 * reset. Each test starts an activity, taps views by id, and checks toasts, the next started
 * activity, SpUtil flags, and the fake server's users and request log. Activity results are passed
 * back by hand with receiveResult. To do this, a test captures the for-result intent before next()
 * takes that screen off the queue.
 */
package com.kk.user.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.kk.http.core.HttpConfig;
import com.kk.server.KKServer;
import com.kk.server.StartApi;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.tool.util.SpUtil;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.view.ForgetPassActivity;
import com.kk.user.presentation.common.guide.GuideLoginActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.login.view.RegisterActivity;
import com.kk.user.presentation.login.view.SplashActivity;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and account: the privacy dialog's refusal, login checks, silent login, register, reset password. */
public class AccountTest extends AppTest {

    @Test
    public void refusePrivacyPolicyClosesTheApp() {
        // On a fresh install, the splash first shows the privacy dialog.
        Activity splash = start(SplashActivity.class);
        TextView body = dialogs().get(0).findViewById(R.id.message_text);
        // The dialog's body holds more than twenty characters of text.
        assertTrue(body.getText().length() > 20);
        tap(dialogs().get(0).findViewById(R.id.refuse_button));
        assertTrue(splash.isFinishing());
        // Refusing the policy finishes the splash and leaves agreement_show false.
        assertFalse((Boolean) SpUtil.get("agreement_show", false));
    }

    @Test
    public void seeSkipAndOpenTheSplashAd() {
        SplashActivity splash = splashOnceItsAdIsKept();
        TextView remain = splash.findViewById(R.id.tv_time_remain);
        // The skip countdown appears only once the kept ad is shown.
        waitFor(() -> remain.getVisibility() == android.view.View.VISIBLE);
        settle();
        assertTrue(remain.getText().toString(), remain.getText().toString().contains("跳过"));
        // Tapping the ad routes to the login guide with the ad's link, found either as the href
        // extra or anywhere in the extras.
        click(splash, R.id.iv_splash);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideLoginActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getExtras().toString(), String.valueOf(guide.getExtras().get("href")).endsWith("marketing/spring.html")
                || guide.getExtras().toString().contains("marketing/spring.html"));
    }

    @Test
    public void tappingASplashAdWithoutALinkStillMovesOn() {
        // Serves the seeded ad with its image under kas/ on the test server and an empty href.
        server.open("adresource", r -> {
            com.google.gson.JsonObject ad = server.seed("start/ad.json").getAsJsonObject();
            ad.addProperty("resUrl", server.url() + "kas/" + ad.get("resUrl").getAsString());
            ad.addProperty("href", "");
            return StartApi.result(ad);
        });
        SplashActivity splash = splashOnceItsAdIsKept();
        android.view.View picture = splash.findViewById(R.id.iv_splash);
        // Polls until the picture shows, laying out the view tree on each poll.
        waitFor(() -> { layout(picture.getRootView()); return showsSomething(picture); }); // a person waits for the ad
        click(splash, R.id.iv_splash);
        // Even with no link, the tap still leads on to the guide once four seconds pass.
        pass(Duration.ofSeconds(4));
        assertEquals(GuideLoginActivity.class.getName(), nextStarted());
    }

    /** A later start of the splash, once the first one has downloaded the ad and moved on. */
    private SplashActivity splashOnceItsAdIsKept() {
        // Marks the policy as agreed and the app as launched before, so the privacy dialog and the
        // first-start path are skipped.
        SpUtil.put("agreement_show", true);
        SpUtil.put("is_first_start", false);
        start(SplashActivity.class);
        // The first start downloads the ad into this file; waiting for the file keeps the second
        // start from racing the download.
        File ad = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "kkAdvertisement/spring.png");
        waitFor(ad::exists);
        pass(Duration.ofSeconds(4));
        // Clears the first start's routing, so callers see only what the second start opens.
        shadowOf(app).clearNextStartedActivities();
        return start(SplashActivity.class);
    }

    @Test
    public void loginChecksTheInputAndTheServerRefusesAWrongPassword() {
        user("13800138020", "secret1");
        LoginActivity login = start(LoginActivity.class);
        // The password field uses the text-password input type.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD,
                ((EditText) login.findViewById(R.id.et_pwd)).getInputType());
        // An empty phone field is refused with a toast.
        click(login, R.id.bt_login);
        assertEquals("手机号不能为空", toast());
        // A number starting with 12 is rejected as malformed.
        type(login, R.id.et_phone, "12800138020");
        // Waits 550 ms before clicking the same button again, as the tests do before each repeated
        // click.
        sleep(550);
        click(login, R.id.bt_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.et_phone, "13800138020");
        type(login, R.id.et_pwd, "wrong12");
        sleep(550);
        click(login, R.id.bt_login);
        // The wrong password reaches the server, which logs POST ulogin, yet nothing opens and
        // is_login stays false.
        assertNull(nextStarted());
        assertFalse((Boolean) SpUtil.get("is_login", false));
        assertTrue(server.log().contains("POST ulogin"));
    }

    @Test
    public void startUpRoutingWithSilentLogin() {
        KKServer.User u = user("13800138021", "secret1");
        // With the profile marked as updated, the silent sign-in leads to MainActivity.
        u.profile.addProperty("user_update_profile", true);
        // A manual login first stores the credentials that the next splash reuses.
        login("13800138021", "secret1");
        SpUtil.put("is_first_start", false);
        HttpConfig.getInstance().clearCookie();
        shadowOf(app).clearNextStartedActivities();
        int logins = count("POST ulogin");
        start(SplashActivity.class);
        pass(Duration.ofSeconds(4));
        // The request count rises, so the splash made a fresh login call instead of relying on
        // cookies.
        assertTrue(count("POST ulogin") > logins);
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Changing the server's password makes the stored hash stale, so the splash falls back to
        // the login guide.
        u.psd = KKServer.md5("changed1");
        HttpConfig.getInstance().clearCookie();
        shadowOf(app).clearNextStartedActivities();
        start(SplashActivity.class);
        pass(Duration.ofSeconds(4));
        assertEquals(GuideLoginActivity.class.getName(), nextStarted());
    }

    /**
     * Counts log entries exactly equal to request; for example, two POST ulogin entries give 2.
     */
    private int count(String request) {
        return (int) server.log().stream().filter(request::equals).count();
    }

    @Test
    public void registerWithPhoneAndSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The link offers QQ first and phone sign-up second, which are rows 0 and 1 of the
        // chooser.
        assertEquals("QQ登录 / 手机号注册", ((TextView) login.findViewById(R.id.tv_login_other)).getText().toString());
        click(login, R.id.tv_login_other);
        AlertDialog chooser = (AlertDialog) lastDialog();
        tapRow(chooser.getListView(), 1);
        // Captured before next() so the register screen's result can be delivered to login later.
        Intent toRegister = shadowOf(login).peekNextStartedActivityForResult().intent;
        RegisterActivity register = next();
        type(register, R.id.edt_phone, "13800138022");
        type(register, R.id.edt_pwd, "secret1");
        type(register, R.id.edt_sms_code, "123456");
        click(register, R.id.bt_register);
        // Registering before asking for a code is refused.
        assertEquals("请先获取验证码", toast());
        sleep(550);
        click(register, R.id.tv_get_sms_code);
        assertEquals("验证码已发送", toast());
        // After sending, the button counts down, starting at 59 seconds.
        assertEquals("59秒后重发", ((TextView) register.findViewById(R.id.tv_get_sms_code)).getText().toString());
        type(register, R.id.edt_sms_code, server.lastSms("13800138022"));
        sleep(550);
        click(register, R.id.bt_register);
        Intent toProtocol = shadowOf(register).peekNextStartedActivityForResult().intent;
        Activity protocol = next();
        // Reads the address that the protocol page's WebView loaded last, from its shadow.
        String doc = shadowOf(viewOf(protocol.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        // The protocol is the register_protocol document served by the test server.
        assertTrue(doc, doc.startsWith(server.url() + "kas/querydocs?type=register_protocol"));
        assertTrue(page(doc).contains("用户注册协议"));
        click(protocol, R.id.ll_kk_check);
        sleep(550);
        click(protocol, R.id.tv_kk_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(protocol).getResultCode());
        // Hands the protocol's OK back to the register screen, which then submits the sign-up.
        shadowOf(register).receiveResult(toProtocol, shadowOf(protocol).getResultCode(), null);
        settle();
        assertEquals("注册成功", toast());
        assertTrue(server.users.containsKey("13800138022"));
        // Then the register screen's own result goes back to login, which finishes the sign-in.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        settle();
        assertTrue((Boolean) SpUtil.get("is_login", false));
        // a phone account: its settings offer 修改密码
        assertEquals(3, com.kk.user.event.UserProfileStore.getUserType());
    }

    @Test
    public void logInWithWeChatNeedsTheWeChatApp() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_login_WeChat);
        // Without the app installed, the tap only shows a toast and opens nothing.
        assertEquals("未安装微信客户端", toast());
        assertNull(nextStarted());
    }

    @Test
    public void logInWithWeChatAsANewUserAfterTheProtocol() {
        server.module(StartApi.class).wechatCodes.put("wx-code-1", "openid-1");
        LoginActivity login = start(LoginActivity.class);
        // Event 1 with a code reaches the login page through EventBus in the way the chat app's
        // callback would.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(1, "wx-code-1"));
        settle();
        Intent toProtocol = shadowOf(login).peekNextStartedActivityForResult().intent;
        // A new account must first accept the protocol shown in KKWebViewActivity.
        assertEquals(KKWebViewActivity.class.getName(), toProtocol.getComponent().getClassName());
        shadowOf(login).receiveResult(toProtocol, Activity.RESULT_OK, null);
        settle();
        // The account is keyed wx_ plus the openid mapped from the code.
        assertTrue(server.users.containsKey("wx_openid-1"));
        assertTrue((Boolean) SpUtil.get("is_login", false));
        assertEquals("wx_openid-1", SpUtil.get("user_uid", ""));

        // A code the server has no mapping for is refused with a retry toast.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(1, "used-or-unknown"));
        settle();
        assertEquals("请求无效，请重试", toast());
    }

    @Test
    public void logInWithQqReportsTheRefusedSignIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_other);
        // Row 0 is QQ; that sign-in is refused here, and is_login stays false.
        tapRow(((AlertDialog) lastDialog()).getListView(), 0);
        settle();
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse((Boolean) SpUtil.get("is_login", false));
    }

    @Test
    public void registerRefusesAWrongSmsCode() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.edt_phone, "13800138023");
        type(register, R.id.edt_pwd, "secret1");
        click(register, R.id.tv_get_sms_code);
        // Types a code that cannot match the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        type(register, R.id.edt_sms_code, "000000".equals(server.lastSms("13800138023")) ? "111111" : "000000");
        sleep(550);
        click(register, R.id.bt_register);
        Intent toProtocol = shadowOf(register).peekNextStartedActivityForResult().intent;
        // The protocol is accepted so the sign-up reaches the server, which refuses the code and
        // creates no account.
        shadowOf(register).receiveResult(toProtocol, Activity.RESULT_OK, null);
        settle();
        assertEquals("验证码错误", toast());
        assertFalse(server.users.containsKey("13800138023"));
    }

    @Test
    public void resetAForgottenPassword() {
        KKServer.User u = user("13800138024", "secret1");
        ForgetPassActivity forget = start(ForgetPassActivity.class);
        type(forget, R.id.edt_phone, "13800138024");
        click(forget, R.id.tv_smsCode);
        type(forget, R.id.edt_smsCode, server.lastSms("13800138024"));
        // abc is shorter than the 6 to 20 character rule, so it is refused with a toast.
        type(forget, R.id.edt_new_pwd, "abc");
        sleep(550);
        click(forget, R.id.btn_confer);
        assertEquals("密码为6-20位字母、数字或符号", toast());
        type(forget, R.id.edt_new_pwd, "newpass1");
        sleep(550);
        click(forget, R.id.btn_confer);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());
        // The stored hash now matches the new password.
        assertEquals(KKServer.md5("newpass1"), u.psd);
    }
}
