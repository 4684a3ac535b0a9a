package com.kk.user.course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.kk.server.CourseApi;
import com.kk.user.location.LocationManager2;
import com.kk.user.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The course part's base: a signed-in user and taps on what a person reads. */
public abstract class CourseTest extends AppTest {
    protected static final String PHONE = "13800138000";

    private static Path card;

    /** A phone's shared storage keeps its path; the course player's folder starts empty. */
    @Before
    public void sdcard() throws IOException {
        if (card == null) {
            card = Files.createTempDirectory("kk-sdcard");
        }
        Path media = card.resolve("kkvideo");
        if (Files.exists(media)) {
            try (Stream<Path> files = Files.list(media)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    Files.delete(f);
                }
            }
        }
        Files.createDirectories(card);
        ShadowEnvironment.setExternalStorageDirectory(card);
    }

    /** What AMap's location service answers the app's listener: a fix, or error 13 (no fix) when lat is NaN. */
    protected void location(double lat, double lon, String city) {
        AMapLocation fix = new AMapLocation("gps");
        if (Double.isNaN(lat)) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        } else {
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setCity(city);
            fix.setProvince(city);
        }
        LocationManager2.getLocation().onLocationChanged(fix);
        settle();
    }

    protected void noFix() {
        location(Double.NaN, 0, null);
    }

    protected CourseApi api() {
        return server.module(CourseApi.class);
    }

    /** Signs in and returns the main screen. */
    protected Activity signIn() {
        user(PHONE, "secret1");
        return login(PHONE, "secret1");
    }

    protected String uuid() {
        return server.users.get(PHONE).uuid;
    }

    /** The shown view whose text is exactly the given one. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, or the nearest clickable view that holds it. */
    protected void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
        settle();
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
