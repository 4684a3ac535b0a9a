/*
 * Feeds the app's WeChat entry activities forged WeChat responses and checks what follows: the
 * toast, whether the activity finishes, the next activity started, the points credited and the
 * events posted on the app EventBus. fromWeChat packs a BaseResp into the intent extras that an
 * entry activity reads. The other tests share a web page when no WeChat client is installed, and
 * check the wake lock taken after a screen-off broadcast reaches ScreenWakeReceiver.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.server.KKServer;
import com.kk.user.config.Constants;
import com.kk.user.core.receiver.ScreenWakeReceiver;
import com.kk.user.course.gymconfig.GymConfig;
import com.kk.user.presentation.common.pay.view.PayCheckActivity;
import com.kk.user.wxapi.WXEntryActivity;
import com.kk.user.wxapi.WXPayEntryActivity;
import com.kk.user.wxapi.WXShareService;
import com.kk.user.R;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.widget.KKAppBar;
import org.robolectric.Robolectric;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's answers (pay and share) as the WeChat client hands them to the app, and keep-alive. */
public class WeChatTest extends StoreAppTest {

    /** The intent the WeChat client starts the app's entry activity with, carrying its answer. */
    public static Intent fromWeChat(android.content.Context app, Class<? extends Activity> entry, BaseResp resp) {
        // toBundle writes the response's fields into the bundle, including errCode and the
        // subtype's own fields such as the auth code; they become the intent's extras.
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // Each of content, sdk and pkg is used twice, once as its own extra and once as an
        // argument of the checksum call, so the extras and the checksum are always built from the
        // same values.
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D00;
        String pkg = "com.tencent.mm";
        return new Intent(app, entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
    }

    @Test
    public void receiveAWeChatPayResult() {
        // A cancelled payment must show the toast "支付失败" and make the entry activity finish
        // itself.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = start(fromWeChat(app, WXPayEntryActivity.class, cancelled));
        assertEquals("支付失败", toast());
        assertTrue(entry.isFinishing());

        // The static GymConfig values are set before the successful payment is delivered; the
        // ERR_OK path must start PayCheckActivity rather than show a toast.
        GymConfig.cityIndex = 0;
        GymConfig.gymCount = 3;
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        start(fromWeChat(app, WXPayEntryActivity.class, paid));
        assertEquals(PayCheckActivity.class.getName(), nextStarted());
    }

    @Test
    public void finishAWeChatShareOrLogin() {
        // The share reward needs a logged-in account; u is kept so its points can be read after
        // the share.
        KKServer.User u = user("13800138500", "secret1");
        login("13800138500", "secret1");
        Constants.MealCodes.mealCode = 1;
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = start(fromWeChat(app, WXEntryActivity.class, shared));
        assertEquals("分享成功，获得10积分", toast());
        assertTrue(entry.isFinishing());
        // The reward is checked on the KKServer user u, not only in the toast text.
        assertEquals(10, u.profile.get("points").getAsInt());

        SendMessageToWX.Resp failed = new SendMessageToWX.Resp();
        // ERR_SENT_FAILED must give the toast "分享失败"; no points check follows it.
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        start(fromWeChat(app, WXEntryActivity.class, failed));
        assertEquals("分享失败", toast());

        java.util.List<Object> codes = new java.util.ArrayList<>();
        // Records login outcomes in arrival order: a type 1 event adds its data (the auth code), a
        // type 44 event adds "cancel", and other types are ignored.
        com.kk.user.event.EventBus.EventSubscriber login = m -> {
            if (m.type == 1 || m.type == 44) {
                codes.add(m.type == 1 ? m.data : "cancel");
            }
        };
        com.kk.user.event.EventBus.getInstance().register(login);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-auth-code";
        // A successful auth response must finish the entry activity at once.
        assertTrue(start(fromWeChat(app, WXEntryActivity.class, auth)).isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        start(fromWeChat(app, WXEntryActivity.class, cancelled));
        // Unregistered before the assert, so the subscriber does not stay on the EventBus
        // singleton after this test.
        com.kk.user.event.EventBus.getInstance().unRegister(login);
        // There must be exactly two events, in this order: the OK response gave type 1 with
        // "wx-auth-code", and the cancelled one gave type 44.
        assertEquals(java.util.Arrays.asList("wx-auth-code", "cancel"), codes);
    }

    @Test
    public void shareAWebPageToWeChatWithoutTheClientInstalled() {
        Intent action = new Intent("com.kk.user.wxapi.WXShareService").setPackage(app.getPackageName());
        // bindService for the share action is answered with the binder of a WXShareService that
        // Robolectric builds, so the share request reaches that service inside the test process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(action, new ComponentName(app, WXShareService.class),
                Robolectric.buildService(WXShareService.class).create().get().onBind(action));
        Activity web = start(KKWebViewActivity.class, new Intent(app, KKWebViewActivity.class)
                .putExtra("url", server.url() + "kas/report").putExtra("tag", "physical_report"));
        KKAppBar bar = findBar(web.getWindow().getDecorView());
        // Relies on the bar's layout: its third child must be a group whose first child opens the
        // share popup.
        tap(((ViewGroup) bar.getChildAt(2)).getChildAt(0));
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.tv_share_wechat));
        // settle lets the share run before the toast is read; with no WeChat client installed, the
        // expected toast is "请先安装微信".
        settle();
        assertEquals("请先安装微信", toast());
    }

    /**
     * Depth-first search of the view tree that returns the first KKAppBar it meets, or null when
     * there is none; a null bar makes the test fail with a NullPointerException when it reads the
     * bar's children.
     */
    private static KKAppBar findBar(View v) {
        if (v instanceof KKAppBar) {
            return (KKAppBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                KKAppBar bar = findBar(((ViewGroup) v).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void stayAliveWhileTheScreenIsOff() {
        IntentFilter screen = new IntentFilter();
        screen.addAction(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        app.registerReceiver(new ScreenWakeReceiver(), screen);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // waitFor polls until a wake lock exists and is held, rather than assuming the receiver
        // takes it within the broadcast call.
        waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // Screen on must release the lock captured above.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        assertFalse(lock.isHeld());

        // Screen off then on, back to back; after settle and a 3500 ms sleep, which is past the 3
        // s named in the message, the captured lock must still be released.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        settle();
        sleep(3500);
        settle();
        assertFalse("screen on within 3 s keeps no lock", lock.isHeld());
    }
}
