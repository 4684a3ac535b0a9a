/*
 * Checks that a gym's detail page leads to a map of that gym and then to an installed map app. Two
 * map-app packages are installed in the shadow package manager. The user's location is fed a
 * failed fix. The gym detail page for gym "1" is opened and its navigation row tapped. On the
 * Navigation screen, the MapEngine shadow, installed by @Config, exposes the marker's info window
 * and lets the test tap it. That opens an "打开方式" chooser whose first row must start a route URI
 * carrying the gym's coordinates as the destination.
 */
package com.kk.user.equip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.kk.device.MapEngine;
import com.kk.user.R;
import com.kk.user.location.LocationManager2;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.map.Navigation;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigating to a gym: its place on the map, then the installed map apps. */
public class NavigateTest extends EquipTest {

    @Test
    @Config(shadows = MapEngine.class)
    public void navigateToAGymShowsItAndOpensTheChosenMapApp() {
        user("13800138300", "secret1");
        Activity main = login("13800138300", "secret1");
        // Both packages must be installed before the chooser is built, since its row count of 2 is
        // asserted below.
        for (String pkg : new String[]{"com.autonavi.minimap", "com.tencent.map"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        GymDetailActivity.startGymDetailActivity(main, "1");
        Activity gym = next();
        // A fix with a failure code goes through the shared LocationManager2, so this path runs
        // with no known position for the user.
        AMapLocation noFix = new AMapLocation("gps");
        noFix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        LocationManager2.getLocation().onLocationChanged(noFix);
        settle();
        click(gym, R.id.rl_navigation);
        Activity map = next();
        assertEquals(Navigation.class, map.getClass());
        MapView view = (MapView) find(map.getWindow().getDecorView(), v -> v instanceof MapView);
        // Shadow.extract returns the MapEngine shadow only because @Config replaces the map with
        // it; without the annotation this cast fails.
        MapEngine engine = Shadow.extract(view.getMap());
        List<String> seen = texts(engine.infoWindow);
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("国贸店", "朝阳区建国门外大街1号", "导航")));

        engine.tapInfoWindow();
        AlertDialog chooser = (AlertDialog) lastDialog();
        assertEquals("打开方式", shadowOf(chooser).getTitle().toString());
        assertEquals(2, chooser.getListView().getCount());
        // Rows keep the order in which the packages are offered, so row 1 is the second map app
        // and row 0, tapped next, is the first.
        assertEquals("腾讯地图", chooser.getListView().getItemAtPosition(1));
        tapRow(chooser.getListView(), 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The first map app is expected to get a route URI whose destination pair is the gym's
        // latitude and longitude.
        assertTrue(open.getDataString(), open.getDataString().startsWith("androidamap://route?"));
        assertTrue(open.getDataString().contains("dlat=39.9088&dlon=116.4597"));
    }
}
