/*
 * Drives the promo path end to end: a signed-in user opens a course community catalog, taps a
 * course and lands on the promo player, which is given a media path on the server. The test feeds
 * the player a fake 12-second clip, raises the video surface by hand, lets two seconds pass, then
 * checks the duration label and that sharing opens a popup.
 */
package com.kk.user.course;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.course.online.view.ExclusiveCommunityActivity;
import com.kk.user.presentation.course.online.view.PromoPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A catalog course with a video opens the promo player, which plays it from the server. */
public class PromoVideoTest extends CourseTest {

    @Test
    public void watchAPromoVideo() {
        // What the device's decoder reports for the promo: a 12 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        Activity main = signIn();
        ExclusiveCommunityActivity.startExclusiveActivity(main, "核心力量", "2");
        Activity catalog = next();
        tap(root(catalog), "腹部核心训练");
        Activity a = next();
        assertEquals(PromoPlayerActivity.class, a.getClass());
        assertTrue(a.getIntent().getStringExtra("path").endsWith("/media/promo.mp4"));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.player_surface_view)).getFakeSurfaceHolder();
        // Robolectric's fake surface holder never fires its callbacks by itself, so the test calls
        // surfaceCreated on each one. Looping over a copy keeps a callback that adds or removes
        // listeners from breaking the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        pass(Duration.ofSeconds(2));
        String duration = ((TextView) a.findViewById(R.id.network_player_duration_text)).getText().toString();
        // With 12000 ms reported by the media info provider, the label should end in 12 once the
        // player has prepared and shown the clip's length.
        assertTrue(duration, duration.endsWith("12"));
        click(a, R.id.share_promo);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
