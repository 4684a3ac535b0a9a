package com.kk.user.equip;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.clj.fastble.BleManager;
import com.kk.ble_service.BleServiceManager;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.utils.SportDataManager;

import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of part equip's tests: each test is a fresh app process, so the Bluetooth singletons and
 * SportDataManager start anew as KKApplication starts them; the phone's Bluetooth is on and its
 * location provider too.
 */
public abstract class EquipTest extends AppTest {

    @Before
    public void freshBluetooth() throws Exception {
        for (Class<?> c : new Class<?>[]{BleManager.class, BleServiceManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field data = SportDataManager.class.getDeclaredField("mInstance");
        data.setAccessible(true);
        data.set(null, null);
        BleServiceManager.get().initBLE(app, false);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Signs in and opens 我的设备 from the home menu. */
    protected Activity equipHome(String phone) {
        Activity main = login(phone, "secret1");
        click(main, R.id.ivMenu_home);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.main_menu_equip));
        settle();
        return next();
    }

    /** Taps the left knee pad's place on 我的设备, lets the search run and taps the pad found; returns the search screen. */
    protected Activity pickLeftPad(Activity home, String mac) {
        click(home, R.id.cv_left_knee);
        Activity search = next();
        pass(Duration.ofSeconds(6));
        tapText(search.getWindow().getDecorView(), "MAC: " + mac);
        return search;
    }

    /** Lets time pass, on the main looper's clock and the device's, until the condition holds. */
    protected void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
        settle();
    }

    /** Hands the callee's result back to the activity that started it for a result. */
    protected void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** The first view in the tree that matches. */
    protected static View find(View v, java.util.function.Predicate<View> match) {
        if (match.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), match);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
