/*
 * Plays the video whose path comes from the launching intent on a SurfaceView, with a loading
 * spinner and a play button. getTitleViewConfig reads the intent extras and finishes at once if no
 * path is given. When the surface is created, initPlayer builds a MediaPlayer on that path and
 * prepareAsync is called. onPrepared resizes the view to the container and starts playback.
 * onPause saves the position and onResume seeks back to it; the started flag, set on start and
 * cleared on completion, gates that resume. A player error or an error setting the data source
 * shows a toast and closes the screen.
 */
package com.kk.user.presentation.common.videorecord;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.NetUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.widget.KKAppBar;

import java.io.IOException;

/**
 * 小视频播放
 */

public class LittleVideoPlayActivity extends BaseTitleActivity implements
        SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    @BindView(R.id.sv)
    SurfaceView mSv;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.root)
    RelativeLayout mRlRoot;
    private String videoPath;
    private TextView editButton;
    private boolean isEdit = false;
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds saved by onPause; onResume only restores it when it is above zero.
     */
    private int playPosition = 0;
    /**
     * True once playback has begun via onPrepared or the play button, false after completion.
     */
    private boolean started = false;

    @Override
    protected void findViews() {
        super.findViews();
        SurfaceHolder holder = mSv.getHolder();
        // Registered here so that surfaceCreated, not the activity lifecycle, drives player
        // creation.
        holder.addCallback(this);
        // PUSH_BUFFERS表示不需要SurfaceView自己维护缓冲
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        mIvPlay.setOnClickListener(playListener);
    }

    private KKClickListener finishListener = new KKClickListener() {

        @Override
        protected void onKKClick(View v) {
            // Sends event 19 carrying true before closing.
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage<>(19, true));
            finish();
        }
    };

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        Intent intent = getIntent();
        if (null != intent) {
            intent.getStringExtra("video_thumb");
            videoPath = intent.getStringExtra("video_path");
            isEdit = intent.getBooleanExtra("is_edit", false);
            // Without a path the screen finishes, but a config is still returned, with a null
            // right view.
            if (TextUtils.isEmpty(videoPath)) {
                ToastUtil.showToast(getString(2131821497));
                finish();
            } else {
                // Created even when not editing, but only given text, styling and a click handler
                // in edit mode.
                editButton = new TextView(this);
                if (isEdit) {
                    editButton.setText(2131821315);
                    editButton.setTextColor(Color.BLACK);
                    editButton.setTextSize(14);
                    editButton.setPadding(10, 4, 10, 4);
                    editButton.setOnClickListener(finishListener);
                }
            }
        } else {
            ToastUtil.showToast(getString(2131821497));
            finish();
        }
        return buildDefaultConfig(getString(2131821543))
                .setRightObject(editButton);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the play button again; a later start() on a completed player plays from the
        // beginning.
        mIvPlay.setVisibility(View.VISIBLE);
        started = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtil.showToast(2131821498);
        finish();
        // Returning false makes MediaPlayer also call onCompletion after this handler.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            // Position is captured before pausing so onResume can seek back to it.
            playPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.v("----------onPrepared");
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        int surfaceWidth = mRlRoot.getMeasuredWidth();
        int surfaceHeight = mRlRoot.getMeasuredHeight();

        // Both branches divide each side by the larger ratio. A 1920x1080 video in a 1080x1920
        // container gives ratioW 1.78 and ratioH 0.56, so it becomes roughly 1080x607. Int
        // division by a float truncates.
        float ratioW = videoWidth * 1.0f / surfaceWidth, ratioH = videoHeight * 1.0f / surfaceHeight;
        // 按宽高中较大的比例缩放，使视频刚好放进容器
        if (videoWidth <= surfaceWidth && videoHeight <= surfaceHeight) {
            if (videoWidth <= surfaceWidth && videoHeight <= surfaceHeight) {
                if (ratioW > ratioH) {
                    videoWidth /= ratioW;
                    videoHeight /= ratioW;
                } else {
                    videoWidth /= ratioH;
                    videoHeight /= ratioH;
                }
            }
        } else {
            if (ratioW > ratioH) {
                videoWidth /= ratioW;
                videoHeight /= ratioW;
            } else {
                videoWidth /= ratioH;
                videoHeight /= ratioH;
            }
        }

        // The resized surface is centred in the root layout, leaving bars on the unfilled axis.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mSv.setLayoutParams(params);

        mPbLoading.setVisibility(View.GONE);
        mediaPlayer.start();
        started = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only resumes a playback that had begun and was paused partway; it starts and then seeks
        // to the saved offset.
        if (null != mediaPlayer && started && playPosition > 0) {
            mediaPlayer.start();
            mediaPlayer.seekTo(playPosition);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A surface recreated after returning to the screen reuses the existing player and
            // only rebinds the display, because preparing it twice would throw.
            boolean isNewPlayer = null == mediaPlayer;
            initPlayer();
            if (null != mediaPlayer) {
                mediaPlayer.setDisplay(holder);
                if (isNewPlayer) {
                    // Preparation completes in onPrepared, so the spinner replaces the play button
                    // until then.
                    mediaPlayer.prepareAsync();
                    mIvPlay.setVisibility(View.GONE);
                    mPbLoading.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while setting up the player closes the screen.
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected int getLayoutId() {
        return 2131492968;
    }

    protected void initPlayer() {
        // Creates the player at most once per activity.
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            try {
                mediaPlayer.setDataSource(videoPath);
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(2131821498);
                finish();
            }
        }
    }

    private KKClickListener playListener = new KKClickListener() {

        @Override
        protected void onKKClick(View view) {
            if (view.getId() == R.id.iv_play) {
                // Without network the tap only shows a toast and the screen stays open.
                if (!NetUtil.isNetConnect(LittleVideoPlayActivity.this)) {
                    ToastUtil.showToast(2131820868);
                    return;
                }

                if (null != mediaPlayer) {
                    mIvPlay.setVisibility(View.GONE);
                    // Resumes from the current position, or from the start after completion.
                    mediaPlayer.start();
                    started = true;
                } else {
                    ToastUtil.showToast(2131821498);
                    finish();
                }
            }
        }
    };
}
