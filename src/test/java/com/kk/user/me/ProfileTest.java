/*
 * Edits the information screen opened from the me tab's avatar and checks what reaches the server
 * profile. This covers the nickname with its no-space rule, a region picked over three list
 * levels, and sex and height from dialogs. Avatars come either from the album picker or from the
 * camera followed by the system crop. The album test writes a JPEG and registers it with album
 * before any screen opens; the camera test answers the camera and crop intents itself through the
 * activity's shadow. The report test follows the latest physical report to a page served by the
 * test server.
 */
package com.kk.user.me;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.kk.user.R;
import com.kk.user.presentation.me.view.MyInformationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My information: nickname and the latest physical report. */
public class ProfileTest extends MeAppTest {

    @Test
    public void nicknameIsCheckedSavedAndShownOnTheMeTab() {
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        assertEquals(MyInformationActivity.class, info.getClass());
        click(info, R.id.item_name);
        Dialog picker = lastDialog();
        ((TextView) picker.findViewById(R.id.et_chat_input)).setText("小 明");
        tap(picker.findViewById(R.id.tv_dialog_nickname_ok));
        assertToast("昵称不能有空格");
        // tap, unlike click, does not wait out the app's 500 ms double-tap guard, so the test
        // sleeps past it before the second tap.
        sleep(520);
        ((TextView) picker.findViewById(R.id.et_chat_input)).setText("燃脂达人");
        tap(picker.findViewById(R.id.tv_dialog_nickname_ok));
        settle();
        // The saved name is read back from the server's profile, not from the screen.
        assertEquals("燃脂达人", me.profile.get("name").getAsString());
        assertTrue(seen(info).toString(), seen(info).contains("燃脂达人"));
    }

    @Test
    public void regionPickedFromTheListIsSaved() {
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        click(info, R.id.item_region);
        Activity region = next();
        clickText(region, "浙江省");
        clickText(region, "杭州市");
        clickText(region, "上城区");
        // Picking the third level ends the choice and finishes the region screen.
        assertTrue(region.isFinishing());
        assertEquals("浙江省", me.profile.get("province").getAsString());
        // Only the start of the city is checked, so any text the app stores after 杭州市 is allowed.
        assertTrue(me.profile.get("city").getAsString().startsWith("杭州市"));
    }

    @Test
    public void latestPhysicalReportOpensItsPage() throws Exception {
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        click(info, R.id.item_report);
        // type=0 is the query the report row sends.
        assertTrue(server.log().contains("GET lastphysicalreport?type=0"));
        assertTrue(String.valueOf(nextStarted()), nextStarted().endsWith("KKWebViewActivity"));
        String url = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("url");
        // Because the url starts with the server url, page can fetch the report from the test
        // server.
        assertTrue(url, url.startsWith(server.url()));
        assertTrue(page(url).contains("体测报告 2026-11</h3><p>体测日期 2026-11-20</p><p>体重 61.8kg</p><p>体脂率 23.5%</p><p>BMI 22.1</p><p>肌肉量 44.6kg"));
    }

    @Test
    public void avatarPickedFromThePhotosIsUploaded() throws Exception {
        java.io.File photo = new java.io.File(app.getFilesDir(), "IMG_0001.jpg");
        // This 64 × 64 JPEG in the files dir is the one photo the album offers.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFFFF6E1E);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        album(photo.getPath());

        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        click(info, R.id.ll_photo);
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) lastDialog();
        // Row 1 of the choice dialog opens the photo picker; row 0 opens the camera, as the next
        // test shows.
        tapRow(choice.getListView(), 1);
        settle();
        Activity picker = next();
        androidx.recyclerview.widget.RecyclerView photos = picker.findViewById(R.id.rv_photos);
        // The picker fills its list asynchronously, so the test waits until at least one photo is
        // there.
        waitFor(() -> photos.getAdapter().getItemCount() > 0);
        settle();
        tap(photos.getChildAt(0));
        clickText(picker, picker.getString(R.string.photo_picker_done, 1, 1));
        settle();
        // Matching the uploaded byte count to the file's length shows the photo was sent
        // unchanged.
        assertEquals(photo.length(), server.module(com.kk.server.StartApi.class).avatars.get(me.uuid).length);
        assertTrue(me.profile.get("headimgurl").getAsString().contains("kas/avatar?u="));
        assertToast(info.getString(R.string.avatar_change_tips));
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        // as on a phone, the shared Pictures folder lies in the shared storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        click(info, R.id.ll_photo);
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) lastDialog();
        tapRow(choice.getListView(), 0);
        settle();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(info);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        // The camera is started for a result, so its intent is taken from the information
        // activity's shadow.
        assertEquals("com.kk.media.PicturesActivity", camera.intent.getComponent().getClassName());
        // the camera is a device: the test hands back the photo it took
        java.io.File photo = new java.io.File(app.getCacheDir(), "shot.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's answer carries the photo's path in the path extra.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new android.content.Intent().putExtra("path", photo.getPath()));
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // so is the system's crop screen: it writes the square crop to the output it was given
        android.net.Uri output = crop.intent.getParcelableExtra("output");
        java.io.ByteArrayOutputStream cropped = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(50, 50, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, cropped);
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
            cropped.writeTo(out);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new android.content.Intent());
        settle();
        // The uploaded bytes equal the cropped ones exactly, so the app sends the crop output and
        // not the 80 × 60 shot.
        org.junit.Assert.assertArrayEquals(cropped.toByteArray(), server.module(com.kk.server.StartApi.class).avatars.get(me.uuid));
        assertToast(info.getString(R.string.avatar_change_tips));
    }

    @Test
    public void sexAndHeightArePickedAndSaved() {
        Activity main = meTab();
        click(main, R.id.m_iv_avatar);
        Activity info = next();
        click(info, R.id.item_sex);
        // Row 1 of the sex dialog is saved as "2".
        tapRow(((androidx.appcompat.app.AlertDialog) lastDialog()).getListView(), 1);
        settle();
        assertEquals("2", me.profile.get("sex").getAsString());
        click(info, R.id.item_height);
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) lastDialog();
        com.kk.user.widget.CustomerWheelView wheel = viewOf(picker.getWindow().getDecorView(), com.kk.user.widget.CustomerWheelView.class);
        // Wheel index 78 is saved as height 178, checked below on the profile and through
        // height_value on screen.
        wheel.setSeletion(78);
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        settle();
        assertToast("资料已完善");
        assertEquals(178, me.profile.get("height").getAsDouble(), 0);
        assertTrue(seen(info).toString(), seen(info).contains(info.getString(R.string.height_value, "178")));
    }
}
