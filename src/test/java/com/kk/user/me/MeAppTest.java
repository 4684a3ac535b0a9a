package com.kk.user.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.TabHost;

import com.kk.server.KKServer;
import com.kk.server.MeApi;
import com.kk.user.AppTest;
import com.kk.user.R;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Part me's setup: a signed-in user on the me tab (我的) of MainActivity. */
public abstract class MeAppTest extends AppTest {
    protected static final String PHONE = "13800138000";
    protected static final String PWD = "secret1";
    protected KKServer.User me;

    /** Signs in through the login screen and opens tab 4; returns MainActivity. */
    protected Activity meTab() {
        if (me == null) {
            me = user(PHONE, PWD);
        }
        Activity main = login(PHONE, PWD);
        TabHost tabs = main.findViewById(R.id.tabhost);
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        settle();
        return main;
    }

    /** Opens SettingActivity from the me tab's gear. */
    protected Activity settings() {
        Activity main = meTab();
        click(main, R.id.iv_setting);
        return next();
    }

    protected MeApi api() {
        return server.module(MeApi.class);
    }

    private long lastTap;

    /** Taps as a person does: later than the app's 500 ms guard (wall clock) against double taps. */
    @Override
    protected void click(Activity a, int id) {
        waitTap();
        super.click(a, id);
    }

    private void waitTap() {
        long wait = 520 - (System.currentTimeMillis() - lastTap);
        if (wait > 0) {
            sleep(wait);
        }
        lastTap = System.currentTimeMillis();
    }

    /** The last toast, which must be the given text. */
    protected void assertToast(String expected) {
        assertEquals("requests: " + server.log(), expected, toast());
    }

    /** Taps the row (the nearest clickable group) that shows the text. */
    protected void clickText(Activity a, String text) {
        View v = viewWithText(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in " + texts(a.getWindow().getDecorView()), v);
        waitTap();
        while (!v.isClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                tapRow(list, list.getPositionForView(v));
                return;
            }
            v = (View) v.getParent();
        }
        tap(v);
        settle();
    }


    protected static List<String> seen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
