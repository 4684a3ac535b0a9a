/*
 * Tests the weight screens of the personal area against the test server. They cover filling the
 * body-data form with picker dialogs, how the form shows a stored target, the progress ring and
 * ranking, recording today's weight with a photo, a refused submission, and a reply that arrives
 * after the screen has closed. Most users start from userOnAPlan's profile, so the expected
 * figures are worked from its 70, 68 and 60 kg. Results of screens opened for a result are
 * delivered by hand with receiveResult, using the intent the caller started. The 550 ms sleeps
 * before clicks wait out the screens' gap between accepted taps.
 */
package com.kk.user.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.kk.server.KKServer;
import com.kk.server.StartApi;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.presentation.personal.view.DiaLogInformationActivity;
import com.kk.user.presentation.personal.view.MarkWeightActivity;
import com.kk.user.presentation.personal.view.WeightInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Body data and target weight, weight progress, and today's weight record. */
public class WeightTest extends AppTest {

    /**
     * Start 70 kg, now 68, target 60: that is 2 of 10 kg lost and 8 to go, which the progress
     * tests expect.
     */
    private KKServer.User userOnAPlan(String phone) {
        KKServer.User u = user(phone, "secret1");
        u.profile.addProperty("phase_init_weight", 70.0);
        u.profile.addProperty("weight", 68.0);
        u.profile.addProperty("target_weight", 60.0);
        return u;
    }

    /** Picks the shown value of a picker dialog with its OK button. */
    private void pick(Activity a, int id) {
        // Waits out the tap gap left by the previous click, or the click that opens the picker
        // would be ignored.
        sleep(550);
        click(a, id);
        Dialog d = lastDialog();
        // The positive button accepts whatever value the picker shows, so no wheel has to be
        // turned.
        tap(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    @Test
    public void setBodyDataAndTargetWeight() {
        KKServer.User u = user("13800138040", "secret1");
        login("13800138040", "secret1");
        // Drops activities started during login so that the peek below sees the one this screen
        // starts.
        shadowOf(app).clearNextStartedActivities();
        WeightInfoActivity info = start(WeightInfoActivity.class);
        // For a user with no body data, the info screen opens the form for a result by itself; the
        // intent is kept so the result can be returned to the screen later.
        Intent toForm = shadowOf(info).peekNextStartedActivityForResult().intent;
        DiaLogInformationActivity form = next();
        click(form, R.id.btn_next);
        // With nothing chosen yet, submitting stops at the first missing field, the birth date.
        assertEquals("请选择出生日期！", toast());
        pick(form, R.id.tv_birth);
        pick(form, R.id.tv_height);
        pick(form, R.id.tv_weight);
        pick(form, R.id.tv_target_weight);
        sleep(550);
        click(form, R.id.btn_next);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Only bounds are checked, because the values come from the pickers' defaults rather than
        // from chosen values.
        assertTrue(u.profile.get("phase_init_weight").getAsDouble() >= 25);
        assertTrue(u.profile.get("target_weight").getAsDouble() > 0);
        // Handing the form's result back makes the info screen load weight info again.
        shadowOf(info).receiveResult(toForm, Activity.RESULT_OK, null);
        settle();
        assertTrue(server.log().contains("GET userweightinfo"));
    }

    @Test
    public void aTargetKeptAsKilosToLoseIsShownAsTheWeightToReach() {
        KKServer.User u = userOnAPlan("13800138044");
        // A target of 5 with a weight of 70 is read as 5 kg to lose, so the form shows 70 − 5 =
        // 65.0.
        u.profile.addProperty("weight", 70.0);
        u.profile.addProperty("target_weight", 5.0);
        login("13800138044", "secret1");
        DiaLogInformationActivity form = start(DiaLogInformationActivity.class);
        assertEquals("65.0", ((android.widget.TextView) form.findViewById(R.id.tv_target_weight)).getText().toString());
    }

    @Test
    public void seeWeightProgressAndResetTheTarget() {
        userOnAPlan("13800138041");
        KKServer.User other = userOnAPlan("13800138043");
        other.profile.addProperty("name", "王大力");
        // The other user's recorded weight of 66 is 4 kg below their start, which puts them in the
        // ranking.
        server.module(StartApi.class).weights.put(other.uuid, new java.util.ArrayList<>(java.util.Collections.singletonList(new double[]{66.0, 0})));
        login("13800138041", "secret1");
        WeightInfoActivity info = start(WeightInfoActivity.class);
        // The ring shows the fifth of the way from 70 to 60 kg; the ranking row names the one who lost.
        assertEquals(20, ((com.kk.user.widget.CircleProgressBarView) seen(info.findViewById(R.id.roundProgressBar))).getProgress(), 0.5);
        // The first child of the ranking layout is the top row.
        android.widget.TextView name = ((android.view.ViewGroup) info.findViewById(R.id.layout_rank)).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("王大力", name.getText().toString());
        // The line count needs a measured layout, which seen() gives; one line means the name is
        // not wrapped.
        assertEquals(1, ((android.widget.TextView) seen(name)).getLayout().getLineCount());
        // each label is read with its own number
        String seen = String.join(" ", texts(info.getWindow().getDecorView()));
        // The distance 8.0 is 68 − 60. Joining the texts in screen order checks that each label
        // sits next to its own value.
        assertTrue(seen, seen.contains("当前体重(公斤) 68.0 目标体重(kg) 60.0 距目标(公斤) 8.0 重设目标 "));
        click(info, R.id.setting_target);
        // Resetting the target reopens the same body-data form.
        assertEquals(DiaLogInformationActivity.class.getName(), nextStarted());
    }

    @Test
    public void recordTodaysWeightAndShare() throws Exception {
        KKServer.User u = userOnAPlan("13800138042");
        login("13800138042", "secret1");
        shadowOf(app).clearNextStartedActivities();
        WeightInfoActivity info = start(WeightInfoActivity.class);
        click(info, R.id.iv_record_weight);
        // Kept so the mark screen's result can be handed back to the info screen at the end.
        Intent toMark = shadowOf(info).peekNextStartedActivityForResult().intent;
        MarkWeightActivity mark = next();
        // A photo taken with the camera is shown and removed again.
        click(mark, R.id.iv_my_avatar_click);
        // Row 0 of the photo dialog is taken as the camera choice, whose request is caught just
        // below.
        tapRow(((androidx.appcompat.app.AlertDialog) lastDialog()).getListView(), 0);
        ShadowActivity.IntentForResult camera = shadowOf(mark).getNextStartedActivityForResult();
        // A real 80×60 JPEG is written so the screen can decode the file at the path it is given.
        java.io.File photo = new java.io.File(app.getCacheDir(), "scale.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file path goes back under the "path" extra, where the screen reads the photo from.
        shadowOf(mark).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        settle();
        seen(mark.findViewById(R.id.iv_my_avatar));
        sleep(550); // the screen's guard against double taps
        click(mark, R.id.iv_deleteAvatar);
        assertEquals(android.view.View.GONE, mark.findViewById(R.id.iv_my_avatar).getVisibility());
        seen(mark.findViewById(R.id.iv_my_avatar_click));
        sleep(550);
        click(mark, R.id.btn_confirm);
        assertEquals("记录体重 积分+10", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(mark).getResultCode());
        // The wheel was not moved, so the stored weight is the profile's current 68.
        assertEquals(68.0, server.module(StartApi.class).weights.get(u.uuid).get(0)[0], 0.01);
        // The server credits the same 10 points the toast announces.
        assertEquals(10, u.profile.get("points").getAsInt());
        // The loads are counted before the result is returned, so the reload it triggers shows as
        // exactly one more.
        long loads = server.log().stream().filter("GET userweightinfo"::equals).count();
        shadowOf(info).receiveResult(toMark, Activity.RESULT_OK, shadowOf(mark).getResultIntent());
        settle();
        assertEquals(loads + 1, server.log().stream().filter("GET userweightinfo"::equals).count());
        // After the reload the info screen offers a share dialog.
        List<String> share = texts(lastDialog().getWindow().getDecorView());
        assertTrue(share.toString(), share.contains("分享朋友圈"));
    }

    /** Taps the wheel below its middle, as a finger steps it one value up, and lets it turn. */
    private void stepUp(android.widget.NumberPicker wheel) {
        seen(wheel);
        long t = android.os.SystemClock.uptimeMillis();
        // The finger lands at five sixths of the height, below the middle. Up follows down within
        // 10 ms, which makes it a tap, and 800 ms of frames let the wheel finish turning.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() * 5 / 6f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        frames(wheel.getRootView(), Duration.ofMillis(800));
    }

    @Test
    public void aWeightTheServerRefusesIsNotKeptOnThePhone() {
        userOnAPlan("13800138045");
        login("13800138045", "secret1");
        // The submit endpoint is made to fail with this message for this test only.
        server.on("topicpublishv3", r -> StartApi.submit(false, "今天已记录过体重"));
        MarkWeightActivity mark = start(MarkWeightActivity.class);
        android.view.ViewGroup wheels = (android.view.ViewGroup) ((android.view.ViewGroup) mark.findViewById(R.id.ll_weight_select)).getChildAt(0);
        // Moves the first wheel one step so that the weight sent differs from the stored 68.0.
        stepUp((android.widget.NumberPicker) wheels.getChildAt(0));
        sleep(550);
        click(mark, R.id.btn_confirm);
        assertEquals("今天已记录过体重", toast());
        // After the refusal, the locally stored weight still reads the old value.
        assertEquals("68.0", com.kk.user.event.UserProfileStore.getWeight());
    }

    @Test
    public void aWeightInfoAnsweredAfterTheScreenClosedIsDropped() {
        userOnAPlan("13800138046");
        login("13800138046", "secret1");
        org.robolectric.android.controller.ActivityController<WeightInfoActivity> c;
        synchronized (server) { // the server answers only after the screen is gone
            // Setup through destroy all happen while the server's lock is held, and settle() below
            // runs only after the lock is released.
            c = org.robolectric.Robolectric.buildActivity(WeightInfoActivity.class).setup();
            c.pause().stop().destroy();
        }
        android.widget.TextView weight = c.get().findViewById(R.id.tv_weight);
        settle();
        // The late reply must not be written into the destroyed screen's views.
        assertNotEquals("68.0", weight.getText().toString());
    }
}
