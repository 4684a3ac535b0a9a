/*
 * Drives the gym screens for a signed-in user: the all-gyms list with its city and gym counts, a
 * gym's detail leading to a coach's detail, the map screen in picking and browsing modes, and the
 * clustered gym map. Each test reaches a screen by a click or by the activity's own start method,
 * takes the started activity with next() and reads its texts. Results that leave a screen are read
 * either as the next started intent from the application's shadow, or as EventBus messages caught
 * by a listener registered only around the one call.
 */
package com.kk.user.course;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.kk.device.MapEngine;
import com.kk.user.R;
import com.kk.user.course.custom.cluster.Cluster;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.CoachDetailActivity;
import com.kk.user.presentation.course.offline.view.CourseMapNewActivity;
import com.kk.user.presentation.course.offline.view.CourseMapActivity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.course.offline.view.ShowAllGymActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gyms by city and on a map, a gym's detail with its coaches, and a coach. */
public class GymTest extends CourseTest {

    @Test
    public void browseAllGyms() {
        // 首页 → 全部门店
        Activity main = signIn();
        click(main, R.id.experience_pic);
        Activity a = next();
        assertEquals(ShowAllGymActivity.class, a.getClass());
        // noFix() runs before the texts are read, so the list is drawn with no location; the km
        // check below depends on that.
        noFix();
        List<String> shown = texts(root(a));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("全部门店", "2座城市", "3家门店", "北京", "国贸店")));
        // without a fix no distance is shown
        assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("km")));
        tap(root(a), "国贸店");
        // The tap only starts GymDetailActivity, so the intent is read from the shadow rather than
        // taken with next(); the row "国贸店" carries gym_id "1".
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GymDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("gym_id"));
    }

    @Test
    public void gymDetailThenCoachDetail() {
        Activity main = signIn();
        GymDetailActivity.startGymDetailActivity(main, "1");
        Activity gym = next();
        noFix();
        List<String> shown = texts(root(gym));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("国贸店", "朝阳区建国门外大街1号", "李强", "王芳")));
        tap(root(gym), "李强");
        Activity coach = next();
        assertEquals(CoachDetailActivity.class, coach.getClass());
        shown = texts(root(coach));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李强", "国家级健身教练，擅长减脂塑形", "减脂12")));
        // The coach detail is fetched with coachID 101, so the tapped row "李强" hands its coach's
        // id on to the detail screen.
        assertTrue(server.log().contains("GET coachdetail?coachID=101"));
    }

    @Test
    public void coachDetailWithoutACoachSaysSo() {
        signIn();
        // Started with no extras, the coach screen has no coach to load and answers only with the
        // toast.
        start(CoachDetailActivity.class);
        assertEquals("数据错误", toast());
    }

    /** The marker AMap's map hands the app for a tapped gym; the map engine itself needs OpenGL. */
    private static Marker marker(String title) {
        // The dynamic proxy answers getTitle with the given title and every other IMarker call
        // with null; the info-window handler then finds the gym by that title alone.
        return new Marker((IMarker) Proxy.newProxyInstance(IMarker.class.getClassLoader(), new Class<?>[]{IMarker.class},
                (proxy, method, args) -> method.getName().equals("getTitle") ? title : null));
    }

    @Test
    public void seeGymsOnAMapThenPickOne() {
        Activity main = signIn();
        CourseMapActivity.startCourseMapActivity(main, "国贸店", true, true);
        CourseMapActivity a = next();
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("GET gymlist")));
        List<EventBus.EventMessage> sent = new ArrayList<>();
        EventBus.EventSubscriber listener = sent::add;
        // The listener is registered only around onInfoWindowClick, so sent holds just what that
        // call posts; sent.get(0) needs at least one message.
        EventBus.getInstance().register(listener);
        a.onInfoWindowClick(marker("中关村店"));
        EventBus.getInstance().unRegister(listener);
        // In picking mode the tap posts code 9 carrying the tapped gym's GymsEntity, here "中关村店"
        // with id 2, and finishes the map screen.
        assertEquals(9, sent.get(0).code);
        assertEquals(2, ((GymsEntity) sent.get(0).data).id);
        assertTrue(a.isFinishing());

        // Without select mode, the gym's window opens its detail.
        CourseMapActivity.startCourseMapActivity(main);
        CourseMapActivity browse = next();
        browse.onInfoWindowClick(marker("徐家汇店"));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GymDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("gym_id"));
    }

    @Test
    @Config(shadows = MapEngine.class)
    public void gymClusterMapShowsTheGymsAndATappedGymsWindow() {
        signIn();
        // The clustered map is reached from the all-gyms list through its course_view_map text,
        // after noFix().
        Activity all = start(ShowAllGymActivity.class);
        noFix();
        tap(root(all), all.getString(com.kk.user.R.string.course_view_map));
        CourseMapNewActivity map = next();
        settle();
        // MapEngine is the shadow @Config installs over the MapView's map; Shadow.extract gets it
        // from getMap(), and load() runs before the markers are counted.
        MapEngine engine = Shadow.extract(viewOf(root(map), MapView.class).getMap());
        engine.load();
        // At the map's scale the gyms lie farther apart than a cluster's radius: one marker each.
        assertEquals(3, engine.markers.size());
        Marker shanghai = null;
        for (Marker m : engine.markers) {
            // Each marker's object is a Cluster; the loop keeps the one titled "上海", which must
            // exist or tapMarker gets null.
            if ("上海".equals(((Cluster) m.getObject()).getTitle())) {
                shanghai = m;
            }
        }
        engine.tapMarker(shanghai);
        // tapMarker fills engine.infoWindow, whose texts name the gym and address inside that
        // cluster.
        List<String> shown = texts(engine.infoWindow);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("徐家汇店", "徐汇区虹桥路1号")));
        assertEquals(4, engine.markers.size()); // the selected gym's own marker
    }
}
