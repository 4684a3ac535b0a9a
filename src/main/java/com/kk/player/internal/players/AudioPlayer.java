/*
 * Plays one audio stream through a single MediaPlayer behind the FastPlay interface. start(Object)
 * resets the player, sets a FileDescriptor or String source and prepares asynchronously.
 * onPrepared then starts playback, so nothing plays until preparation finishes. pause, again and
 * stop act on that same player afterwards. When a completion listener is set, the finished player
 * is handed to it through the shared KKCurrentPlayer, together with this player's path.
 */
package com.kk.player.internal.players;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public final class AudioPlayer implements FastPlay,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnPreparedListener {
  private static final String tag = AudioPlayer.class.getSimpleName();
  private MediaPlayer mediaPlayer = null;
  private Function.Comple completeListener;
  private String path;
  private KKCurrentPlayer currentPlayer;

  public AudioPlayer(String tag) {
    this.path = tag;
    currentPlayer = KKCurrentPlayer.getInstance();
    createPlayer();
  }

  /**
   * Resets first because MediaPlayer accepts setDataSource only in its idle state. Only a
   * FileDescriptor or String source is handled.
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

  /**
   * Creates the MediaPlayer only once and routes its prepare, completion, error and info events to
   * this object. It is called only from the constructor, so after release() the player stays null
   * and start(Object) cannot be used again.
   */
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

  public void reset() {
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) mediaPlayer.stop();
      mediaPlayer.reset();
    }
  }

  @Override
  public void again() {
    // Resumes playback after pause(). If start is not allowed in the player's current state, the
    // player is reset to idle and needs a new start(Object).
    try {
      if (mediaPlayer != null) mediaPlayer.start();
    } catch (Exception e) {
      if (mediaPlayer != null) mediaPlayer.reset();
      Log.e(AudioPlayer.class.getSimpleName(), "Exception : again");
    }
  }

  @Override
  public void destroyed(Function.Destroyed destroyedListener) {

  }

  @Override
  public int getCurrentPosition() {
    // Reports -1 whenever playback is not running. A track paused at 5000 ms reads -1 here, while
    // VideoPlayer would return 5000.
    return mediaPlayer != null && mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : -1;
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
      // The finished MediaPlayer is stored in the shared holder before the listener runs, so the
      // listener can restart it through that holder. Without a listener, nothing is recorded.
      currentPlayer.instantiation(mp);
      completeListener.onCompletion(currentPlayer, path);
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // Returning false makes MediaPlayer follow an error with onCompletion, so errors also reach
    // the completion listener.
    return false;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.start();
  }

  @Override
  public void pause() {
    try {
      if (mediaPlayer != null && mediaPlayer.isPlaying())
        mediaPlayer.pause();
    } catch (Exception e) {
      if (mediaPlayer != null) mediaPlayer.reset();
      Log.e(AudioPlayer.class.getSimpleName(), "Exception : pause");
    }
  }

  @Override
  public void ready(Function.Ready readyListener) {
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
  }

  @Override
  public FastPlay setDisplay(SurfaceHolder holder) {
    return this;
  }

  @Override
  public void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener) {
  }

  @Override
  public void setOnCompletionListener(Function.Comple listener) {
    completeListener = listener;
  }

  @Override
  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
  }

  @Override
  public void start() {

  }

  @Override
  public synchronized void start(Object o) {
    Log.e(AudioPlayer.class.getSimpleName(), "start");
    try {
      setSource(o);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void stop() {
    try {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.stop();
    } catch (Exception e) {
      if (mediaPlayer != null) mediaPlayer.reset();
      Log.e(AudioPlayer.class.getSimpleName(), "Exception : stop");
    }
  }
}
