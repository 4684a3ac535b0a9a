/*
 * Covers the app's web-view pages against pages served by the test server. Tests reach a page by a
 * real route (the home menu, a banner, a notice pop-up, a class report) or start KKWebViewActivity
 * directly with url and tag extras. They then read the WebView's last loaded url and fetch that
 * url's content. The page-to-app bridge is driven by calling the "Android" JavaScript interface's
 * nativeAction by reflection. Answers from other activities, such as the file picker and code
 * scanner, are fed back with receiveResult before the test checks what reaches the page.
 */
package com.kk.user.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.kk.user.R;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.common.web.view.KKWebViewInnerActivity;
import com.kk.user.presentation.common.web.view.TaoBaoTipActivity;
import com.kk.user.presentation.sign.view.SignRecordActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages: the menu's sign-in page and its bridge, agreements, the invite page, Taobao links and promo videos. */
public class WebPageTest extends HomeTest {

    @Test
    public void openTheSignInPageAndItsBridgeOpensMyGifts() throws Exception {
        user("13800138500", "secret1");
        home().notices.clear();
        Activity main = login("13800138500", "secret1");
        click(main, R.id.ivMenu_home);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // The sign-in entry sits in the popup menu opened from the home menu icon.
        tap(menu.getContentView().findViewById(R.id.main_menu_sign));
        Activity page = next();
        assertEquals(KKWebViewActivity.class, page.getClass());
        WebView web = viewOf(decor(page), WebView.class);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The url carries the user's uuid and, further on, a build_code parameter.
        assertTrue(loaded, loaded.startsWith(server.url() + "kas/marketing/checkin12/signingift.html?uuid="));
        assertTrue(loaded, loaded.contains("build_code"));
        // A new user's page shows zero signed-in days.
        assertTrue(page(loaded).contains("已签到 0 天"));

        // The page's script asks the app for the gift records.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // getMethod finds only public methods; setAccessible lets invoke go through even when the
        // bridge's class itself is not public.
        java.lang.reflect.Method action = bridge.getClass().getMethod("nativeAction", String.class, String.class);
        action.setAccessible(true);
        // "toSignInRecord" with an empty argument makes the app start the gift record page.
        action.invoke(bridge, "toSignInRecord", "");
        settle();
        assertEquals(SignRecordActivity.class.getName(), nextStarted());
    }

    @Test
    public void noticePosterOpensTheServersNoticePage() throws Exception {
        user("13800138506", "secret1");
        // A pop-up notice without a poster can't be shown: it opens nothing.
        home().notices.get(1).addProperty("popup", 1);
        login("13800138506", "secret1");
        assertNull(nextStarted());

        // a notice published after the start, with a poster
        com.google.gson.JsonObject added = home().notices.get(0).deepCopy();
        added.addProperty("id", 4);
        added.addProperty("title", "夏季课表上线");
        added.addProperty("popup", 1);
        home().notices.add(added);
        // Logging in again picks up the added notice and opens its pop-up page.
        login("13800138506", "secret1");
        Activity pop = next();
        click(pop, R.id.btn_detail);
        Activity page = next();
        String loaded = shadowOf(viewOf(decor(page), WebView.class)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.url() + "kas/notice.html?id=4"));
        try (java.io.InputStream in = new java.net.URL(loaded).openStream()) {
            // The "\\A" delimiter matches only the start of input, so next() returns the whole
            // page.
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("夏季课表上线"));
        }
    }

    @Test
    public void pageWithoutAddressClosesAtOnce() {
        // The intent carries only a tag and no url extra.
        Intent empty = new Intent(app, KKWebViewActivity.class).putExtra("tag", "action_redirect");
        Activity page = start(KKWebViewActivity.class, empty);
        assertEquals("暂无数据", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void acceptTheDisclaimerOnlyOnceTicked() {
        Intent intent = new Intent(app, KKWebViewActivity.class).putExtra("url", "disclaimer.html").putExtra("tag", "declear_disclaimer");
        Activity page = start(KKWebViewActivity.class, intent);
        // The confirm button starts disabled and reads 确认退出 until the box is ticked.
        assertFalse(page.findViewById(R.id.tv_kk_confirm).isEnabled());
        assertEquals("确认退出", texts(page.findViewById(R.id.tv_kk_confirm)).get(0));
        click(page, R.id.ll_kk_check);
        assertTrue(page.findViewById(R.id.tv_kk_confirm).isEnabled());
        sleep(1000);
        click(page, R.id.tv_kk_confirm);
        // Confirming returns RESULT_OK to the caller and closes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void invitePageOpensTheServersInviteAddress() throws Exception {
        user("13800138501", "secret1");
        home().notices.clear();
        // Banner index 2 opens the inner web activity, which fetches the invite address from
        // userinvite, starts the redirect page and finishes itself.
        Activity inner = banner("13800138501", 2);
        assertEquals(KKWebViewInnerActivity.class, inner.getClass());
        assertTrue(server.log().contains("GET userinvite"));
        assertTrue(inner.isFinishing());
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("action_redirect", web.getStringExtra("tag"));
        // The invite url ends with the user's uuid, and its page shows the user's id as the invite
        // code.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/kas/invite/index.html?uuid=" + server.users.get("13800138501").uuid));
        assertTrue(page(web.getStringExtra("url")).contains("我的邀请码 " + server.users.get("13800138501").id));
    }

    @Test
    public void taobaoLinkShowsTheTipOnlyTheFirstTime() {
        user("13800138502", "secret1");
        home().notices.clear();
        // On the first visit, banner index 3 shows the tip page, which starts nothing until five
        // seconds pass; then it opens the Taobao detail page and finishes.
        Activity tip = banner("13800138502", 3);
        assertEquals(TaoBaoTipActivity.class, tip.getClass());
        assertNull(nextStarted());
        pass(Duration.ofSeconds(5));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("baby_detail", web.getStringExtra("tag"));
        assertTrue(web.getBooleanExtra("is_taobao", false));
        assertTrue(tip.isFinishing());

        // The second visit skips the tip and opens the web page directly.
        Activity second = banner("13800138502", 3);
        assertEquals(KKWebViewActivity.class, second.getClass());
    }

    @Test
    public void promoVideoOnMobileDataAsksFirst() {
        user("13800138503", "secret1");
        home().notices.clear();
        Activity main = login("13800138503", "secret1");
        androidx.viewpager.widget.ViewPager pager = viewOf(main.findViewById(R.id.kkAdvertisingFrame), androidx.viewpager.widget.ViewPager.class);
        // Item 4 is the promo video; it is selected without smooth scrolling so it is current at
        // once.
        pager.setCurrentItem(4, false);
        settle();
        // instantiateItem returns the view the adapter uses for position 4, and the tap goes to
        // that view.
        tap(((android.view.View) pager.getAdapter().instantiateItem(pager, 4)));
        settle();
        Dialog ask = lastDialog();
        // On mobile data a 流量提醒 dialog asks first, and no player starts before 继续播放 is tapped.
        assertTrue(texts(ask.getWindow().getDecorView()).toString(), texts(ask.getWindow().getDecorView()).contains("流量提醒"));
        assertNull(nextStarted());
        tap(byText(ask.getWindow().getDecorView(), "继续播放"));
        settle();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("com.kk.user.presentation.course.online.view.PromoPlayerActivity", play.getComponent().getClassName());
        assertEquals(server.url() + "media/promo.mp4", play.getStringExtra("path"));
        click(start(play), R.id.share_promo); // the promo is shared
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void pageUploadsAPhotoFromTheAlbum() throws Exception {
        // External storage is reported mounted, since the photo is written to the app's external
        // files directory.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(app, KKWebViewActivity.class).putExtra("url", server.url() + "kas/feedback.html").putExtra("tag", "action_redirect");
        Activity page = start(KKWebViewActivity.class, intent);
        WebView web = viewOf(decor(page), WebView.class);
        // A one-slot array, because the lambda can only capture an effectively final local; it
        // receives the uris the chooser hands back.
        android.net.Uri[][] given = new android.net.Uri[1][];
        // The page's <input type=file> asks for a file.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> given[0] = uris, null);
        settle();
        android.app.AlertDialog options = (android.app.AlertDialog) lastDialog();
        assertEquals("相册", options.getListView().getAdapter().getItem(0).toString());
        // The first row, 相册, starts an ACTION_GET_CONTENT pick for a result.
        tapRow(options.getListView(), 0);
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // The system picker answers with a picture on the device.
        java.io.File photo = new java.io.File(app.getExternalFilesDir(null), "meal.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        assertEquals("content", given[0][0].getScheme());
        assertEquals("com.kk.user.fileprovider", given[0][0].getAuthority());
        assertTrue(given[0][0].getPath().endsWith("meal.jpg"));
    }

    @Test
    public void shareTheClassReportToWeChat() throws Exception {
        // Registered first, so that the app can bind to its share service when the report is
        // shared.
        shareServiceBindable();
        com.kk.server.KKServer.User u = user("13800138504", "secret1");
        home().notices.clear();
        com.google.gson.JsonObject r = new com.google.gson.JsonObject();
        r.addProperty("uuid", "rep-66");
        r.addProperty("user", u.uuid);
        r.addProperty("coach_id", 42);
        r.addProperty("score", "90");
        r.addProperty("ranking", 1);
        // Report "66" belongs to this user, with score 90 and ranking 1, which the report page
        // must show.
        home().reports.put("66", r);
        login("13800138504", "secret1");
        // The first page started after login has a view-report button that requests the report of
        // class 66.
        Activity rate = next();
        click(rate, R.id.tv_view_report);
        assertTrue(server.log().contains("GET usertrainreportdetailh5?classes_id=66"));
        Activity report = next();
        assertEquals("sport_report", report.getIntent().getStringExtra("tag"));
        String url = shadowOf(viewOf(decor(report), WebView.class)).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url() + "kas/report/detail.html?uuid=rep-66"));
        assertTrue(page(url).contains("<p>综合得分 90</p><p>排名 1</p>"));
        click(report, R.id.iv_share);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.tv_share_wechat));
        // No WeChat on this device: the app says so.
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void pageScansACodeThroughTheBridge() throws Exception {
        Intent intent = new Intent(app, KKWebViewActivity.class).putExtra("url", server.url() + "kas/gym/checkin.html").putExtra("tag", "action_redirect");
        Activity page = start(KKWebViewActivity.class, intent);
        WebView web = viewOf(decor(page), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        java.lang.reflect.Method action = bridge.getClass().getMethod("nativeAction", String.class, String.class);
        action.setAccessible(true);
        // "scan" makes the page start a code scanner for a result.
        action.invoke(bridge, "scan", "");
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        // The scan intent starts the capture activity, which must decode a QR image made from
        // "gym-77".
        com.google.ui.CaptureActivity camera = start(scan.intent);
        assertTrue(camera.decodeFrame(com.google.ui.QrCodeUtils.createQRImage("gym-77")));
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        settle();
        // The scanned text goes back to the page as a javascript: url that calls scanCodeCallback
        // with it.
        assertEquals("javascript:scanCodeCallback(\"gym-77\")", shadowOf(web).getLastLoadedUrl());
    }
}
