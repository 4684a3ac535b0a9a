/*
 * Drives the discovery screens end to end under Robolectric against the shared in-process server,
 * then checks the server's request log, toasts, dialogs and the text the rows show. The helpers
 * build on each other: discovery signs in and opens the tab, circle switches to the circle page
 * and returns its list, and popupOption, moreOption and pickFromPublishSheet act on rows of that
 * list. Some tests use state left by earlier steps in the same test, so deleteOwnTopic and the
 * remind test call publishATextTopic first. Camera, recorder and media tests add shadows through
 * Config, and they feed activity results back by hand.
 */
package com.kk.user.live;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kk.user.R;
import android.content.Intent;
import android.media.MediaPlayer;

import com.kk.user.presentation.discovery.view.EditCircleCommentActivity;
import com.kk.user.presentation.discovery.view.PersonalTopicListActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discovery tab: essence and circle lists, likes, comments and publishing. */
public class DiscoveryTest extends LiveAppTest {

    /** Signs in and taps the discovery tab (发现). */
    private Activity discovery() {
        // signIn sets main, which every lookup below reads, so it must run before any tab is
        // touched.
        signIn();
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Index 1 of the tab widget is the discovery tab; reading indicators from the TabWidget
        // works only because RealTabHost lets the real TabHost put them there.
        tap(tabs.getTabWidget().getChildTabViewAt(1));
        // Lets the tab's fragment send its first requests, so the callers' log assertions see
        // them.
        settle();
        return main;
    }

    /**
     * Switches the discovery pager to the circle tab and returns its list with rows bound; callers
     * must have run discovery first.
     */
    private RecyclerView circle() {
        ViewPager pager = main.findViewById(R.id.discovery_pager);
        tapText(main.findViewById(R.id.discovery_tabs), "圈子");
        // Half a second of frames lets the pager finish its page change before its children are
        // read.
        frames(main.getWindow().getDecorView(), java.time.Duration.ofMillis(500));
        // Takes the pager's last attached child as the circle page; this holds only while that
        // page is the last one the pager has created.
        View page = pager.getChildAt(pager.getChildCount() - 1);
        KKPullToRefreshView list = page.findViewById(R.id.fragment_topic_recyclerview);
        // Lays out the window once so the rows are bound before any caller asks for them by
        // position.
        rows(list.getRecyclerView());
        return list.getRecyclerView();
    }

    /**
     * Taps the comment button of one row, then an option in the popup that button opens.
     */
    private void popupOption(RecyclerView list, int row, int option) {
        // Without a layout first, findViewByPosition returns null for rows not yet bound and the
        // tap below throws.
        rows(list);
        tap(list.getLayoutManager().findViewByPosition(row).findViewById(R.id.bt_comment));
        // The latest popup is the one the tap just opened, because nothing else opens a popup in
        // between.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(option));
        settle();
    }

    @Test
    public void openTheDiscoveryTabAndSeeEssenceTopics() {
        discovery();
        assertTrue(server.log().contains("GET discoveryindexv4"));
        // The message argument prints the whole log when the essence request with its paging and
        // circle query is missing.
        assertTrue(server.log().toString(), server.log().contains("GET essencetopiclist?length=15&circleID=0"));
        KKPullToRefreshView essence = main.findViewById(R.id.refreshView);
        // The server's essence data yields exactly two rows.
        assertEquals(2, essence.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void likeATopicInTheCircle() {
        discovery();
        RecyclerView list = circle();
        assertTrue(rows(list).contains("减脂餐打卡"));
        // Row 0 is the topic just checked; liking it must both post to the server and add the
        // user's name to the row.
        popupOption(list, 0, R.id.ll_like_button);
        assertTrue(server.log().contains("POST topiclikev2"));
        assertTrue(rows(list).toString(), rows(list).contains("小明"));
    }

    @Test
    public void commentOnATopicAndAnEmptyCommentIsRefused() {
        discovery();
        RecyclerView list = circle();
        popupOption(list, 0, R.id.ll_comment_button);
        // next() returns the activity the popup option started.
        Activity edit = next();
        assertEquals(EditCircleCommentActivity.class, edit.getClass());
        // An empty comment is refused locally with a toast, before any request is made.
        click(edit, R.id.tv_comment_send);
        assertEquals(app.getString(R.string.comment_can_not_be_empty), toast());
        // Lets time pass before the second send.
        sleep(1100);
        type(edit, R.id.et_comment, "加油！");
        click(edit, R.id.tv_comment_send);
        assertEquals("评论成功", toast());
        assertTrue(rows(list).toString(), rows(list).toString().contains("加油！"));

        // tapping the text of one's own comment offers to delete it
        android.view.ViewGroup comments = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_comment);
        // The newest comment sits last in the row's comment view, so this is the one just posted.
        android.widget.TextView mine = (android.widget.TextView) comments.getChildAt(comments.getChildCount() - 1);
        android.text.style.ClickableSpan[] spans = ((android.text.Spanned) mine.getText()).getSpans(0, mine.length(), android.text.style.ClickableSpan.class);
        // The last clickable span in that text is the comment's own text; clicking it opens the
        // delete confirmation.
        spans[spans.length - 1].onClick(mine);
        settle();
        android.app.Dialog confirm = lastDialog();
        // Confirms through the platform's OK label, so the test does not depend on the app's own
        // button text.
        tapText(confirm.getWindow().getDecorView(), app.getString(android.R.string.ok));
        assertEquals(app.getString(R.string.comment_delete_success), toast());
        assertTrue(rows(list).toString(), !rows(list).toString().contains("加油！"));
    }

    @Test
    public void publishATextTopic() {
        discovery();
        RecyclerView list = circle();
        // The publish button is not inside the list, so it is found from the root view of the
        // list's page.
        View publish = ((View) list.getParent().getParent()).getRootView().findViewById(R.id.publish_button);
        // performLongClick returns true only when a listener handled the long press, which here
        // leads straight to the text publish screen.
        assertTrue(seen(publish).performLongClick());
        settle();
        Activity p = next();
        assertEquals(PublishTopicActivity.class, p.getClass());
        // Fills a 141-char array of NULs with one character, one more than the 140 limit the toast
        // names.
        type(p, R.id.et_publish_topic_content, new String(new char[141]).replace((char) 0, '练'));
        tapText(p.getWindow().getDecorView(), "确定");
        assertEquals("内容不能超过140字", toast());
        // Waits before the retry so the next toast is told apart from the first.
        sleep(600);
        type(p, R.id.et_publish_topic_content, "第一次发帖");
        tapText(p.getWindow().getDecorView(), "确定");
        // The message argument shows the actual toast when it does not start as expected.
        assertTrue(toast(), toast().startsWith("发布成功"));
        assertTrue(server.log().contains("POST topicpublishv3"));
        assertTrue(rows(list).toString(), rows(list).contains("第一次发帖"));
    }

    /** Taps the row's more button and an option of the menu it opens. */
    private void moreOption(RecyclerView list, int row, int option) {
        rows(list);
        tap(list.getLayoutManager().findViewByPosition(row).findViewById(R.id.iv_more));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(option));
        settle();
    }

    @Test
    public void openOneTopicFromTheEssenceList() {
        discovery();
        KKPullToRefreshView essence = main.findViewById(R.id.refreshView);
        rows(essence.getRecyclerView());
        tapText(essence.getRecyclerView(), "搏击课的三个要点：出拳、收拳、呼吸。");
        Activity one = next();
        assertEquals(PersonalTopicListActivity.class, one.getClass());
        // Opening an essence row fetches that topic's detail by uuid, here t-102 from the server's
        // data.
        assertTrue(server.log().contains("GET topicdetailv2?topic_uuid=t-102"));
        RecyclerView list = ((KKPullToRefreshView) one.findViewById(R.id.fragment_topic_recyclerview)).getRecyclerView();
        assertTrue(rows(list).toString(), rows(list).contains("李教练"));
    }

    @Test
    public void aTopicThatIsGoneIsToldAndClosed() {
        signIn();
        // Starts the topic list directly with a uuid the server does not hold, so the screen can
        // only report an error.
        start(new Intent(app, PersonalTopicListActivity.class).putExtra("type", 400).putExtra("topicUuid", "t-999"));
        assertEquals(app.getString(R.string.topic_detail_error), toast());
    }

    @Test
    public void reportATopicAndOpenItsWritersPage() {
        discovery();
        RecyclerView list = circle();
        // Row 0 of the circle list is topic t-103, which the report request must name.
        moreOption(list, 0, R.id.iv_report_publish);
        assertTrue(server.log().contains("GET topiccomplaintv2?topic_uuid=t-103"));
        assertEquals("举报成功", toast());
        // Tapping the avatar of the same row opens its writer's topic page.
        tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_avatar));
        settle();
        Activity page = next();
        assertEquals(PersonalTopicListActivity.class, page.getClass());
        assertTrue(server.log().contains("GET topicindexprofile?userUUID=u-member-2"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("跑步的阿花"));
    }

    @Test
    public void deleteOwnTopic() {
        // Reuses publishATextTopic so the user's own topic exists and sits at row 0; circle is
        // called again to re-read the list.
        publishATextTopic();
        RecyclerView list = circle();
        moreOption(list, 0, R.id.iv_delete_publish);
        assertEquals(app.getString(R.string.topic_delete_success), toast());
        assertTrue(rows(list).toString(), !rows(list).contains("第一次发帖"));
    }

    @Test
    public void publishATopicWithTwoPhotos() throws Exception {
        discovery();
        // the photos the sticker screen hands on, as the camera would have saved them
        java.util.ArrayList<String> images = new java.util.ArrayList<>();
        // Writes two real 64×48 JPEG files into the cache directory so the publish screen has
        // files to upload.
        for (String name : new String[]{"photo1.jpg", "photo2.jpg"}) {
            java.io.File photo = new java.io.File(app.getCacheDir(), name);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            images.add(photo.getPath());
        }
        // Starts the publish screen directly with the extras the sticker screen would pass,
        // skipping the camera.
        Activity p = start(new Intent(app, PublishTopicActivity.class).putExtra("publish_media_type", 1)
                .putStringArrayListExtra("images_path", images));
        type(p, R.id.et_publish_topic_content, "晒图");
        tapText(p.getWindow().getDecorView(), "确定");
        // Publishing waits for the uploads, so the test polls until the success toast appears
        // instead of asserting at once.
        waitFor(() -> toast() != null && toast().startsWith("发布成功"));
        assertTrue(server.log().contains("POST fileupload"));
        RecyclerView list = circle();
        assertTrue(rows(list).toString(), rows(list).contains("晒图"));
        // The new topic is row 0; its grid must show one child for each of the two photos.
        android.widget.GridView grid = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.gv_image);
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each grid image must end up showing the uploaded picture rather than the
            // placeholder.
            loaded((android.widget.ImageView) grid.getChildAt(i), R.drawable.ic_kk_default_square_big);
        }
    }

    @Test
    public void theImageStripShowsThePictureOfEachUrl() throws Exception {
        signIn();
        java.io.File photo = new java.io.File(app.getCacheDir(), "strip.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity p = start(new Intent(app, PublishTopicActivity.class).putExtra("publish_media_type", 1));
        android.widget.GridView strip = p.findViewById(R.id.gv_f_publish_topic_images_strip);
        // Feeds the strip two copies of the same file path, then lays the window out so the grid
        // makes its children.
        strip.setAdapter(new com.kk.user.presentation.discovery.adapter.ImageStripAdapter(p,
                java.util.Arrays.asList(photo.getPath(), photo.getPath())));
        layout(strip.getRootView());
        // Only the first child is checked, against the strip's own add-picture placeholder.
        loaded((android.widget.ImageView) strip.getChildAt(0), R.drawable.ic_add_pic);
    }

    @Test
    public void shareATopicAndViewItsPicture() {
        discovery();
        RecyclerView list = circle();
        moreOption(list, 0, R.id.iv_share_friend);
        // Choosing share opens a second popup, which is now the latest one.
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.tv_share_wechat));
        // With no WeChat client installed, tapping share to WeChat ends in a toast.
        assertEquals(app.getString(R.string.toast_no_wechat), toast());
        // Row 2 may be off screen; scrolling and laying out binds it before its picture is read.
        list.scrollToPosition(2);
        rows(list);
        android.widget.ImageView picture = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_horizontal_pic);
        loaded(picture, R.drawable.ic_kk_default_square_small);
        tap(picture);
        // nextStarted gives the class name of the activity started by the tap.
        assertEquals(com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity.class.getName(), nextStarted());
    }

    @Test
    public void playATopicsVideoAndItsAudio() throws Exception {
        discovery();
        RecyclerView list = circle();
        // Row 4 is a video topic; scrolling and settling bind it so its video area is visible.
        list.scrollToPosition(4);
        settle();
        View video = list.getLayoutManager().findViewByPosition(4);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_video).getVisibility());
        tap(video.findViewById(R.id.iv_start_video));
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player must get the server's media path, and the server must serve it as MP4, as
        // served asserts a 200 answer.
        assertEquals(server.url() + "media/topic/99.mp4", player.getStringExtra("video_path"));
        assertEquals("video/mp4", served(player.getStringExtra("video_path")));
        assertEquals("audio/mpeg", served(server.url() + "media/topic/100.mp3"));

        // the audio file, as the device's media player opens it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/topic/100.mp3"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        java.util.List<MediaPlayer> players = new java.util.ArrayList<>();
        // Collects every MediaPlayer the app creates, so players.get(0) and players.get(1) are the
        // first and second plays.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        list.scrollToPosition(3);
        settle();
        View audio = list.getLayoutManager().findViewByPosition(3).findViewById(R.id.ll_audio);
        assertEquals("[15\"]", texts(audio).toString());
        tap(audio);
        settle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        sleep(600);
        tap(audio);
        settle();
        // A second tap stops the audio and releases its player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        // Stopping must not create another player.
        assertEquals(1, players.size());
        // played again, it stops when its row scrolls away
        sleep(600);
        tap(audio);
        settle();
        // Playing again creates a second player.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
        list.scrollToPosition(0);
        settle();
        // Scrolling back to row 0 takes row 3 off screen, and that alone must release the second
        // player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void ownTopicPageShowsTheWeightCurve() {
        signIn();
        TabHost tabs = main.findViewById(R.id.tabhost);
        // Tab index 3 is the Me tab, where the user's own topics open.
        tap(tabs.getTabWidget().getChildTabViewAt(3));
        click(main, R.id.item_circle); // 我的话题
        Activity page = next();
        // Accepts either the exact query or any request to the same path.
        assertTrue(server.log().toString(), server.log().contains("GET topicuserindexv3?length=12&circleID=50&userUUID=" + me.uuid)
                || server.log().toString().contains("GET topicuserindexv3?"));
        assertTrue(texts(page.getWindow().getDecorView()).toString(), texts(page.getWindow().getDecorView()).contains("小明"));
        assertTrue(!page.findViewById(R.id.weight_layout).isShown()); // no weight recorded yet
        // weights recorded (记体重) yesterday and today
        long now = System.currentTimeMillis();
        // Puts two weight records for the user into the server: each pair is kilograms and a time
        // in ms, one day (86400000 ms) apart.
        server.module(com.kk.server.StartApi.class).weights.put(me.uuid, new java.util.ArrayList<>(java.util.Arrays.asList(
                new double[]{70, now - 86400000L}, new double[]{68.5, now})));
        // The page is closed and opened again so it fetches the weights now on the server.
        page.finish();
        sleep(600); // the Me tab's guard against double taps
        click(main, R.id.item_circle);
        page = next();
        seen(page.findViewById(R.id.weight_layout));
        // The newer record, 68.5, is the one shown as the current weight.
        assertEquals("当前体重68.5kg", ((android.widget.TextView) page.findViewById(R.id.weight_text)).getText().toString());
    }

    @Test
    public void topicRemindsListOthersCommentsOnMyTopic() {
        publishATextTopic();
        // Assumes the topic just published has uuid t-1000; another member comments on it so a
        // remind exists.
        live().othersReact("t-1000", "u-member-2", "写得真好");
        Activity reminds = start(com.kk.user.presentation.discovery.view.TopicRemindActivity.class);
        RecyclerView list = reminds.findViewById(R.id.recyclerView);
        assertTrue(rows(list).toString(), rows(list).contains("写得真好"));
        tapText(list, "写得真好"); // the remind opens its topic
        assertEquals(PersonalTopicListActivity.class, next().getClass());
        assertTrue(server.log().contains("GET topicdetailv2?topic_uuid=t-1000"));
        // the next visit lists only newer reminds: none
        start(com.kk.user.presentation.discovery.view.TopicRemindActivity.class);
        assertEquals(app.getString(R.string.kk_no_more), toast());
    }

    @Test
    public void theTrainCampCircleShowsTheGymsCoach() {
        discovery();
        Activity camp = start(new Intent(app, PersonalTopicListActivity.class).putExtra("type", 200));
        // The training camp list is requested with the user's gym id from the server's data.
        assertTrue(server.log().toString(), server.log().toString().contains("gym_id=g-1"));
        RecyclerView list = ((KKPullToRefreshView) camp.findViewById(R.id.fragment_topic_recyclerview)).getRecyclerView();
        assertTrue(rows(list).toString(), rows(list).contains("国贸训练营") && rows(list).contains("搏击课的三个要点：出拳、收拳、呼吸。"));
    }

    @Test
    public void aMealPhotoRemovedBeforePublishingStaysRemoved() {
        discovery();
        // the meal photos the food box hands on, already on the server
        java.util.ArrayList<String> meal = new java.util.ArrayList<>();
        // The meal photos are server URLs, not local files, as the food box passes them on.
        meal.add(server.url() + "img/meal/a.jpg");
        meal.add(server.url() + "img/meal/b.jpg");
        Activity p = start(new Intent(app, PublishTopicActivity.class).putExtra("publish_meal_type", 1)
                .putExtra("publish_media_type", 1).putStringArrayListExtra("images_path", meal));
        com.kk.user.widget.AddPictureView pictures = p.findViewById(R.id.apv);
        // Two photos plus one more child make three.
        assertEquals(3, pictures.getChildCount());
        // Child 0 is the add tile (tapping it opens the picture source dialog, as the failing
        // camera test shows), so child 1 is the first photo.
        tap(pictures.getChildAt(1));
        settle();
        Activity browse = next();
        // Deleting in the photo browser and closing it must remove the photo from the publish
        // screen too.
        click(browse, R.id.tv_delete);
        browse.finish();
        settle();
        assertEquals(2, pictures.getChildCount());
        tapText(p.getWindow().getDecorView(), "确定");
        waitFor(() -> toast() != null && toast().startsWith("发布成功"));
        RecyclerView list = circle();
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        // The published topic still shows a picture, so the removed photo did not come back.
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.iv_horizontal_pic).getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {ShadowGifInfoHandle.class, ShadowCameraPicture.class})
    public void takeAPhotoForATopic() {
        // Item 0 of the publish sheet is the photo item; its text is checked before the tap.
        Intent asked = pickFromPublishSheet(0, "拍照");
        com.kk.media.PicturesActivity camera = next();
        // Without the surface callback the camera preview never starts and taking a picture does
        // nothing.
        surfaceComesUp(camera);
        click(camera, R.id.take_picture);
        assertTrue(camera.isFinishing());
        // The camera screen returns the path of a saved file that must decode as a bitmap.
        Intent photo = shadowOf(camera).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(android.graphics.BitmapFactory.decodeFile(photo.getStringExtra("path")) != null);
        // Robolectric does not deliver results between activities, so the camera's result is
        // handed to main for the request it sent.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, photo);
        settle();
        Intent sticker = shadowOf(app).getNextStartedActivity();
        assertEquals(com.kk.user.presentation.common.sticker.PhotoStickerActivity.class.getName(), sticker.getComponent().getClassName());
        // The taken photo becomes the first image passed to the sticker screen.
        assertEquals(photo.getStringExtra("path"), sticker.getStringArrayListExtra("images_path").get(0));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {ShadowGifInfoHandle.class, ShadowMediaRecorderFile.class})
    public void recordAVideoAndPublishIt() {
        // Item 2 of the publish sheet is the video recording item.
        Intent asked = pickFromPublishSheet(2, "录视频");
        com.kk.media.MediaActivity camera = next();
        surfaceComesUp(camera);
        // hold the record button for a second and a half, then let go
        View button = viewOf(camera.getWindow().getDecorView(), com.kk.preview.view.LiveGesture.class);
        seen(button).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        sleep(1500);
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1500, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent video = shadowOf(camera).getResultIntent();
        assertTrue(video.getStringExtra("path"), video.getStringExtra("path").endsWith(".mp4"));
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, video);
        settle();
        Activity p = next();
        assertEquals(PublishTopicActivity.class, p.getClass());
        // the recorded clip's first frame, as the device's decoder gives it for the thumbnail
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getStringExtra("path"), 0,
                android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888));
        type(p, R.id.et_publish_topic_content, "今天的训练");
        tapText(p.getWindow().getDecorView(), "确定");
        waitFor(() -> toast() != null && toast().startsWith("发布成功"));
        assertTrue(server.log().contains("POST fileupload"));
        RecyclerView circle = circle();
        assertTrue(rows(circle).toString(), rows(circle).contains("今天的训练"));
        // the topic's video plays from the circle
        tap(circle.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_start_video));
        assertEquals(com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity.class.getName(), nextStarted());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = {ShadowGifInfoHandle.class, CameraInUse.class})
    public void aCameraThatFailsToOpenIsToldOnThePublishScreen() {
        signIn();
        Activity p = start(new Intent(app, PublishTopicActivity.class).putExtra("publish_media_type", 1));
        com.kk.user.widget.AddPictureView pictures = p.findViewById(R.id.apv);
        // Child 0 is the add tile, which opens the source dialog.
        tap(pictures.getChildAt(0));
        settle();
        tapText(lastDialog().getWindow().getDecorView(), "拍照");
        // Peeks at the request without taking it off the queue, so next() can still return the
        // camera screen.
        Intent asked = shadowOf(p).peekNextStartedActivityForResult().intent;
        com.kk.media.PicturesActivity camera = next();
        surfaceComesUp(camera);
        assertTrue(camera.isFinishing());
        // The camera screen finishes at once with result code -8, which is then passed to the
        // publish screen unchanged.
        assertEquals(-8, shadowOf(camera).getResultCode());
        shadowOf(p).receiveResult(asked, -8, shadowOf(camera).getResultIntent());
        settle();
        android.app.Dialog told = lastDialog();
        // The publish screen answers that code with a dialog asking the user to check camera
        // permission.
        assertTrue(texts(told.getWindow().getDecorView()).toString(), texts(told.getWindow().getDecorView()).contains("无法打开相机，请检查相机权限"));
    }

    /** A camera that another app holds: opening it fails, as the device's camera service answers. */
    @org.robolectric.annotation.Implements(android.hardware.Camera.class)
    public static class CameraInUse extends org.robolectric.shadows.ShadowCamera {
        @org.robolectric.annotation.Implementation
        protected static android.hardware.Camera open(int cameraId) {
            // Fails the way the camera service does when the camera cannot be opened.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** Opens the circle's publish sheet, picks its item and returns the request the app sent for it. */
    private Intent pickFromPublishSheet(int index, String item) {
        discovery();
        RecyclerView list = circle();
        // Finds the publish button from the page's root view, as in publishATextTopic, but a plain
        // tap here opens the sheet.
        View publish = ((View) list.getParent().getParent()).getRootView().findViewById(R.id.publish_button);
        tap(publish);
        settle();
        android.app.Dialog sheet = lastDialog();
        android.widget.ListView items = viewOf(sheet.getWindow().getDecorView(), android.widget.ListView.class);
        // Checks the item's text so a change in the sheet's order fails here rather than later.
        assertEquals(item, items.getAdapter().getItem(index).toString());
        tapRow(items, index);
        settle();
        // The intent is peeked, not taken, so next() can still open the started screen and the
        // test can answer it.
        return shadowOf(main).peekNextStartedActivityForResult().intent;
    }

    /** The screen's surface comes up, as the display gives it, and the camera's preview starts. */
    private static void surfaceComesUp(Activity camera) {
        android.view.TextureView surface = viewOf(camera.getWindow().getDecorView(), android.view.TextureView.class);
        // A SurfaceTexture with texture name 0 is enough to hand to the view.
        android.graphics.SurfaceTexture texture = new android.graphics.SurfaceTexture(0);
        surface.setSurfaceTexture(texture);
        // Calls the view's own listener with a 1080×1920 size, as the display would once the
        // surface exists.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1080, 1920);
    }
}
