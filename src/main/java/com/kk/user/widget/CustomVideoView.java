/*
 * Plays one video URL at a time on a SurfaceView, with a tap-toggled control overlay, a seek bar,
 * a time label and a loading overlay. onStartPlayVideo hands the URL to a PlaybackThread runnable
 * on a new thread. That runnable blocks on surfaceLock until surfaceCreated reports a surface,
 * then builds a fresh MediaPlayer and prepares it. onPrepared starts playback and begins a
 * one-second progress tick. All UI changes go through the handler's message codes. The flags
 * prepared and playing are shared across these steps and gate pausing, resuming and progress
 * reads, while the host drives lifecycle through onStart, onPause and onDestroy.
 */
package com.kk.user.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.ToastUtil;
import com.kk.user.utils.CommonUtils;

public class CustomVideoView extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        View.OnClickListener {

    private RelativeLayout bottomLayout;

    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView shareButton;
    private TextView loadingText;
    private MediaPlayer mediaPlayer = null;

    /**
     * Receives taps forwarded by onClick from the previous, next, share, close and screen-switch
     * buttons; the view itself does nothing else for those buttons.
     */
    public interface VideoActionListener {
        void onSwitchScreen();

        void onClose();

        void onPlayNextVideo();

        void onPlayFowordVideo();

        void onVideoShare();
    }

    private RelativeLayout controlLayout;

    /**
     * Written on the calling thread and read later by the background runnable in watching().
     */
    private String videoUrl = null;

    private int duration = 0;

    /**
     * Set for any URL starting with "http", which covers "https" as well; it picks non-blocking
     * prepareAsync over blocking prepare.
     */
    private boolean isHttpUrl = false;

    /**
     * Set by surfaceCreated and cleared by PlaybackThread.release; watching() only proceeds once
     * it is true, both under surfaceLock.
     */
    private boolean surfaceReady = false;

    private boolean waitingForSurface = false;

    private final Object surfaceLock = new Object();

    /**
     * True from onPrepared until onError; togglePlayPause does nothing while it is false, so taps
     * before preparation, or after an error, cannot call start or pause.
     */
    private boolean prepared = false;

    /**
     * Kept in step with the play/pause icon by updatePlayState; the progress tick reads the player
     * position only while this is true.
     */
    private boolean playing = false;

    /**
     * When true, the player does not loop, the bottom bar stays hidden and the screen-switch
     * button is made invisible.
     */
    private boolean simplePlay = false;

    /**
     * The runnable from the latest onStartPlayVideo call. Its onPause, start and release methods
     * act on the shared mediaPlayer field, not on anything it owns.
     */
    private PlaybackThread playbackThread = null;

    private ImageView playPauseButton = null;

    private ImageView closeButton = null;

    private ImageView screenSwitchButton = null;

    private SeekBar progressBar = null;

    private TextView timeText = null;

    private LinearLayout loadingLayout = null;

    SurfaceView surfaceView = null;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The handler field initializer runs after super() and before this body, so the handler
     * already exists when initViews wires up the listeners.
     */
    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_pause_play:
                togglePlayPause();
                break;

            case R.id.video_surface:
                // A tap on the video hides a visible overlay at once, or shows it. Removing the
                // pending auto-hide first stops a stale hide from firing after the next show.
                if (controlLayout.getVisibility() == View.VISIBLE) {
                    if (handler.hasMessages(HIDE_VIDEO_CONTROL)) {
                        handler.removeMessages(HIDE_VIDEO_CONTROL);
                    }
                    handler.sendEmptyMessage(HIDE_VIDEO_CONTROL);
                } else {
                    handler.sendEmptyMessage(SHOW_VIDEO_CONTROL);
                }
                break;

            case R.id.video_switch_screen:
                actionListener.onSwitchScreen();
                break;

            case R.id.play_video_top_close_btn:
                if (actionListener != null) {
                    actionListener.onClose();
                }
                break;
            case R.id.previous_button:
                actionListener.onPlayFowordVideo();
                break;
            case R.id.next_button:
                actionListener.onPlayNextVideo();
                break;
            case R.id.play_video_top_share_btn:
                actionListener.onVideoShare();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Ticks stop first, so the time label freezes at the end. togglePlayPause then pauses the
        // player and shows the play icon, because playing is still true.
        if (handler.hasMessages(UPDATE_VIDEO_TIME)) {
            handler.removeMessages(UPDATE_VIDEO_TIME);
        }

        togglePlayPause();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The bottom bar appears only in landscape and only when simplePlay is off.
        if (simplePlay) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Progress ticks stop first and any runnable still waiting for a surface is woken and
     * cancelled. Only then is the player stopped and released.
     */
    public void onDestroy() {
        cancelProgressUpdates();
        cancelWaitingThread();
        if (playbackThread != null) {
            playbackThread.release();
        }

        playbackThread = null;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // The player is in its error state, where stop() and pause() throw. Taps and progress
        // ticks stop here, and true keeps onCompletion from pausing it.
        prepared = false;
        cancelProgressUpdates();
        handler.sendEmptyMessage(HIDE_VIDEO_LOADING);
        ToastUtil.showToast(R.string.play_video_failure);
        return true;
    }

    /**
     * Pauses through the runnable's proxy and switches the icon to play. This needs
     * onStartPlayVideo to have set playbackThread.
     */
    public void onPause() {
        playbackThread.onPause();
        updatePlayState(false);
    }

    public void onPauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Progress max is set to the duration in milliseconds, so each progress value equals a
     * playback position.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        mediaPlayer.start();
        progressBar.setMax(mediaPlayer.getDuration());
        duration = mediaPlayer.getDuration();
        playing = true;
        handler.sendEmptyMessage(HIDE_VIDEO_LOADING);
        handler.sendEmptyMessage(SHOW_VIDEO_CONTROL);
        handler.sendEmptyMessage(SHOW_VIDEO_CONTROL);
        // First progress tick; from then on the handler reschedules it every second.
        handler.sendEmptyMessageDelayed(UPDATE_VIDEO_TIME, 1000);
    }

    /**
     * Resumes the player and restarts the tick. Any queued tick is removed first so only one tick
     * cycle runs.
     */
    public void onStart() {
        playbackThread.start();
        updatePlayState(true);
        if (handler.hasMessages(UPDATE_VIDEO_TIME)) {
            handler.removeMessages(UPDATE_VIDEO_TIME);
        }

        handler.sendEmptyMessageDelayed(UPDATE_VIDEO_TIME, 1000);
    }

    /**
     * 开始播放视频
     */
    public void onStartPlayVideo(String resource) {
        handler.sendEmptyMessage(SHOW_VIDEO_LOADING);
        videoUrl = resource;
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtil.showToast(R.string.play_video_failure);
            return;
        }

        isHttpUrl = videoUrl.startsWith("http");
        // A new runnable is made per call. The previous one is cancelled, and surfaceCreated
        // notifies every runnable waiting on surfaceLock.
        cancelWaitingThread();
        playbackThread = new PlaybackThread();
        // The runnable runs on a plain thread. It blocks in watching() until a surface exists, so
        // it must not run on the UI thread.
        new Thread(playbackThread).start();
        updatePlayState(true);
    }

    public void setGonBtn() {
        prevButton.setVisibility(GONE);
        nextButton.setVisibility(GONE);
    }

    public void setLodingName(String name) {
        if (!TextUtils.isEmpty(name)) {
            loadingText.setText(name);
        }
    }

    public void setOnCloseVideoListener(VideoActionListener onCloseVideoListener) {
        this.actionListener = onCloseVideoListener;
    }

    public void setShareBtnVisibility(boolean isShow) {
        if (isShow) {
            shareButton.setVisibility(GONE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the other controls do not shift.
     */
    public void setSimplePlay(boolean simplePlay) {
        this.simplePlay = simplePlay;
        if (screenSwitchButton != null) {
            screenSwitchButton.setVisibility(simplePlay ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        synchronized (surfaceLock) {
            surfaceReady = true;
            // A player is made here only if none exists. watching() still discards whatever player
            // it finds and builds its own.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(1, 1);
                mediaPlayer.setOnPreparedListener(CustomVideoView.this);
                mediaPlayer.setOnCompletionListener(CustomVideoView.this);
            }

            mediaPlayer.setDisplay(surfaceHolder);
            // Wakes watching(), which waits on surfaceLock. The notify must hold that same lock.
            surfaceLock.notifyAll();
        }
    }

    /**
     * Sets cancelled on the current runnable and wakes every waiter. A waiting loop then sees the
     * flag and returns without building a player.
     */
    private void cancelWaitingThread() {
        synchronized (surfaceLock) {
            if (playbackThread != null) {
                playbackThread.cancelled = true;
            }
            surfaceLock.notifyAll();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the display is detached; the player keeps its state, and the next surfaceCreated
        // attaches the new holder.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    private void cancelProgressUpdates() {
        if (handler.hasMessages(UPDATE_VIDEO_TIME)) {
            handler.removeMessages(UPDATE_VIDEO_TIME);
        }
    }

    private void showControls() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.showup);
        controlLayout.startAnimation(anim);
        controlLayout.setVisibility(View.VISIBLE);
        // The overlay takes the surface's layout width and height whenever they differ from its
        // own.
        if (!isControlSameSize()) {
            syncControlSize();
        }
    }

    /**
     * Flips between pause and play. The icon, the playing flag and the progress tick change
     * together, so the tick never reads position while paused.
     */
    private void togglePlayPause() {
        if (!prepared) {
            return;
        }
        if (mediaPlayer != null) {
            if (playing) {
                updatePlayState(false);
                mediaPlayer.pause();
                if (handler.hasMessages(UPDATE_VIDEO_TIME)) {
                    handler.removeMessages(UPDATE_VIDEO_TIME);
                }
            } else {
                updatePlayState(true);
                mediaPlayer.start();
                handler.sendEmptyMessageDelayed(UPDATE_VIDEO_TIME, 1000);
            }
        }
    }

    private void syncControlSize() {
        ViewGroup.LayoutParams params = controlLayout.getLayoutParams();
        // These are layout-param values and may be MATCH_PARENT or WRAP_CONTENT constants, not
        // pixel sizes.
        params.width = surfaceView.getLayoutParams().width;
        params.height = surfaceView.getLayoutParams().height;
        controlLayout.setLayoutParams(params);
    }

    /**
     * Inflates the player layout and wires every clickable child to onClick. The loading overlay
     * starts visible and the control overlay starts hidden.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.include_layout_video_view, null);
        surfaceView = (SurfaceView) view.findViewById(R.id.video_surface);
        SurfaceHolder holder = surfaceView.getHolder();
        // The screen stays awake while this surface is shown.
        holder.setKeepScreenOn(true);
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.setOnClickListener(this);
        loadingText = (TextView) view.findViewById(R.id.loading_text);
        loadingLayout = (LinearLayout) view.findViewById(R.id.video_loading_layout);
        timeText = (TextView) view.findViewById(R.id.video_control_time_text);
        loadingLayout.setVisibility(View.VISIBLE);
        controlLayout = (RelativeLayout) view.findViewById(R.id.video_control);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.video_full_bottom_layout);
        controlLayout.setVisibility(View.GONE);
        playPauseButton = (ImageView) view.findViewById(R.id.video_pause_play);
        playPauseButton.setOnClickListener(this);
        closeButton = (ImageView) view.findViewById(R.id.play_video_top_close_btn);
        screenSwitchButton = (ImageView) view.findViewById(R.id.video_switch_screen);

        prevButton = (ImageView) view.findViewById(R.id.previous_button);
        nextButton = (ImageView) view.findViewById(R.id.next_button);
        shareButton = (ImageView) view.findViewById(R.id.play_video_top_share_btn);

        closeButton.setOnClickListener(this);
        screenSwitchButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        progressBar = (SeekBar) view.findViewById(R.id.video_control_progress);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (mediaPlayer == null) {
                    return;
                }
                // Only user drags seek; setProgress calls from the progress tick arrive with
                // fromUser false and are ignored.
                if (b) {
                    int jump = i;
                    if (mediaPlayer.isPlaying()) {
                        // A drag to the very end is pulled back by about one percent so the seek
                        // lands inside the media. For example, a 99000 ms duration seeks to 99000
                        // - 1000 = 98000.
                        if (i == mediaPlayer.getDuration()) {
                            jump = i - i / 99;
                        }
                        mediaPlayer.seekTo(jump);
                    } else {
                        if (i == mediaPlayer.getDuration()) {
                            jump = i - i / 99;
                        }
                        mediaPlayer.seekTo(jump);
                        mediaPlayer.start();
                        updatePlayState(true);
                        handler.sendEmptyMessageDelayed(UPDATE_VIDEO_TIME, 1000);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The inflated tree becomes this FrameLayout's only child.
        addView(view);
    }

    private boolean isControlSameSize() {
        int videoWidth = surfaceView.getLayoutParams().width;
        int videoHeight = surfaceView.getLayoutParams().height;

        int controlWidth = controlLayout.getLayoutParams().width;
        int controlHeight = controlLayout.getLayoutParams().height;

        return videoWidth == controlWidth && videoHeight == controlHeight;
    }

    /**
     * Sets the icon and the playing flag together; true shows the pause icon and false shows the
     * play icon.
     */
    private void updatePlayState(boolean state) {
        if (state) {
            playPauseButton.setImageResource(R.mipmap.ic_media_video_pause);
        } else {
            playPauseButton.setImageResource(R.mipmap.ic_media_video_play);
        }

        playing = state;
    }

    private void hideControls() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.hideoff);
        controlLayout.startAnimation(anim);
        controlLayout.setVisibility(View.GONE);
    }

    /**
     * Created with no looper argument, so it is bound to the thread that constructs the view.
     * Messages sent from the background runnable are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIDEO_TIME:
                    if (mediaPlayer != null && playing) {
                        progressBar.setProgress(mediaPlayer.getCurrentPosition());
                        // The label shows progress / max * duration. For example, 30000 / 120000 *
                        // 120000 gives 30000 ms, the current position, since max equals duration.
                        timeText.setText(CommonUtils.formatMillisecond(progressBar.getProgress() * 1.0 / progressBar.getMax() * duration));
                    }

                    // Rescheduled even while paused, so the tick runs until cancelProgressUpdates
                    // or togglePlayPause removes it.
                    sendEmptyMessageDelayed(UPDATE_VIDEO_TIME, 1000);
                    break;
                case HIDE_VIDEO_CONTROL:
                    hideControls();
                    break;
                case SHOW_VIDEO_CONTROL:
                    // Shows the overlay only if it is hidden, and queues its auto-hide five
                    // seconds later.
                    if (controlLayout.getVisibility() != View.VISIBLE) {
                        showControls();
                        sendEmptyMessageDelayed(HIDE_VIDEO_CONTROL, 5 * 1000);
                    }
                    break;
                case SHOW_VIDEO_LOADING:
                    loadingLayout.setVisibility(View.VISIBLE);
                    break;
                case HIDE_VIDEO_LOADING:
                    // After a one-second delay the overlay fades out over one second and is set to
                    // GONE.
                    loadingLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AlphaAnimation alpAnim = new AlphaAnimation(1.0F, 0.0F);
                            alpAnim.setDuration(1000);
                            loadingLayout.startAnimation(alpAnim);
                            loadingLayout.setVisibility(View.GONE);
                        }
                    }, 1000);
                    break;
            }

        }
    };

    private VideoActionListener actionListener = null;

    /**
     * Message codes used only within this handler; their values carry no meaning beyond being
     * distinct.
     */
    private static final int UPDATE_VIDEO_TIME = 3000;

    private static final int HIDE_VIDEO_CONTROL = 1000;

    private static final int SHOW_VIDEO_CONTROL = 2000;

    private static final int HIDE_VIDEO_LOADING = 4000;

    private static final int SHOW_VIDEO_LOADING = 6000;

    /**
     * A Runnable, not a Thread. Each instance serves one onStartPlayVideo call and is abandoned
     * once cancelled.
     */
    private class PlaybackThread implements Runnable {
        /**
         * Set by cancelWaitingThread while holding surfaceLock and read by the wait loop under the
         * same lock.
         */
        private boolean cancelled = false;

        @Override
        public void run() {
            try {
                watching();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void onPause() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }

        /**
         * Clears surfaceReady as well, so a later watching() waits for a fresh surfaceCreated.
         */
        public void release() {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                surfaceReady = false;
            }
        }

        public void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }

        /**
         * Runs on the background thread and holds surfaceLock. wait() releases that lock until
         * surfaceCreated sets surfaceReady and notifies, or this run is cancelled, and the loop
         * re-checks the flags after every wake-up.
         */
        public synchronized void watching() throws InterruptedException {
            synchronized (surfaceLock) {
                try {
                    // Marks that this run is waiting for the surface.
                    waitingForSurface = true;
                    while (!surfaceReady && !cancelled) {
                        surfaceLock.wait();
                    }
                    waitingForSurface = false;
                    if (cancelled) {
                        return;
                    }
                    // Any player left from surfaceCreated or an earlier video is discarded, so
                    // each play starts from a new instance.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDisplay(surfaceView.getHolder());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setVolume(1, 1);
                    // Full playback loops; simplePlay plays once so that onCompletion can fire.
                    if (!simplePlay) {
                        mediaPlayer.setLooping(true);
                    }
                    mediaPlayer.setOnPreparedListener(CustomVideoView.this);
                    mediaPlayer.setOnCompletionListener(CustomVideoView.this);
                    mediaPlayer.setOnErrorListener(CustomVideoView.this);
                    // the handler has no case for 7000
                    handler.sendEmptyMessage(7000);
                    mediaPlayer.setDataSource(videoUrl);
                    // Network sources prepare asynchronously; other sources block this background
                    // thread until prepared.
                    if (isHttpUrl) {
                        mediaPlayer.prepareAsync();
                    } else {
                        mediaPlayer.prepare();
                    }
                } catch (Exception e) {
                    // Failures from setDataSource or prepare are printed and reported, and the
                    // loading overlay is hidden.
                    e.printStackTrace();
                    handler.sendEmptyMessage(HIDE_VIDEO_LOADING);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(R.string.play_video_failure);
                        }
                    });
                }
            }
        }
    }
}
