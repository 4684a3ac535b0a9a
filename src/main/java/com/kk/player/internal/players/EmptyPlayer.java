/*
 * Implements every FastPlay method with no effect, for a caller that needs a player object but has
 * nothing to play.
 */
package com.kk.player.internal.players;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;

import java.util.HashMap;
import java.util.List;

public final class EmptyPlayer implements FastPlay {
  @Override
  public void again() {

  }

  @Override
  public void destroyed(Function.Destroyed destroyedListener) {

  }

  @Override
  public int getCurrentPosition() {
    // Reports 0 for position and duration, unlike the -1 that AudioPlayer and VideoPlayer return
    // when no MediaPlayer exists. KKCurrentPlayer's start and stop leave this player untouched
    // because they act only on a MediaPlayer.
    return 0;
  }

  @Override
  public int getDuration() {
    return 0;
  }

  @Override
  public boolean isPlaying() {
    return false;
  }

  @Override
  public void loadResources(Context c, HashMap list) {

  }

  @Override
  public void loadResources(List list) {

  }

  @Override
  public void pause() {

  }

  @Override
  public void ready(Function.Ready readyListener) {

  }

  @Override
  public void release() {

  }

  @Override
  public void seekTo(int value) {

  }

  @Override
  public void setBuffer(Function.Buffer bufferListener) {

  }

  @Override
  public FastPlay setDisplay(SurfaceHolder holder) {
    // Returns itself so chained calls on the result keep working.
    return this;
  }

  @Override
  public void setOnBufferUpdate(MediaPlayer.OnBufferingUpdateListener listener) {

  }

  @Override
  public void setOnCompletionListener(Function.Comple o) {

  }

  @Override
  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {

  }

  @Override
  public void start() {

  }

  @Override
  public void start(Object o) {

  }

  @Override
  public void stop() {

  }
}
