/*
 * Plays a video through a MediaPlayer, drawing on a SurfaceHolder that the caller supplies via
 * setDisplay. start(Object) recreates the player if it was released, sets the source and prepares
 * asynchronously. onPrepared then starts playback and calls the ready listener. Surface callbacks
 * attach and detach the display as the surface comes and goes. On completion the player is
 * published through the shared KKCurrentPlayer, just as AudioPlayer does.
 */
package com.kk.player.internal.players;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class VideoPlayer implements FastPlay,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnPreparedListener,
    SurfaceHolder.Callback {
  private static final String tag = VideoPlayer.class.getSimpleName();
  private MediaPlayer mediaPlayer = null;
  private SurfaceHolder surfaceHolder;
  private Function.Comple completeListener;
  private String path;
  private KKCurrentPlayer currentPlayer;


  public VideoPlayer(String path) {
    this.path = path;
    currentPlayer = KKCurrentPlayer.getInstance();
    createPlayer();
  }


  private synchronized void createPlayer() {
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.setVolume(1.0f, 1.0f);
      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setOnInfoListener(this);
    }
  }

  /**
   * Resets first because MediaPlayer accepts setDataSource only in its idle state, so a second
   * start(Object) can replace a video that is already playing.
   */
  private synchronized void setSource(Object object)
      throws IOException {
    reset();
    if (object instanceof FileDescriptor)
      mediaPlayer.setDataSource((FileDescriptor) object);
    if (object instanceof String)
      mediaPlayer.setDataSource((String) object);
    mediaPlayer.prepareAsync();
  }

  private synchronized void reset() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) mediaPlayer.stop();
      mediaPlayer.reset();
    }
  }

  @Override
  public void again() {
    try {
      if (mediaPlayer != null) mediaPlayer.start();
    } catch (Exception e) {
      if (mediaPlayer != null) mediaPlayer.reset();
      Log.e(VideoPlayer.class.getSimpleName(), "Exception: again");
    }
  }

  @Override
  public void destroyed(Function.Destroyed destroyedListener) {
    this.destroyedListener = destroyedListener;
  }

  @Override
  public int getCurrentPosition() {
    // Unlike AudioPlayer, the position is also reported while paused, so a video paused at 5000 ms
    // returns 5000. -1 means no player exists.
    return mediaPlayer == null ? -1 : mediaPlayer.getCurrentPosition();
  }

  @Override
  public int getDuration() {
    return mediaPlayer == null ? -1 : mediaPlayer.getDuration();
  }

  @Override
  public boolean isPlaying() {
    return mediaPlayer == null ? false : mediaPlayer.isPlaying();
  }

  @Override
  public void loadResources(Context c, HashMap list) {
  }

  @Override
  public void loadResources(List list) {
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    if (completeListener != null) {
      currentPlayer.instantiation(mp);
      completeListener.onCompletion(currentPlayer, path);
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning false lets MediaPlayer call onCompletion after an error, the same path that the
    // IOException case in start(Object) imitates.
    return false;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.start();
    // The ready listener runs only after playback has already begun.
    if (readyListener != null) readyListener.call();
  }

  @Override
  public void pause() {
    try {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
    } catch (Exception e) {
      if (mediaPlayer != null) mediaPlayer.reset();
      Log.e(VideoPlayer.class.getSimpleName(), "Exception: pause");
    }
  }

  @Override
  public void ready(Function.Ready readyListener) {
    this.readyListener = readyListener;
  }

  @Override
  public void release() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void seekTo(int value) {
    if (mediaPlayer != null) mediaPlayer.seekTo(value);
  }


  @Override
  public void setBuffer(Function.Buffer bufferListener) {
    this.bufferListener = bufferListener;
  }

  @Override
  public FastPlay setDisplay(SurfaceHolder holder) {
    // Only registers this object for surface events. The holder is stored and attached to the
    // player in surfaceCreated, not here.
    holder.addCallback(this);
    return this;
  }

  @Override
  public void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener) {
    // Applied to the current MediaPlayer only. After release() and a recreating start(Object),
    // this listener and the seek listener must be set again.
    if (mediaPlayer != null) mediaPlayer.setOnBufferingUpdateListener(listener);
  }

  @Override
  public void setOnCompletionListener(Function.Comple listener) {
    completeListener = listener;
  }

  @Override
  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
    if (mediaPlayer != null) mediaPlayer.setOnSeekCompleteListener(listener);
  }

  @Override
  public void start() {
    if (mediaPlayer != null) {
      // Reattaches the surface saved by surfaceCreated before resuming, so playback continues on
      // the current surface after it has been recreated.
      mediaPlayer.setDisplay(surfaceHolder);
      mediaPlayer.start();
    }
  }

  @Override
  public synchronized void start(Object o) {
    try {
      // createPlayer rebuilds the MediaPlayer after release() and leaves an existing one alone, so
      // this call also works after a release.
      createPlayer();
      setSource(o);
    } catch (IOException e) {
      e.printStackTrace();
      // Reported like a MediaPlayer error, which also ends in onCompletion and is posted, so the
      // caller's start has returned first. Dropped once the player is released.
      final MediaPlayer failed = mediaPlayer;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          if (mediaPlayer == failed) onCompletion(failed);
        }
      });
    }
  }

  @Override
  public void stop() {
    try {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
    } catch (Exception e) {
      if (mediaPlayer != null) mediaPlayer.reset();
      Log.e(VideoPlayer.class.getSimpleName(), "Exception: stop");
    }
  }

  /**
   * These are set through destroyed, ready and setBuffer. The buffer listener is called when a
   * surface is attached, not on network buffering.
   */
  private Function.Destroyed destroyedListener;
  private Function.Ready readyListener;
  private Function.Buffer bufferListener;

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    surfaceHolder = holder;
    // A surface that appears while no player exists is only remembered here, for start() to attach
    // later.
    if (mediaPlayer != null && holder != null) {
      mediaPlayer.setDisplay(holder);
      if (bufferListener != null) bufferListener.call();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    if (mediaPlayer != null) {
      // Detaches the display before the surface goes away, so the player is not left drawing to a
      // destroyed surface. The destroyed listener runs even when no player exists.
      mediaPlayer.setDisplay(null);
    }
    if (destroyedListener != null) destroyedListener.destroy();
  }
}
