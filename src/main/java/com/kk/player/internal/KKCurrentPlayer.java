/*
 * Holds, in one shared instance, the MediaPlayer whose playback last completed. AudioPlayer and
 * VideoPlayer store it just before calling their completion listener and pass this holder along,
 * so the listener can start or stop that player again.
 */
package com.kk.player.internal;

import android.media.MediaPlayer;

import com.kk.player.internal.players.EmptyPlayer;

public final class KKCurrentPlayer<T> {
  private T mCurrent = null;
  private static KKCurrentPlayer ourInstance = null;

  public static synchronized KKCurrentPlayer getInstance() {
    if (ourInstance == null) ourInstance = new KKCurrentPlayer();
    return ourInstance;
  }

  public synchronized void instantiation(T t) {
    mCurrent = t;
  }

  public synchronized void start() {
    if (mCurrent instanceof MediaPlayer) ((MediaPlayer) mCurrent).start();
    if (mCurrent instanceof EmptyPlayer);
  }

  public void stop() {
    if (mCurrent instanceof MediaPlayer) ((MediaPlayer) mCurrent).stop();
    if (mCurrent instanceof EmptyPlayer);
  }
}
