/*
 * Opens the recommended-gyms list with one hand-built gym and checks both ways out of a row.
 * Tapping the gym's name starts the gym detail screen, while tapping the row itself posts an
 * EventBus message that carries the chosen gym and finishes the list.
 */
package com.kk.user.course;

import android.app.Activity;
import android.content.Intent;

import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.view.GymDetailActivity;
import com.kk.user.presentation.course.offline.view.RecommendGymsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommended gyms a course page hands on: detail, or picking one. */
public class RecommendGymsTest extends CourseTest {

    @Test
    public void pickARecommendedGym() {
        Activity main = signIn();
        GymsEntity gym = new GymsEntity();
        gym.id = 1;
        gym.name = "国贸店";
        gym.location = "朝阳区建国门外大街1号";
        gym.distance_show = "1.2km";
        List<GymsEntity> gyms = new ArrayList<>();
        gyms.add(gym);
        // The list is handed in directly, so no server reply feeds it and only this one gym can
        // appear.
        RecommendGymsActivity.startRecommendGymsActivity(main, gyms, true);
        Activity a = next();
        assertTrue(texts(root(a)).toString(), texts(root(a)).contains("朝阳区建国门外大街1号"));
        tap(root(a), "国贸店");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GymDetailActivity.class.getName(), detail.getComponent().getClassName());

        List<EventBus.EventMessage> sent = new ArrayList<>();
        // The listener is registered only around the row tap, so sent holds just what that tap
        // posts; the first message must carry code 9 and the same gym, matched by its id of 1.
        EventBus.EventSubscriber listener = sent::add;
        EventBus.getInstance().register(listener);
        tap(a.findViewById(R.id.gym_item_layout));
        EventBus.getInstance().unRegister(listener);
        assertEquals(9, sent.get(0).code);
        assertEquals(1, ((GymsEntity) sent.get(0).data).id);
        assertTrue(a.isFinishing());
    }
}
