/*
 * Exercises the voice-clip recorder and player, the short-video player and recorder, and the
 * region picker under Robolectric shadows. Recording is driven by raw touch events on the record
 * buttons, and hold time by sleeping and idling the main looper. Results are read from the next
 * started activity's extras, from EventBus messages collected by type, or from the shadow
 * recorder's state. Video tests register a back camera with ShadowCamera and fire surface
 * callbacks by hand.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.audiorecord.AudioRecordActivity;
import com.kk.user.presentation.common.audiorecord.ListenRecAudioActivity;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.common.videorecord.LittleVideoPlayActivity;
import com.kk.user.presentation.common.videorecord.VideoRecordActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.presentation.me.view.EditAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice clips and short videos as the device records and plays them, and the region picker. */
public class MediaTest extends StoreAppTest {

    /**
     * Registers a subscriber on the shared EventBus and returns a list that fills with the data of
     * every later message of the given type; the list is live, so a test reads its size after the
     * action.
     */
    private List<Object> events(int type) {
        List<Object> got = new ArrayList<>();
        EventBus.getInstance().register(m -> {
            if (m.type == type) {
                got.add(m.data);
            }
        });
        return got;
    }

    /**
     * Writes four bytes to a file in the app cache so the path exists and is non-empty; the
     * duration playback reports comes from the media info registered with ShadowMediaPlayer, not
     * from these bytes.
     */
    private File file(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return f;
    }

    /**
     * Down time and event time are both now, x stays at 10 and only y varies, so a move from y 50
     * to y 10 is an upward swipe of 40 pixels.
     */
    private void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, y, 0));
    }

    @Test
    public void recordAVoiceClipForThePublishPage() {
        Activity record = start(AudioRecordActivity.class, new Intent(app, AudioRecordActivity.class).putExtra("from", 13));
        View button = record.findViewById(R.id.record_btn);
        touch(button, MotionEvent.ACTION_DOWN, 50f);
        touch(button, MotionEvent.ACTION_UP, 50f);
        // A press released at once is rejected with the too-short toast.
        assertEquals("录音时间太短", toast());

        touch(button, MotionEvent.ACTION_DOWN, 50f);
        sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(button, MotionEvent.ACTION_UP, 50f);
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishTopicActivity.class.getName(), publish.getComponent().getClassName());
        // Audio reports its kind under media_type, while the video recorder below uses
        // publish_media_type.
        assertEquals(3, publish.getIntExtra("media_type", 0));
        assertTrue(publish.getStringExtra("audio_path").matches(".*kk_temp/.+\\.aac"));
        assertTrue(record.isFinishing());
    }

    @Test
    public void listenToAClipAndKeepIt() throws Exception {
        Activity missing = start(ListenRecAudioActivity.class, new Intent(app, ListenRecAudioActivity.class)
                .putExtra("audio_path", "/no/such.aac").putExtra("is_edit", true));
        assertEquals("录音文件路径错误", toast());
        assertTrue(missing.isFinishing());

        File clip = file("clip.aac");
        // ShadowMediaPlayer keys media info by data source, so this key is built from a Uri to
        // match how this page sets its source; the video test builds it from a path string.
        // MediaInfo(3000, 0) means a 3-second duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Subscribes before the page starts, so the type-17 message sent on save is caught.
        List<Object> kept = events(17);
        Activity listen = start(ListenRecAudioActivity.class, new Intent(app, ListenRecAudioActivity.class)
                .putExtra("audio_path", clip.getAbsolutePath()).putExtra("is_edit", true));
        click(listen, R.id.view_record_rewind);
        tap(listen, "保存");
        assertEquals(1, kept.size());
        assertTrue(listen.isFinishing());
    }

    @Test
    public void playAShortVideoAndDeleteIt() throws Exception {
        File video = file("v.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<Object> deleted = events(19);
        Activity play = start(LittleVideoPlayActivity.class, new Intent(app, LittleVideoPlayActivity.class)
                .putExtra("video_path", video.getAbsolutePath()).putExtra("is_edit", true));
        SurfaceView surface = play.findViewById(R.id.sv);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric's fake surface holder never creates a surface by itself, so each registered
        // callback is told the surface exists; only then does the page leave its loading state.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        settle();
        assertEquals(View.GONE, play.findViewById(R.id.pb_loading).getVisibility());
        tap(play, play.getString(R.string.delete_video));
        assertEquals(1, deleted.size());
        assertTrue(play.isFinishing());
    }

    /** The video recorder for the publish page, with the back camera open on its surface. */
    private Activity videoRecorder() {
        // Registers one back-facing camera at index 0 with ShadowCamera so the page has a camera
        // to open; the test that skips this helper gets the preparation-failed toast instead of a
        // video.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity record = start(VideoRecordActivity.class, new Intent(app, VideoRecordActivity.class).putExtra("from", 12));
        SurfaceView surface = record.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        return record;
    }

    @Test
    public void recordAVideoForThePublishPage() {
        Activity record = videoRecorder();
        View button = record.findViewById(R.id.tv_rectime);
        touch(button, MotionEvent.ACTION_DOWN, 50f);
        sleep(2100);
        touch(button, MotionEvent.ACTION_UP, 50f);
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishTopicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(2, publish.getIntExtra("publish_media_type", 0));
        assertTrue(publish.getStringExtra("video_path").matches(".*kk_temp/v.+\\.mp4"));
    }

    @Test
    public void aVideoCancelledBySwipingUpReleasesItsRecorder() {
        Activity record = videoRecorder();
        View button = record.findViewById(R.id.tv_rectime);
        touch(button, MotionEvent.ACTION_DOWN, 50f);
        // The recorder is a private field of the page, read by reflection after the press so the
        // press has had its chance to set it up.
        MediaRecorder recorder = ReflectionHelpers.getField(record, "recorder");
        // Moving the finger 40 pixels up from where it went down cancels the take, and the
        // recorder must end up released, not just stopped.
        touch(button, MotionEvent.ACTION_MOVE, 10f);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void aPressBeforeTheCameraIsReadyPublishesNoVideo() {
        // Started without videoRecorder(), so no camera is registered and no surface callback
        // fires before the press.
        Activity record = start(VideoRecordActivity.class, new Intent(app, VideoRecordActivity.class).putExtra("from", 12));
        View button = record.findViewById(R.id.tv_rectime);
        touch(button, MotionEvent.ACTION_DOWN, 50f);
        sleep(2100);
        touch(button, MotionEvent.ACTION_UP, 50f);
        assertEquals("录像准备失败，请重试", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theCloseButtonLeavesTheVideoRecorder() {
        Activity record = start(VideoRecordActivity.class, new Intent(app, VideoRecordActivity.class).putExtra("from", 12));
        click(record, R.id.ib_close);
        assertTrue(record.isFinishing());
    }

    @Test
    public void chooseProvinceCityAndDistrictForMyAddress() {
        signedIn("13800138600", 0);
        Activity address = start(EditAddressActivity.class);
        click(address, R.id.ll_region);
        Activity region = next();
        assertEquals(SelectRegionActivity.class, region.getClass());
        List<String> seen = texts(region.getWindow().getDecorView());
        // The first text after the picker's heading is the first entry of its list, so the list
        // must start at 北京市.
        assertEquals(seen.toString(), "北京市", seen.get(seen.indexOf("选择地区") + 1));
        tap(region, "广东省");
        tap(region, "深圳市");
        tap(region, "南山区");
        assertTrue(region.isFinishing());
        // After the third tap the picker closes and hands the choice back; the address page shows
        // the province and the city joined to the district.
        assertTrue(all(address), all(address).contains("广东省") && all(address).contains("深圳市南山区"));
    }
}
