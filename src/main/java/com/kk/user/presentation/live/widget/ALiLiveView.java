/*
 * A RelativeLayout that plays a live stream through AliPlayer and stacks a video surface,
 * buffering tips, gesture, cast banner, danmu and control overlays over it, plus a quality picker
 * placed in the hosting activity's content container. The constructors run initViews, which builds
 * the handler, the surface, the player and the overlays, and wires the player callbacks last.
 * Player callbacks reach the view through static listener classes that hold weak references and
 * forward into private methods. Those methods update playState, the overlays and the listeners the
 * host has registered. Errors and prepare results go through PlayerHandler: message 1 reapplies
 * media info and message 2 re-prepares and restarts after a delay. The host sets URLs with setUrl
 * before preparePlay and forwards lifecycle calls; onDestroy releases the player and leaves it
 * null.
 */
package com.kk.user.presentation.live.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.utils.NetWatchdog;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.entity.JumpEntity;
import com.kk.user.entity.live.LiveClassCheckResponseEntity;
import com.kk.user.entity.live.LiveUrlEntity;
import com.kk.user.live.listener.ScreenModeView;
import com.kk.user.presentation.live.activity.LiveActivity;
import com.kk.user.presentation.live.widget.gesture.GestureView;
import com.kk.user.presentation.live.widget.quality.QualityView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ALiLiveView extends RelativeLayout {
    /**
     * Created during construction and set to null in onDestroy, so later callers check it before
     * use.
     */
    private AliPlayer player;
    private SurfaceView surfaceView;
    private LiveControlView controlView;
    private LiveTipsView tipsView;
    private View dlnaView;
    private QualityView qualityView;
    private GestureView gestureView;
    private LiveDanmuView danmuView;

    /**
     * Written only by PlayerHandler message 1, from the media info that onPrepared2 puts in the
     * message.
     */
    private MediaInfo currentMediaInfo;
    /**
     * Refreshed on each prepare from player.getMediaInfo(); if it is null, onPrepared2 stops early
     * and the overlays stay hidden.
     */
    private MediaInfo playerMediaInfo;
    private PlayerHandler messageHandler;
    /**
     * Counts general EIO errors that occur while the network is up. It is reset to 0 whenever the
     * player reaches the started state, and PlayerHandler message 2 shows it as the loading
     * percent.
     */
    private int retryCount = 0;
    /**
     * Gates every real playback call: start() and the message 2 retry call reload, start or
     * prepare only when this is true. It defaults to false, so nothing plays until
     * setIsCanPlay(true).
     */
    private boolean canPlay;
    /**
     * The second argument of setUrl. It is handed to the cast popup and returned by getUrl, but it
     * is never given to the local player.
     */
    private String url;
    private OnStoppedListener stoppedListener;
    private OnCompleteListener completListener;

    private OnStateChangeListener stateChangeListener;
    private OnPlayButtonClickListener playButtonClickListener;
    private OnPlayStateBtnClickListener playBtnListener;
    private LiveControlView.OnTryTimeListener tryTimeListener;
    /**
     * The first argument of setUrl and the URI that preparePlay gives the player. The quality
     * picker fills it from the entry's rtmp URL.
     */
    private String sourceUrl;

    /**
     * Mirrors the last state that StateChangedListener reported and starts at idle. pause,
     * stopPlayback, start and the play button all choose their action from it.
     */
    private int playState = IPlayer.idle;
    /**
     * Stored and pushed to gestureView. initGestureView also reads it, but that runs in the
     * constructor while it is still false.
     */
    private boolean multiWindow;

    public ALiLiveView(Context context) {
        super(context);
        initViews();
    }

    public ALiLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ALiLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Returns the left and right inset that centres a landscape video scaled to the view's height.
     * Example: view 2000x900 and video 1280x720 give ratio 1.777; 900*1.777 is 1600, so
     * (2000-1600)/2 gives 200. Portrait or square video, an unknown size (0) or a video wider than
     * the view all return 0. videoWidth is a float so the ratio is not truncated.
     */
    private int getVideoStart() {
        int start = 0;
        float videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        LogUtils.e("videoSize_getVideoStart", "宽：" + videoWidth + "__高：" + videoHeight);
        if (videoHeight > 0 && videoWidth > 0) {
            float oritationScreen = videoWidth / videoHeight;
            if (oritationScreen > 1) {
                start = Math.max(0, (int) (((float) getMeasuredWidth() - (float) getMeasuredHeight() * oritationScreen) / 2));
            }
        }
        return start;
    }


    private void initTipsView() {
        tipsView = new LiveTipsView(getContext());
        addToLayout(tipsView);
    }

    private void showLoading() {
        if (tipsView != null) {
            tipsView.showBufferLoadingTipView();
        }
    }

    private void hideLoading() {
        if (tipsView != null) {
            tipsView.hideBufferLoadingTipView();
        }
        isPlaying();
    }

    /**
     * Runs through PreparedListener when the player finishes preparing, so it executes on the
     * player's callback path.
     */
    private void onPrepared2() {
        if (player == null) {
            return;
        }

        playerMediaInfo = player.getMediaInfo();
        if (playerMediaInfo == null) {
            return;
        }

            /*
          获取播放器内部诸如videoID、bitrate、definition等值
         */
        List<TrackInfo> tracksArray = playerMediaInfo.getTrackInfos();
        if (tracksArray != null) {
            for (TrackInfo i : tracksArray) {
                if (i.getType() == TrackInfo.Type.TYPE_VOD) {
                    String url = i.getVodPlayUrl();
                    if (!TextUtils.isEmpty(url) && url.contains("encrypt")) {


                    }
                    break;
                }
            }
        }

        // Shows the definition of the current VOD track if there is one; otherwise the literal
        // "FD" is passed as the definition.
        if (player.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal()) != null) {
            controlView.setMediaInfo(playerMediaInfo, player.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal()).getVodDefinition());
        } else {
            controlView.setMediaInfo(playerMediaInfo, "FD");
        }
        // The controls become visible only here, after media info is known; until then
        // hideControls from initViews keeps them hidden.
        controlView.show();
        gestureView.show();
        tipsView.hideBufferLoadingTipView();
        controlView.setHideType(ScreenModeView.HideMode.Normal);
        gestureView.setHideType(ScreenModeView.HideMode.Normal);

        // Message 1 carries the media info to PlayerHandler, which applies it again and sets the
        // Playing state after this callback returns.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = playerMediaInfo;
        messageHandler.sendMessage(msg);
        if (preparedListener != null)
            preparedListener.onPrepared();

        // The margin is applied only after prepare, when getVideoWidth/Height report real values.
        // The same inset goes to controlView so its layout lines up with the video.
        int start = getVideoStart();
        // The cast is valid because the surface was added through addToLayout with RelativeLayout
        // params.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
        layoutParams.setMargins(start, 0, start, 0);
        surfaceView.setLayoutParams(layoutParams);
        controlView.setVideoMargin(start);
    }



   /**
    * A failed track change stops playback and, if a quality listener is registered, reports code 0
    * with the player's error message.
    */
   private void onTrackChangeFailed(TrackInfo info, ErrorInfo errorInfo) {
        stopPlayback();
        if (this.qualityListener != null)
            qualityListener.onChangeQualityFail(0, errorInfo.getMsg());
    }

    private void onTrackChangeSuccess(TrackInfo info) {
    }

    /**
     * Calls player.stop only in started or paused. Other states, such as idle or prepared, are
     * left untouched.
     */
    private void stopPlayback() {
        if (player == null) {
            return;
        }
        if (IPlayer.started == playState || IPlayer.paused == playState)
            player.stop();
    }

    /**
     * playState is stored before any listener runs, so isPlaying() already reflects the new state
     * inside those callbacks.
     */
    private void onPlayerStateChanged(int newState) {
        playState = newState;
        if (newState == IPlayer.stopped) {
            if (stoppedListener != null)
                stoppedListener.onStop();
        } else if (newState == IPlayer.started) {
            if (controlView != null)
                controlView.setPlayState(LiveControlView.PlayState.Playing);
        } else if (newState == IPlayer.completion) {
            if (this.completListener != null)
                this.completListener.liveComplet();
        }
    }


    /**
     * Toggles playback: started pauses; paused or prepared starts; idle, stopped and error states
     * do nothing. playBtnListener receives playState as it is read after that call.
     */
    private void onPlayButtonClicked() {
        if (playState == IPlayer.started) {
            pause();
        } else if (playState == IPlayer.paused || playState == IPlayer.prepared) {
            start();
        }
        if (playBtnListener != null) {
            playBtnListener.onPlayBtnClick(playState);
        }
    }



    public LiveControlView getControlView() {
        return controlView;
    }

    public LiveDanmuView getDanmuView() {
        return danmuView;
    }

    public LiveTipsView getLiveTipsView() {
        return tipsView;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return playState == IPlayer.started;
    }


    /**
     * Order matters here. Playback is stopped and the controls are reset first. The display is
     * detached before the player is released. Pending handler messages, including a queued message
     * 2 retry, are cleared so they cannot touch the released player.
     */
    public void onDestroy() {
        stopPlayback();
        if (controlView != null) {
            controlView.setPlayState(LiveControlView.PlayState.NotPlaying);
            controlView.release();
        }

        if (player != null) {
            player.setDisplay(null);
            player.release();
            player = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        messageHandler = null;
        surfaceView = null;
    }


    public void onPause() {
        pause();
    }


    public void onResume() {
        //投屏中，不需要恢复播放
        if (!controlView.isDlnaShowing())
            start();
    }


    public void onStop() {
        stopPlayback();
    }


    /**
     * The control view switches to NotPlaying even when the player is null or its state cannot be
     * paused.
     */
    public void pause() {
        if (controlView != null)
            controlView.setPlayState(LiveControlView.PlayState.NotPlaying);
        if (player == null) {
            return;
        }
        if (IPlayer.started == playState || IPlayer.paused == playState)
            player.pause();
    }

    /**
     * Auto-play is turned off while casting, so the local player prepares without sounding over
     * the TV. start() then acts only if the state is already paused or prepared and canPlay is
     * set.
     */
    public void preparePlay() {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(this.sourceUrl);
        player.setDataSource(urlSource);
        player.setAutoPlay(!controlView.isDlnaShowing());
        player.prepare();
        start();
    }

    /**
     * A null device hides the banner; otherwise the banner text is built from device.toString().
     */
    public void setDlna(CastPopupWindow.CastDevice device) {
        dlnaView.setVisibility(device == null ? GONE : VISIBLE);
        if (device == null) return;
        TextView dlnaTv = dlnaView.findViewById(R.id.alivc_dlna_name);
        dlnaTv.setText(String.format("投屏中  %s", device.toString()));
    }

    public void setDlnaGuideJumpEntity(JumpEntity entity) {
        if (controlView != null)
            controlView.setDlnaGuideJumpEntity(entity);
    }

    public void setIsCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }


    public void setLiveEntity(LiveClassCheckResponseEntity entity) {
        if (controlView != null)
            controlView.setLiveEntity(entity);
    }

    public void setLiveUrlEntities(List<LiveUrlEntity> liveUrlEntities) {
        controlView.setLiveUrlEntities(liveUrlEntities);
    }

    public void setMultiWindow(boolean multiWindow) {
        this.multiWindow = multiWindow;
        if (gestureView != null)
            gestureView.setMultiWindow(multiWindow);
    }

    public void setOnBackListener(LiveControlView.OnBackClickListener onBackClickListener) {
        controlView.setOnBackClick(onBackClickListener);
    }


    public void setOnCompletListener(OnCompleteListener completListener) {
        this.completListener = completListener;
    }

    public void setOnPlayButtonClick(OnPlayButtonClickListener clickListener) {
        playButtonClickListener = clickListener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        playBtnListener = listener;
    }

    public void setOnStateChangeListener(OnStateChangeListener l) {
        stateChangeListener = l;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setOnTryTimeListener(LiveControlView.OnTryTimeListener listener) {
        tryTimeListener = listener;
        controlView.setOnTryTimeListener(tryTimeListener);
    }

    public void setQualityTitle(String title) {
        controlView.setCurrentQuality(title);
    }

    public void setScreenOnTv(boolean isScreenOnTv) {
        if (controlView != null)
            controlView.setScreenOnTv(isScreenOnTv);
    }

    public void setTryTime(long time) {
        if (controlView != null)
            controlView.setTryTime(time);
    }

    /**
     * Only records the URLs for the local player, which picks them up on the next preparePlay.
     * When TV casting is active and the popup exists, the second URL is pushed to the cast target
     * at once.
     */
    public void setUrl(String sourceUrl, String url) {
        this.sourceUrl = sourceUrl;
        this.url = url;
        if(controlView.isShowTvScreen() && controlView.dlnaPopup != null){
            controlView.dlnaPopup.autoPlay(url);
        }
    }

    /**
     * Because && binds tighter than ||, the guard reads (host is a LiveActivity that is stopped)
     * or casting is showing. In either case a started player is paused and nothing starts.
     */
    public void start() {
        if (getContext() instanceof LiveActivity &&
                ((LiveActivity) getContext()).stopped ||
                controlView.isDlnaShowing()) {
            if (playState == IPlayer.started)
                pause();
            return;
        }
        if (controlView != null)
            controlView.setPlayState(LiveControlView.PlayState.Playing);
        if (player == null) {
            return;
        }
        gestureView.show();
        controlView.show();
        // The nested if binds to this condition: reload and start run only in paused or prepared
        // state and only when canPlay is true.
        if (IPlayer.paused == playState || IPlayer.prepared == playState)
            if (canPlay) {
                player.reload();
                player.start();
            }
    }

    /**
     * Applies a network timeout of 3000 and up to 10 network retries to the player's own config
     * before any source is set.
     */
    private void configurePlayer() {
        PlayerConfig config = player.getConfig();
        config.mNetworkTimeout = 3000;
        config.mNetworkRetryCount = 10;
        player.setConfig(config);
    }

    /**
     * danmuView must already exist because it is handed over here; initViews creates it first. The
     * play button notifies playButtonClickListener with the control's state before
     * onPlayButtonClicked toggles playback.
     */
    private void initControlView() {
        controlView = new LiveControlView(getContext());
        addToLayout(controlView);
        controlView.setLiveDanmuView(danmuView);
        controlView.setOnPlayStateClickListener(() -> {
            if (playButtonClickListener != null)
                playButtonClickListener.click(controlView.getPlayState());
            onPlayButtonClicked();
        });
        // The quality button opens qualityView above the anchor view with the list and the default
        // index that the control view supplies.
        controlView.setOnQualityBtnClickListener(new LiveControlView.OnQualityBtnClickListener() {
            @Override
            public void onHideQualityView() {
                qualityView.hide();
            }

            @Override
            public void onQualityBtnClick(View anchorView, List<LiveUrlEntity> liveUrlEntities, String defaultIndex) {
                qualityView.setQuality(liveUrlEntities, defaultIndex);
                qualityView.showAtTop(anchorView);
            }
        });
    }

    private void initDanmuView() {
        danmuView = new LiveDanmuView(getContext());
        addToLayout(danmuView);
    }

    /**
     * The banner's settings button does nothing itself; it forwards to a click on the control
     * view's title "more" button.
     */
    private void initDlnaView() {
        dlnaView = LayoutInflater.from(getContext()).inflate(R.layout.live_alivc_dlna, this, false);
        dlnaView.setVisibility(GONE);
        addToLayout(dlnaView);
        dlnaView.findViewById(R.id.v_dlna_set).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                controlView.alivc_title_more.performClick();
            }
        });
    }

    /**
     * Of all the gestures, only a single tap acts: it toggles the controls.
     */
    private void initGestureView() {
        gestureView = new GestureView(this.getContext());
        addToLayout(gestureView);
        gestureView.setMultiWindow(multiWindow);
        gestureView.setOnGestureListener(new GestureView.OnGestureListener() {
            @Override
            public void onDoubleTap() {

            }

            @Override
            public void onGestureEnd() {

            }

            @Override
            public void onHorizontalDistance(float deltX, float distance) {

            }

            @Override
            public void onLeftVerticalDistance(float deltX, float distance) {

            }

            @Override
            public void onRightVerticalDistance(float deltX, float distance) {

            }

            @Override
            public void onSingleTap() {
                controlView.toggleControls();
            }
        });
    }

    /**
     * With the network up and a general EIO error, a retry (message 2) is scheduled after 1000.
     * Because the check uses retryCount before incrementing, values 0 to 40 retry, so 41 retries
     * in a row are allowed. The 42nd error calls liveComplet instead. Any other error, or no
     * network, schedules a retry after 5000 without counting. removeMessages(2) keeps at most one
     * retry pending.
     */
    private void initPlayerListeners() {
        player.setOnErrorListener(errorInfo -> {
            LogUtils.e("Live_onError---" + errorInfo.getCode().getValue());
            if (NetWatchdog.hasNet(getContext())
                    && errorInfo.getCode() == ErrorCode.ERROR_GENERAL_EIO) {
                if (retryCount++ > 40) {
                    if (completListener != null)
                        completListener.liveComplet();
                } else {
                    messageHandler.removeMessages(2);
                    messageHandler.sendEmptyMessageDelayed(2, 1000);
                }
                return;
            }
            messageHandler.removeMessages(2);
            messageHandler.sendEmptyMessageDelayed(2, 5000);
        });

        player.setOnPreparedListener(new PreparedListener(this));

        player.setOnLoadingStatusListener(new LoadingStatusListener(this));

        player.setOnStateChangedListener(new StateChangedListener(this));

        player.setOnTrackChangedListener(new TrackChangedListener(this));

        player.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogUtils.e("videoSize_onVideoSizeChanged", "宽：" + width + "__高：" + height);
            }
        });
    }

    /**
     * The order is required. The handler exists before anything can post to it, and the player
     * exists before its config and listeners. danmuView precedes the control view that uses it.
     * The add order sets the stacking: surface at the bottom, then tips, gesture, cast banner,
     * danmu, and controls on top.
     */
    private void initViews() {
        setBackgroundColor(Color.BLACK);
        messageHandler = new PlayerHandler(this);
        initSurfaceView();
        initTipsView();
        createPlayer();
        initGestureView();
        initDlnaView();
        initDanmuView();
        initControlView();
        initQualityView();
        initPlayerListeners();
        hideControls();

    }

    /**
     * Picking a quality stores that entry's URLs and title and prepares playback again. The picker
     * is not a child of this view. It is posted so that it is added after construction to the
     * activity's fl_live_content container, which requires the context to be an Activity. If that
     * container is absent, the picker is never attached.
     */
    private void initQualityView() {
        qualityView = new QualityView(getContext());
        qualityView.setOnQualityClickListener(data -> {
            setUrl(data.live_url_rtmp, data.live_url_http);
            controlView.setCurrentQuality(data.live_title);
            preparePlay();
        });

        RelativeLayout.LayoutParams qualityViewParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        post(() -> {
            ViewGroup linear = ((Activity) getContext()).findViewById(R.id.fl_live_content);
            if (linear != null) {
                linear.addView(qualityView, qualityViewParam);
            }
        });
    }

    /**
     * The display is bound when the surface is created and unbound when it is destroyed, so the
     * player never renders into a released surface. A size change only triggers a redraw.
     */
    private void initSurfaceView() {
        surfaceView = new SurfaceView(getContext().getApplicationContext());
        addToLayout(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                LogUtils.e("videoSize_surfaceChanged", "宽：" + width + "__高：" + height);
                if (player != null)
                    player.redraw();
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                    player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    private void hideControls() {
        if (gestureView != null)
            gestureView.hide(ScreenModeView.HideMode.Normal);
        if (controlView != null)
            controlView.hide(ScreenModeView.HideMode.Normal);
    }

    private void createPlayer() {
        player = AliPlayerFactory.createAliPlayer(getContext());
        configurePlayer();
    }

    /**
     * Each child fills the whole layout, so children overlap and later additions draw above
     * earlier ones.
     */
    private void addToLayout(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
    }

    /**
     * Receives the raw IPlayer state int after the view has handled it.
     */
    public interface OnStateChangeListener {
        void stateChange(int newState);
    }

    public interface OnPlayButtonClickListener {
        void click(LiveControlView.PlayState playState);
    }

    /**
     * Receives playState as read after the play button has toggled playback.
     */
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playState);
    }

    public interface OnStoppedListener {
        void onStop();
    }

    /**
     * Called when the player reaches completion, and also when the EIO retry limit is exceeded.
     */
    public interface OnCompleteListener {
        void liveComplet();
    }


    private OnQualityChangeListener qualityListener = null;



    public interface OnQualityChangeListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }


    /**
     * If set, it is called from onPrepared2 after message 1 is queued and before the surface
     * margins are applied.
     */
    private IPlayer.OnPreparedListener preparedListener = null;



    /**
     * Holds the view weakly so the player's registered callback does not keep the view alive; it
     * does nothing once the view is gone.
     */
    public static class PreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<ALiLiveView> viewRef;

        private boolean ready;

        public PreparedListener(ALiLiveView viewref) {
            this.viewRef = new WeakReference<>(viewref);
            this.ready = ready;
        }

        @Override
        public void onPrepared() {
            ALiLiveView viewr = viewRef.get();
            if (viewr != null) {
                viewr.onPrepared2();
            }
        }
    }


    /**
     * Maps the player's buffering begin, end and progress events onto the tips view.
     */
    private static class LoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private WeakReference<ALiLiveView> viewRef;

        public LoadingStatusListener(ALiLiveView viewRef) {
            this.viewRef = new WeakReference<>(viewRef);
        }

        @Override
        public void onLoadingBegin() {
            ALiLiveView view = viewRef.get();
            if (view != null) {
                view.showLoading();
            }
        }

        @Override
        public void onLoadingEnd() {
            ALiLiveView view = viewRef.get();
            if (view != null) {
                view.hideLoading();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float kbps) {
            ALiLiveView view = viewRef.get();
            if (view != null) {
                view.updateLoadingPercent(percent);
            }
        }
    }

    /**
     * Shows the percent and also hides the buffering tip at exactly 100, even if no loading-end
     * event follows.
     */
    private void updateLoadingPercent(int percent) {
        if (tipsView != null) {
            tipsView.updateLoadingPercent(percent);
            if (percent == 100) {
                tipsView.hideBufferLoadingTipView();
            }
        }
    }

    /**
     * Started resets retryCount and hides the buffering tip. State value 1 shows the tip. Every
     * state is then passed to onPlayerStateChanged and to the host's listener, in that order.
     */
    private static class StateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ALiLiveView> viewRef;

        public StateChangedListener(ALiLiveView viewRef) {
            this.viewRef = new WeakReference<>(viewRef);
        }

        @Override
        public void onStateChanged(int newState) {
            LogUtils.e("hhhhh===" + newState);
            ALiLiveView view = viewRef.get();
            if (view != null) {
                LogUtils.e("videoSize_onStateChanged_" + newState, "宽：" + view.player.getVideoWidth() + "__高：" +view.player.getVideoHeight());
                switch (newState) {
                    case IPlayer.started:
                        view.retryCount = 0;
                        if (view.tipsView != null)
                            view.tipsView.hideBufferLoadingTipView();
                        break;
                    case 1:
                        if (view.tipsView != null)
                            view.tipsView.showBufferLoadingTipView();
                        break;
                    default:
                        break;
                }
                view.onPlayerStateChanged(newState);
                if (view.stateChangeListener != null)
                    view.stateChangeListener.stateChange(newState);

            }
        }
    }

    private static class TrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<ALiLiveView> viewRef;

        public TrackChangedListener(ALiLiveView viewRef) {
            this.viewRef = new WeakReference<>(viewRef);
        }

        @Override
        public void onChangedSuccess(TrackInfo info) {
            ALiLiveView view = viewRef.get();
            if (view != null) {
                view.onTrackChangeSuccess(info);
            }
        }

        @Override
        public void onChangedFail(TrackInfo info, ErrorInfo errorInfo) {
            ALiLiveView view = viewRef.get();
            if (view != null) {
                view.onTrackChangeFailed(info,errorInfo);
            }
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructed the view. It
     * holds the view weakly, so queued messages do nothing once the view is collected.
     */
    private static class PlayerHandler extends Handler {
        private WeakReference<ALiLiveView> viewRef;

        public PlayerHandler(ALiLiveView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ALiLiveView view = viewRef.get();
            switch (msg.what) {
                case 1:
                    if (view == null) {
                        return;
                    }
                    if (msg.what == 1) {
                        view.currentMediaInfo = (MediaInfo) msg.obj;
                    }
                    MediaInfo mediainfo = new MediaInfo();
                    if (null != view.player) {
                        TrackInfo currentTrack = view.player.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal());
                        if (null != currentTrack) {
                            if (currentTrack != null) {
                                view.controlView.setMediaInfo(view.currentMediaInfo, currentTrack.getVodDefinition());
                            }
                        }
                    }

                    view.controlView.setHideType(ScreenModeView.HideMode.Normal);
                    view.gestureView.setHideType(ScreenModeView.HideMode.Normal);

                    view.controlView.setPlayState(LiveControlView.PlayState.Playing);
                    view.gestureView.show();
                    if (view.tipsView != null) {
                        LiveTipsView tipView = view.tipsView;
                    }
                    break;
                // The retry path shows retryCount as loading progress, then prepares again and
                // calls start() only while canPlay is set and the player has not been released.
                case 2:
                    if (view == null) {
                        return;
                    }
                    if (view.tipsView != null)
                        view.tipsView.updateLoadingPercent(view.retryCount);
                    if (view.canPlay && view.player != null) {
                        view.player.prepare();
                        view.start();
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
