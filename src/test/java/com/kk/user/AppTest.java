package com.kk.user;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.http.core.HttpConfig;
import com.kk.server.KKServer;
import com.kk.sport.services.KKBleService;
import com.kk.user.host.DeviceAlbum;
import com.kk.user.host.KKTestRunner;
import com.kk.user.core.service.KKPushService;
import com.kk.user.wxapi.WXShareService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' shared setup: the server replacement (fresh store for every test) and the host's part
 * that Robolectric lacks: granted permissions, Bluetooth LE present, binders of the app's own
 * services. Helpers drive the screens as a person does and run the main looper until the server
 * has answered.
 */
@RunWith(KKTestRunner.class)
public abstract class AppTest {
    protected static final KKServer server = KKServer.get();
    protected Application app;
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;

    @Before
    public void setUpHost() throws Exception {
        server.reset();
        HttpConfig.getInstance().clearCookie();
        app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            host.grantPermissions(info.requestedPermissions);
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        forgetFileProviderRoots();
        forgetLoadingDialog();
        com.kk.user.event.UserProfileStore.clear();
        bindable(KKPushService.class, new Intent(app, KKPushService.class));
        bindable(WXShareService.class, new Intent("com.kk.user.wxapi.WXShareService").setPackage(app.getPackageName()));
        bindable(KKBleService.class, new Intent(app, KKBleService.class));
    }

    /** FileProvider keeps the roots it read in a static cache, and every test has other directories. */
    private static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A device starts each run in a new process; here an earlier test's loading dialog stays in LoadingDialogUtils (and its profile in UserProfileStore). */
    private static void forgetLoadingDialog() throws Exception {
        java.lang.reflect.Field dialog = com.kk.user.utils.LoadingDialogUtils.class.getDeclaredField("loadingDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        com.kk.user.utils.LoadingDialogUtils.isLoading = false;
    }

    /** The host answers bindService(intent) for the app's own service with the binder the service gives. */
    private void bindable(Class<? extends Service> type, Intent intent) {
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    /** Puts the pictures in the device's media store, where the photo pickers look. */
    protected static void album(String... paths) {
        DeviceAlbum.paths.clear();
        DeviceAlbum.paths.addAll(java.util.Arrays.asList(paths));
        Robolectric.setupContentProvider(DeviceAlbum.class, "media");
    }

    /** A user the server knows, with profile fields filled as the base-info screens would. */
    protected KKServer.User user(String phone, String password) {
        KKServer.User u = server.addUser(phone, password);
        u.profile.addProperty("name", "小明");
        u.profile.addProperty("sex", "1");
        u.profile.addProperty("target_type", 1);
        u.profile.addProperty("user_update_profile", true);
        return u;
    }

    /** Signs in through LoginActivity as a person does, and returns the MainActivity it opens. */
    protected Activity login(String phone, String password) {
        Activity login = start(com.kk.user.presentation.login.view.LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.bt_login);
        settle();
        return next();
    }

    /** Signs in and taps the home banner at the given place, swiped to; returns what it opened. */
    protected Activity banner(String phone, int index) {
        Activity main = login(phone, "secret1");
        androidx.viewpager.widget.ViewPager pager = viewOf(main.findViewById(R.id.kkAdvertisingFrame), androidx.viewpager.widget.ViewPager.class);
        pager.setCurrentItem(index, false);
        settle();
        View page = (View) pager.getAdapter().instantiateItem(pager, index);
        waitFor(() -> { layout(page.getRootView()); return showsSomething(page); }); // a person waits for its picture
        tap(page);
        return next();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c.get();
    }

    /** The text that the server replacement serves at the address. */
    protected static String page(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Opens the activity that the app asked to start last, as Android would; those asked for before it are dropped. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        assertNotNull("no activity was started; last toast: " + toast() + "; requests: " + server.log(), intent);
        return start(intent);
    }

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class of the activity that the app started last, without opening it. */
    protected String nextStarted() {
        Intent intent = shadowOf(app).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    protected void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        tap(v);
    }

    /** Taps the view as a finger does, once {@link #seen} finds that a person can (a switch or radio button needs no listener of its own). */
    protected void tap(View v) {
        assertTrue(where(seen(v)) + " is not enabled", v.isEnabled());
        assertTrue(where(v) + " takes no tap", v.performClick() || v instanceof CompoundButton);
        settle();
    }

    /**
     * Taps the list's row at the position, scrolled into view as a finger scrolls. As under a finger,
     * the deepest clickable view at the row's middle takes the tap where it has its own listener
     * (the row itself may have one); else the list's item click does.
     */
    protected void tapRow(AdapterView<?> list, int position) {
        list.setSelection(position);
        View row = null;
        for (int i = 0; i < 3 && row == null; i++) {
            layout(list.getRootView());
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        assertNotNull("row " + position + " of " + where(list) + " is not drawn", row);
        View hit = under(seen(row), row.getWidth() / 2, row.getHeight() / 2);
        if (hit != null && hit.hasOnClickListeners()) {
            tap(hit);
            return;
        }
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** The deepest clickable view shown at x,y of the view (its own coordinates), as a touch there finds it; null if none. */
    private static View under(View v, int x, int y) {
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) {
                View hit = under(c, x - c.getLeft() + c.getScrollX(), y - c.getTop() + c.getScrollY());
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    /** Taps the list's row at the position, scrolled into view as a finger scrolls. */
    protected void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list.getRootView());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of " + where(list) + " is not drawn", row);
        tap(row.itemView);
    }

    /**
     * Fails unless a person can see the view and tap it: it and its parents shown, wider and higher
     * than 0 px, inside its window once its scrolling parents have brought it into view (as a finger
     * scrolls), and showing a word or a picture (itself or a child).
     */
    protected static View seen(View v) {
        assertNotNull("no view", v);
        layout(v.getRootView());
        assertTrue(where(v) + " is not shown", v.isShown());
        assertTrue(where(v) + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        layout(v.getRootView());
        Rect r = new Rect();
        assertTrue(where(v) + " lies outside its window", v.getGlobalVisibleRect(r) && !r.isEmpty());
        assertTrue(where(v) + " shows no word or picture", showsSomething(v));
        return v;
    }

    /** Lays the window out as its next frame would. */
    protected static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
    }

    protected static boolean showsSomething(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v.getBackground() != null && !(v.getBackground() instanceof ColorDrawable)
                || !(v instanceof ViewGroup) && !v.getClass().getName().startsWith("android")) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view's id, type, place in its window and size, for a failure. */
    protected static String where(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String id = "";
        try {
            id = v.getResources().getResourceEntryName(v.getId()) + " ";
        } catch (RuntimeException noName) {
            // a view with no id or a generated one
        }
        return id + v.getClass().getSimpleName() + " at " + at[0] + "," + at[1] + " (" + v.getWidth() + "x" + v.getHeight() + ")";
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the app's requests are answered and nothing more is queued now. */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            main.idle();
            runStartedServices();
            boolean busy = server.busy() || HttpConfig.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy || !main.isIdle() ? 0 : quiet + 1;
            sleep(10);
        }
    }

    /** Creates each service the app started (once, as Android does) and hands it the start intent. */
    private void runStartedServices() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) {
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> c = services.get(type);
                if (c == null) {
                    c = Robolectric.buildService(type, i).create();
                    services.put(type, c);
                }
                c.withIntent(i).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the display draw the window's frames for the given time, so that a pager slides to the page a tap chose. */
    protected void frames(View root, Duration time) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
        settle();
    }

    /**
     * Pulls the list down from its top as a finger does and lets go, then lets the spinner slide in.
     * Robolectric runs the spinner's slide but never tells the view that it ended, which is when
     * SwipeRefreshLayout starts the refresh, so the frame that ends it is told here.
     */
    protected void pullDown(android.view.ViewGroup list) throws Exception {
        seen(list);
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int y = 100; y <= 600; y += 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 650, android.view.MotionEvent.ACTION_UP, 200, 600, 0));
        frames(list.getRootView(), Duration.ofMillis(600));
        View spinner = ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1);
        assertNull(spinner.getAnimation());
        java.lang.reflect.Method ended = spinner.getClass().getMethod("onAnimationEnd");
        ended.setAccessible(true);
        ended.invoke(spinner);
        settle();
    }

    /** Lets the given time pass on the main looper (delayed posts), settling the requests it makes. */
    protected void pass(Duration time) {
        long steps = Math.max(1, time.toMillis() / 250);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time.toMillis() / steps));
            settle();
        }
    }

    /** Runs the main looper until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** The dialog shown last. */
    protected static Dialog lastDialog() {
        List<Dialog> shown = dialogs();
        assertTrue("no dialog", !shown.isEmpty());
        return shown.get(shown.size() - 1);
    }

    /** Taps the view that shows the text, or its nearest clickable parent, as a finger on the text would. */
    protected void tapText(View root, String text) {
        View v = viewWithText(root, text);
        assertTrue("no text " + text + " in " + texts(root), v != null);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The dialogs showing now. */
    protected static List<Dialog> dialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    /** The first view of the tree of the given type. */
    protected static <T> T viewOf(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = viewOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view of the tree that shows the text. */
    protected static View viewWithText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = viewWithText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The texts a person sees in the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t == null || t.length() == 0) {
                t = ((TextView) v).getHint();
            }
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
