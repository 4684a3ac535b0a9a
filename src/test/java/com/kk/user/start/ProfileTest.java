/*
 * Signs a user in through LoginActivity, picks up the profile screen that login launches, and
 * walks its steps: avatar and nickname, then sex, then fitness goal. Each test seeds the server
 * profile so that the flow reaches the step under test. Examples are an empty name for the
 * nickname step, or user_update_profile set true to get past it. step finds the visible fragment's
 * view, next taps its Next button after a pause and lets queued work run, and choose taps a radio
 * button by its tag. Assertions read the server-side profile fields that the steps are expected to
 * write.
 */
package com.kk.user.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kk.server.KKServer;
import com.kk.server.StartApi;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.common.photopicker.PhotoPickerActivity;
import com.kk.user.AppTest;
import com.kk.user.R;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.view.LoginActivity;
import com.kk.user.presentation.personal.view.PersonInfoActivity;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after sign-in: nickname, sex, fitness goal. */
public class ProfileTest extends AppTest {

    /** The step of PersonInfoActivity that shows now. */
    private static View step(FragmentActivity a) {
        // The last visible fragment wins; null comes back when none is visible.
        View shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /** Signs in through LoginActivity and opens the profile step that the app started beside the main screen. */
    private FragmentActivity loginToInfo(String phone) {
        Activity login = start(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "secret1");
        click(login, R.id.bt_login);
        Intent info = null;
        // Drains every queued started activity and keeps the last PersonInfoActivity intent; if
        // none was started, info stays null.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (PersonInfoActivity.class.getName().equals(i.getComponent().getClassName())) {
                info = i;
            }
        }
        return start(info);
    }

    /** A photo in the phone's gallery, as the picker hands it on. */
    private String photo() throws IOException {
        // A 40 by 40 RGB image whose top-left 20 by 20 square is filled, written as a JPEG under
        // the app's external DCIM folder.
        BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(0, 0, 20, 20);
        File f = new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "me.jpg");
        // The DCIM folder may not exist yet, so it is created before writing.
        f.getParentFile().mkdirs();
        ImageIO.write(img, "jpg", f);
        return f.getAbsolutePath();
    }

    private void next(FragmentActivity a) {
        // A 550 ms pause comes before each tap of Next.
        sleep(550);
        tap(step(a).findViewById(R.id.btn_next));
        settle();
    }

    private void choose(FragmentActivity a, String tag) {
        RadioGroup group = step(a).findViewById(R.id.RadioGroup);
        tap(group.findViewWithTag(tag));
    }

    @Test
    public void completeProfileAvatarAndNickname() throws IOException {
        KKServer.User u = user("13800138060", "secret1");
        u.profile.addProperty("name", "");
        FragmentActivity info = loginToInfo("13800138060");
        tap(step(info).findViewById(R.id.iv_head));
        assertEquals(PhotoPickerActivity.class.getName(), nextStarted());
        // Event code 12 with a one-element list holding the photo path is what the step is
        // expected to take as the chosen avatar.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(12, Collections.singletonList(photo())));
        settle();
        assertEquals("头像修改成功", toast());
        assertTrue(server.module(StartApi.class).avatars.get(u.uuid).length > 0);
        // The locally stored header URL must match the headimgurl the server now holds.
        assertEquals(u.profile.get("headimgurl").getAsString(), UserProfileStore.getHeaderUrl());
        next(info);
        // The seeded empty name, with nothing typed yet, keeps the step from advancing.
        assertEquals("请输入昵称", toast());
        ((EditText) step(info).findViewById(R.id.et_nickname)).setText("跑步的猫");
        next(info);
        assertEquals("跑步的猫", u.profile.get("name").getAsString());
        assertTrue(u.profile.get("user_update_profile").getAsBoolean());
        // A RadioGroup in the visible step shows that the flow moved on to the sex choice.
        assertTrue(step(info).findViewById(R.id.RadioGroup) != null);
    }

    @Test
    public void completeProfileSex() {
        KKServer.User u = user("13800138061", "secret1");
        // Sex 0 counts as not chosen, and user_update_profile true skips the nickname step, so the
        // first Next must be refused.
        u.profile.addProperty("sex", "0");
        u.profile.addProperty("user_update_profile", true);
        FragmentActivity info = loginToInfo("13800138061");
        next(info);
        assertEquals("请选择性别!", toast());
        choose(info, "2");
        next(info);
        assertEquals("2", u.profile.get("sex").getAsString());
    }

    @Test
    public void completeProfileFitnessGoal() {
        KKServer.User u = user("13800138062", "secret1");
        // A target_type of 0 counts as no goal chosen, so the first Next must be refused with the
        // goal toast.
        u.profile.addProperty("target_type", 0);
        u.profile.addProperty("user_update_profile", true);
        FragmentActivity info = loginToInfo("13800138062");
        next(info);
        assertEquals("请选择健身目标!", toast());
        choose(info, "3");
        next(info);
        assertEquals(3, u.profile.get("target_type").getAsInt());
        // Finishing the goal step must open the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
