package com.kk.user.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.kk.server.KKServer;
import com.kk.user.AppTest;
import com.kk.user.R;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part store's helpers: a signed-in user with points, the store tab, and taps on what a person reads. */
public abstract class StoreAppTest extends AppTest {

    /** Signs in a user with the given points and returns MainActivity. */
    protected Activity signedIn(String phone, int points) {
        KKServer.User u = user(phone, "secret1");
        u.profile.addProperty("points", points);
        return login(phone, "secret1");
    }

    /** Taps the store tab of MainActivity and lets the course list load. */
    protected void openStoreTab(Activity main) {
        TabHost tabs = main.findViewById(R.id.tabhost);
        tap(tabs.getTabWidget().getChildTabViewAt(2));
        pass(Duration.ofMillis(600));
    }

    /** Taps the store page's title and waits while the pager slides to it. */
    protected void storePage(Activity main, String title) {
        tapText(main.findViewById(R.id.vp_indicator), title);
        frames(main.getWindow().getDecorView(), Duration.ofMillis(600));
    }

    /** Taps the view that shows the text (or its nearest clickable parent). */
    protected void tap(View root, String text) {
        tapText(root, text);
    }

    protected void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    protected void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the first page of a banner once its picture has come, as a person waits for it. Frames go
     * on while waiting: Glide starts a load only when a frame has drawn the page's picture view.
     */
    protected void tapBanner(View banner) {
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); layout(banner.getRootView()); return clickable(banner) != null && showsSomething(clickable(banner)); });
        tap(clickable(banner));
        settle();
    }


    protected static String all(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    protected static String all(Dialog d) {
        return String.join("|", texts(d.getWindow().getDecorView()));
    }
}
