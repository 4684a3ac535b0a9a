/*
 * Drives the weight-loss contest page against the test server. Each test seeds the user's course
 * packages, opens the page, and then checks both the views and what the server stored. openContest
 * is the shared entry. It resets notices and packages before the banner tap, so each case starts
 * from the class counts it passes in. The sign-up is read back from home().contest, and photos
 * from home().photos, keyed by the user's uuid and then by picture slot. Photo tests sign up first
 * and only then tap the picture areas.
 */
package com.kk.user.home;

import android.app.Activity;
import android.view.View;

import com.kk.user.R;
import com.kk.user.presentation.common.active.view.WeightLoseGameActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The weight-loss contest from the home banner: its page, the sign-up and its refusals. */
public class ContestTest extends HomeTest {

    /** Opens the contest for a user whose course packages have these classes left. */
    private Activity openContest(String phone, int... left) {
        // Each test passes its own phone number, so its user, packages and sign-up record stay
        // apart from the other tests'.
        com.kk.server.KKServer.User u = user(phone, "secret1");
        // Emptying the notices keeps a notice pop-up from starting ahead of the pages this test
        // expects, as the notice tests of the home tab show it would.
        home().notices.clear();
        server.module(com.kk.server.MeApi.class).data(u);
        // Empties this user's packages so that only the ones built below are on the server.
        // get(...) is called on the list directly, so a list for the user must already exist here.
        server.module(com.kk.server.CourseApi.class).subjects.get(u.uuid).clear();
        for (int i = 0; i < left.length; i++) {
            java.util.Map<String, Object> sub = new java.util.HashMap<>();
            // Each package gets a uuid built from the phone and its index, for example
            // us-13800138300-1 for the second package of the first test.
            sub.put("user_subject_uuid", "us-" + phone + "-" + i);
            sub.put("subject_show_id", "11");
            sub.put("name", "燃脂搏击");
            // Between accepted and refused sign-ups the tests vary only this count: 1 and 3 are
            // accepted, 2 and 1 are refused, and 10 is accepted.
            sub.put("left", left[i]);
            // computeIfAbsent keeps the add working even when no list exists yet for the user.
            server.module(com.kk.server.CourseApi.class).subjects.computeIfAbsent(u.uuid, k -> new java.util.ArrayList<>()).add(sub);
        }
        Activity game = banner(phone, 1);
        assertEquals(WeightLoseGameActivity.class, game.getClass());
        // The log entry shows the page asked the server for its contest data before the test
        // inspects it.
        assertTrue(server.log().contains("GET loseweightres"));
        return game;
    }

    @Test
    public void openTheContestAndSignUp() throws Exception {
        // Two packages are given, with 1 and 3 classes left, and with these the confirm tap below
        // is accepted.
        Activity game = openContest("13800138300", 1, 3);
        List<String> seen = texts(decor(game));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("21天减脂大赛", "报名进行中", "小明", "立即报名")));
        // The joined panel starts hidden; the same view is checked again after the confirm tap and
        // on the reopened page.
        assertEquals(View.GONE, game.findViewById(R.id.ll_join_success).getVisibility());

        click(game, R.id.tv_confirm);
        assertEquals("恭喜，报名成功", toast());
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_join_success).getVisibility());
        // The server records the sign-up as the value 1 under the user's uuid.
        assertEquals(Integer.valueOf(1), home().contest.get(server.users.get("13800138300").uuid));

        // Coming back, the page shows the joined panel with the user's name in the title.
        Activity again = start(WeightLoseGameActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_join_success).getVisibility());
        assertTrue(texts(decor(again)).toString(), texts(decor(again)).contains("小明，你已报名"));

        // The rule is a page of the server.
        click(again, R.id.tv_active_rule);
        // The rule link starts an activity that carries the page address in its url extra, built
        // on the test server's base url.
        android.content.Intent rule = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(server.url() + "kas/contest/rule.html", rule.getStringExtra("url"));
        // Fetching that address from the server shows the page exists and holds the rules heading.
        assertTrue(page(rule.getStringExtra("url")).contains("减脂大赛规则"));
    }

    @Test
    public void signUpRefusedWhenTooFewCoursesLeadsToBuyingThem() {
        // No package has more than 2 classes left, so the confirm tap brings up a refusal dialog
        // instead of the success toast.
        Activity game = openContest("13800138301", 2, 1);
        click(game, R.id.tv_confirm);
        android.app.Dialog less = lastDialog();
        View root = less.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("剩余课程不足，请先购课"));
        // The dialog's buy button leads to the offline course detail page, which is checked by its
        // class name.
        tap(byText(root, "立即购课"));
        assertEquals("com.kk.user.presentation.course.offline.view.CourseDetailActivity", nextStarted());
        assertEquals(View.GONE, game.findViewById(R.id.ll_join_success).getVisibility());
        // The default of 2 lets this pass when the refusal stored nothing for the user. A stored
        // 1, as an accepted sign-up leaves, would fail it.
        assertEquals(Integer.valueOf(2), home().contest.getOrDefault(server.users.get("13800138301").uuid, 2));
    }

    @Test
    public void uploadTheBeforePhotoFromTheAlbumAndSeeItKept() throws Exception {
        java.io.File photo = new java.io.File(app.getCacheDir(), "before.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A blank 60×80 bitmap, compressed as JPEG at quality 90, gives a real image file for
            // the picker and the upload.
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Puts this one file in the album, which is why the picker grid below is expected to hold
        // exactly one item.
        album(photo.getPath());

        Activity game = openContest("13800138302", 10);
        click(game, R.id.tv_confirm);
        sleep(600);
        click(game, R.id.rl_before_pic);
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) lastDialog();
        android.widget.ListView items = chooser.getListView();
        // Row 1 of the chooser is the album option; row 0 is the camera, as the after-photo test
        // checks.
        assertEquals("从相册选择", items.getAdapter().getItem(1).toString());
        tapRow(items, 1);
        settle();
        Activity picker = next();
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // The grid fills after the picker opens, so the test polls for the single item instead of
        // reading the count at once.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        tapRow(grid, 0);
        // The done button's label counts the photos picked against the allowed total, 1 of 1 here.
        tap(byText(decor(picker), "完成(1/1)"));
        settle();
        assertTrue(server.log().contains("POST loseweightfileupload"));
        // The uploaded photo is kept per user uuid and then by slot name (beforePic here, afterPic
        // in the camera test). The view's tag must carry the same url.
        String url = home().photos.get(server.users.get("13800138302").uuid).get("beforePic");
        assertEquals(url, game.findViewById(R.id.rl_before_pic).getTag());

        // The photo is kept: the page opened again shows it, and the server serves it.
        Activity again = start(WeightLoseGameActivity.class);
        assertEquals(url, again.findViewById(R.id.rl_before_pic).getTag());
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // Reads the first two bytes big-endian. A JPEG starts with the start-of-image marker
            // 0xFF 0xD8, so this shows the server returns the uploaded image itself.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
    }

    @Test
    public void uploadTheAfterPhotoFromTheCamera() throws Exception {
        Activity game = openContest("13800138303", 10);
        click(game, R.id.tv_confirm);
        sleep(600);
        click(game, R.id.rl_after_pic);
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) lastDialog();
        assertEquals("拍照", chooser.getListView().getAdapter().getItem(0).toString());
        tapRow(chooser.getListView(), 0);
        settle();
        // The camera option starts a picture activity for a result, and the test answers that
        // request itself with receiveResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = org.robolectric.Shadows.shadowOf(game).getNextStartedActivityForResult();
        assertEquals("com.kk.media.PicturesActivity", camera.intent.getComponent().getClassName());

        // The camera fails on this device: the page says why.
        org.robolectric.Shadows.shadowOf(game).receiveResult(camera.intent, -8, new android.content.Intent().putExtra("path", "无法打开相机，请检查相机权限"));
        settle();
        assertTrue(texts(lastDialog().getWindow().getDecorView()).contains("无法打开相机，请检查相机权限"));

        // A photo taken: it is uploaded as the after picture.
        java.io.File photo = new java.io.File(app.getCacheDir(), "after.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A second result on the same request, now RESULT_OK with a real file path, makes the page
        // upload the file into the afterPic slot.
        org.robolectric.Shadows.shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, new android.content.Intent().putExtra("path", photo.getPath()));
        settle();
        String url = home().photos.get(server.users.get("13800138303").uuid).get("afterPic");
        assertEquals(url, game.findViewById(R.id.rl_after_pic).getTag());
    }

    @Test
    public void contestPageWithoutATermOffersARetry() {
        user("13800138304", "secret1");
        home().notices.clear();
        // With contestOpen false there is no current term, so opening the page gives a toast and
        // the network error panel instead of the contest.
        home().contestOpen = false;
        login("13800138304", "secret1");
        Activity game = start(WeightLoseGameActivity.class);
        assertEquals("当前没有减脂大赛", toast());
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_net_error).getVisibility());

        // Turning the term back on before the refresh tap lets the retry load the contest and hide
        // the error panel.
        home().contestOpen = true;
        click(game, R.id.tv_refresh);
        assertEquals(View.GONE, game.findViewById(R.id.ll_net_error).getVisibility());
        assertTrue(texts(decor(game)).contains("立即报名"));
    }
}
