package com.kk.user.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kk.server.HomeApi;
import com.kk.user.AppTest;
import com.kk.user.R;

import static org.junit.Assert.assertNotNull;

/** Part home's shared steps: a view by its text, a finger's tap at a place. */
public abstract class HomeTest extends AppTest {

    protected HomeApi home() {
        return server.module(HomeApi.class);
    }

    /**
     * Android resolves the web pages' implicit bind (action and package) to the app's WXShareService;
     * Robolectric answers only the intents it is told of.
     */
    protected void shareServiceBindable() {
        android.content.Intent bind = new android.content.Intent("com.kk.user.wxapi.WXShareService").setPackage(app.getPackageName());
        android.app.Service service = org.robolectric.Robolectric.buildService(com.kk.user.wxapi.WXShareService.class, bind).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName(app, com.kk.user.wxapi.WXShareService.class), service.onBind(bind));
    }

    /** The shown view whose text is the given one. */
    static View byText(View v, String text) {
        View found = viewWithText(v, text);
        assertNotNull("no view shows " + text + " in " + texts(v), found);
        return found;
    }

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** A finger taps the view, once a person can see it, at the given share of its width. */
    static void tap(View v, float across) {
        seen(v);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() * across, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
