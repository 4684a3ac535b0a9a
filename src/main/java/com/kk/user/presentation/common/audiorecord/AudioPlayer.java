/*
 * Plays one audio clip at a time through Android's MediaPlayer, from a path or a Uri, and reports
 * how playback ended to one registered listener. Each start call releases any player still held,
 * builds a new MediaPlayer, registers this object for completion, error and info callbacks,
 * prepares synchronously and then starts. stop releases the player and clears the field. The
 * listener gets FINISH_PLAY_SUCCESS or FINISH_PLAY_ERROR, so it should be set before a start call.
 */
package com.kk.user.presentation.common.audiorecord;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

  /**
   * Result codes passed to OnCompleteListener.onComplete: success when the clip plays to its end,
   * error when MediaPlayer reports a failure.
   */
  public final static int FINISH_PLAY_SUCCESS = 1000;
  public final static int FINISH_PLAY_ERROR = 1001;

  private MediaPlayer mediaPlayer = null;
  private OnCompleteListener completeListener = null;

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    return false;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    if (completeListener != null) {
      completeListener.onComplete(FINISH_PLAY_SUCCESS);
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    completeListener.onComplete(FINISH_PLAY_ERROR);
    // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion
    // and the listener hears only FINISH_PLAY_ERROR.
    return true;
  }

  public interface OnCompleteListener {
    public void onComplete(int resultCode);
  }

  public void setOnCompleteListener(OnCompleteListener listener) {
    completeListener = listener;
  }

  /**
   * Plays from a file path and returns false if the source cannot be set or prepared. In that case
   * the new player is released and the field cleared, so a later stop does nothing.
   */
  public boolean start(String path) {

    // Releasing the previous player first means a second start cuts off the clip already playing
    // instead of playing both.
    if (null != mediaPlayer) {
      mediaPlayer.stop();
      mediaPlayer.release();
    }

    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnInfoListener(this);
    mediaPlayer.setOnCompletionListener(this);
    mediaPlayer.setOnErrorListener(this);
    try {
      mediaPlayer.setDataSource(path);
      // prepare blocks the calling thread until the source is ready to play.
      mediaPlayer.prepare();
    } catch (IOException e) {
      e.printStackTrace();
      mediaPlayer.release();
      mediaPlayer = null;
      return false;
    }
    mediaPlayer.start();
    return true;
  }

  public boolean stop() {
    if(null != mediaPlayer) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    return true;
  }

  /**
   * Same sequence as the path overload, but the source is resolved through the context from a Uri.
   */
  public boolean start(Context context, Uri audioUri) {
    if (null != mediaPlayer) {
      mediaPlayer.stop();
      mediaPlayer.release();
    }

    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnInfoListener(this);
    mediaPlayer.setOnCompletionListener(this);
    mediaPlayer.setOnErrorListener(this);
    try {
      mediaPlayer.setDataSource(context, audioUri);
      mediaPlayer.prepare();
    } catch (IOException e) {
      e.printStackTrace();
      mediaPlayer.release();
      mediaPlayer = null;
      return false;
    }
    mediaPlayer.start();
    return true;
  }

  /**
   * Parses the string into a Uri and delegates, so the context-based data source is used rather
   * than the plain path one.
   */
  public boolean start(Context context, String path) {
    return start(context, Uri.parse(path));
  }

}
