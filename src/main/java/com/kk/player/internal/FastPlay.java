/*
 * Contract shared by the player implementations. It covers loading from a Context with a map or
 * from a list, playback control, position queries, and registering Function callbacks and
 * MediaPlayer listeners. setDisplay returns a FastPlay, so it can be chained with a following
 * call.
 */
package com.kk.player.internal;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.kk.player.Function;

import java.util.HashMap;
import java.util.List;

/**
 * 播放器核心接口，由 AudioPlayer、VideoPlayer、EffectPlayer、EmptyPlayer 实现。
 */
public interface FastPlay {

    void again();

    void destroyed(Function.Destroyed destroyedListener);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void loadResources(Context c, HashMap list);

    void loadResources(List list);

    void pause();

    void ready(Function.Ready readyListener);

    void release();

    void seekTo(int value);

    void setBuffer(Function.Buffer bufferListener);

    FastPlay setDisplay(SurfaceHolder holder);

    void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener);

    void setOnCompletionListener(Function.Comple listener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

    void start();

    void start(Object o);

    void stop();
}
