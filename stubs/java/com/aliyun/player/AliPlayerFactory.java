/*
 * Every state change goes through setState, which calls the state listener only when the state
 * actually changes. prepare posts its work to the main looper, so its listeners run after prepare
 * returns, in the order loading, prepared, size, and then start when autoPlay is set. release
 * drops any pending posts. Unlike the real AliPlayer, nothing is decoded or drawn.
 */
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Stand-in for Aliyun's AliPlayerFactory (a video renderer), which no registry serves. The player
 * it makes decodes nothing: it walks the states a real player goes through (prepare, loading,
 * prepared, started, paused, stopped) on the main thread and tells its listeners, so that the
 * screens around it run; a prepare without a source reports an error.
 */
public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new PlainPlayer();
    }

    private static class PlainPlayer implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private UrlSource source;
        private boolean autoPlay;
        private int state = IPlayer.idle;
        private PlayerConfig config = new PlayerConfig();
        private MediaInfo mediaInfo;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnLoadingStatusListener loadingListener;
        private OnStateChangedListener stateListener;
        private OnTrackChangedListener trackListener;
        private OnVideoSizeChangedListener sizeListener;

        private void setState(int newState) {
            if (state != newState) {
                state = newState;
                if (stateListener != null) {
                    stateListener.onStateChanged(newState);
                }
            }
        }

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
            setState(IPlayer.initalized);
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void prepare() {
            handler.post(() -> {
                if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
                    setState(IPlayer.error);
                    if (errorListener != null) {
                        errorListener.onError(new ErrorInfo(ErrorCode.ERROR_LOADING_TIMEOUT, "no data source"));
                    }
                    return;
                }
                if (loadingListener != null) {
                    loadingListener.onLoadingBegin();
                    loadingListener.onLoadingProgress(100, 0f);
                    loadingListener.onLoadingEnd();
                }
                TrackInfo track = new TrackInfo(0, TrackInfo.Type.TYPE_VOD, "FD", source.getUri());
                mediaInfo = new MediaInfo();
                mediaInfo.getTrackInfos().add(track);
                setState(IPlayer.prepared);
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (sizeListener != null) {
                    // The real player reports the decoded video's size; this stub always reports 0
                    // by 0, just as getVideoWidth and getVideoHeight return 0.
                    sizeListener.onVideoSizeChanged(0, 0);
                }
                if (autoPlay) {
                    start();
                }
            });
        }

        @Override
        public void start() {
            if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion) {
                setState(IPlayer.started);
            }
        }

        @Override
        public void pause() {
            if (state == IPlayer.started) {
                setState(IPlayer.paused);
            }
        }

        @Override
        public void stop() {
            if (state != IPlayer.idle) {
                setState(IPlayer.stopped);
            }
        }

        @Override
        public void reload() {
            if (source != null) {
                prepare();
            }
        }

        @Override
        public void release() {
            handler.removeCallbacksAndMessages(null);
            state = IPlayer.idle;
            source = null;
            mediaInfo = null;
        }

        @Override
        public void redraw() {
        }

        /**
         * Ignored here, whereas the real player renders into the given surface.
         */
        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public MediaInfo getMediaInfo() {
            return mediaInfo;
        }

        @Override
        public TrackInfo currentTrack(int type) {
            if (mediaInfo == null) {
                return null;
            }
            for (TrackInfo info : mediaInfo.getTrackInfos()) {
                if (info.getType().ordinal() == type) {
                    return info;
                }
            }
            return null;
        }

        @Override
        public PlayerConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(PlayerConfig config) {
            this.config = config;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
            loadingListener = listener;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener listener) {
            stateListener = listener;
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener listener) {
            trackListener = listener;
        }

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            sizeListener = listener;
        }
    }
}
