/*
 * Creates the three FastPlay implementations and passes the given name through as each player's
 * tag. FastPlayers calls these methods with the annotated field's name.
 */
package com.kk.player.internal;

import com.kk.player.internal.players.AudioPlayer;
import com.kk.player.internal.players.EffectPlayer;
import com.kk.player.internal.players.VideoPlayer;

public final class PlayerFactory {
  private static final String tag = "a";

  private PlayerFactory() {
  }

  public static FastPlay newVideoPlayer(String tag) {
    return new VideoPlayer(tag);
  }

  public static FastPlay newAudioPlayer(String tag) {
    return new AudioPlayer(tag);
  }

  public static FastPlay newEffectPlayer(String tag) {
    return new EffectPlayer(tag);
  }
}
