/*
 * Drives the app end to end against the test server. The first test starts the launcher intent and
 * accepts the privacy dialog. It then lets the splash time pass, jumps the guide to its last page,
 * logs in by phone, and checks the main screen and the server's request log. The second test shows
 * that the profile endpoint answers a bare request with a Digest challenge, and that the app's own
 * API client, once logged in, gets the registered user's profile. Each test registers its account
 * on the server before any screen or request needs it.
 */
package com.kk.user.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TabHost;

import androidx.viewpager.widget.ViewPager;

import com.kk.server.KKServer;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.entity.KKUserProfileEntity;
import com.kk.user.event.ApiServiceManager;
import com.kk.user.presentation.kkmain.view.MainActivity;

import org.junit.Test;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the launcher through the privacy dialog, the guide and phone login to the main screen. */
public class StartTest extends AppTest {

    @Test
    public void launchAgreeGuideAndPhoneLoginOpenMainWithFourTabs() {
        // The account has to exist on the server before the login screen submits these same
        // credentials.
        user("13800138000", "secret1");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        Dialog privacy = dialogs().get(0);
        tap(privacy.findViewById(R.id.agree_button));
        // Moves the clock past the splash screen's wait so that it goes on to the guide.
        pass(Duration.ofSeconds(4));

        Activity guide = next();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        // Jumps straight to the last guide page without animation, because the way on to login is
        // on that page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle();
        // The pager's last child view is tapped as the page now shown, which leads on to the
        // guide's login choice.
        tap(pager.getChildAt(pager.getChildCount() - 1));

        Activity guideLogin = next();
        click(guideLogin, R.id.tv_login_other);
        Activity login = next();
        type(login, R.id.et_phone, "13800138000");
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.bt_login);

        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        TabHost tabs = main.findViewById(R.id.tabhost);
        assertEquals(4, tabs.getTabWidget().getTabCount());
        // The log holds method and path, so this proves the login went through the ulogin
        // endpoint.
        assertTrue(server.log().contains("POST ulogin"));
    }

    @Test
    public void requestCarriesTheUserAfterLoginAndWithoutItIsRefused() throws IOException {
        KKServer.User u = user("13800138001", "secret1");
        OkHttpClient plain = new OkHttpClient();
        // A plain OkHttpClient carries no credentials, so the server must refuse it and offer
        // Digest authentication.
        try (Response r = plain.newCall(new Request.Builder().url(server.url() + "kas/uprofile").build()).execute()) {
            assertEquals(401, r.code());
            assertTrue(r.header("WWW-Authenticate").startsWith("Digest "));
        }
        login("13800138001", "secret1");
        KKUserProfileEntity profile = ApiServiceManager.getInstance().getApiService().getUserProfile().execute().body();
        // The uuid ties the returned profile to the account registered above, not just to any
        // signed-in user.
        assertEquals(u.uuid, profile.getUuid());
    }
}
