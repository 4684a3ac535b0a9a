/*
 * Plays short sounds from a SoundPool, keyed by name. Sounds are loaded first through either
 * loadResources form, which maps each key to a sample id in the pool. start(Object) later looks
 * the key up and plays that sample once. Each finished load triggers the buffer listener, which
 * tells callers when a sample is ready to play.
 */
package com.kk.player.internal.players;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKResources;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EffectPlayer implements FastPlay,
    SoundPool.OnLoadCompleteListener {
  private SoundPool soundPool = null;
  private HashMap<String, Integer> loadedSounds;
  private String path;

  public EffectPlayer(String tag) {
    this.path = tag;
    loadedSounds = new HashMap<>();
    initSoundPool();
  }

  private void initSoundPool() {
    // Both branches allow up to 50 simultaneous streams on the music stream. API 21 and later use
    // the builder; older releases use the legacy constructor.
    soundPool = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
        buildSoundPool().build() :
        new SoundPool(50, AudioManager.STREAM_MUSIC, 5);
    soundPool.setOnLoadCompleteListener(this);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private SoundPool.Builder buildSoundPool() {
    SoundPool.Builder builder = new SoundPool.Builder();
    builder.setMaxStreams(50);
    AudioAttributes.Builder builder_ = new AudioAttributes.Builder();
    builder_.setLegacyStreamType(AudioManager.STREAM_MUSIC);
    builder.setAudioAttributes(builder_.build());
    return builder;
  }

  @Override
  public void again() {
    soundPool.autoResume();
  }

  @Override
  public void destroyed(Function.Destroyed destroyedListener) {

  }

  @Override
  public int getCurrentPosition() {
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
    // Each value must be an Integer raw resource id, since it is cast directly. Keys become
    // strings via toString. A repeated key points to the newest sample, while the older sample
    // stays in the pool.
    Set<Map.Entry> entries = list.entrySet();
    for (Map.Entry entry : entries)
      loadedSounds.put(entry.getKey().toString(), soundPool.load(c, (Integer) entry.getValue(), 10));
  }

  @Override
  public void loadResources(List list) {
    for (int i = 0; i < list.size(); i++) {
      // The original string stays the key, but the file is read from KKResources.getPath. So
      // "sounds/click.ogg" is stored under that key but loaded from mediaPath + "click.ogg".
      loadedSounds.put((String) list.get(i),
          soundPool.load(KKResources.getPath((String) list.get(i)), 10));
    }
  }

  @Override
  public void pause() {
    soundPool.autoPause();
  }

  @Override
  public void ready(Function.Ready readyListener) {

  }

  @Override
  public void release() {
    if (soundPool != null) {
      if (loadedSounds != null) {
        loadedSounds.clear();
        loadedSounds = null;
      }
      soundPool.release();
      soundPool = null;
    }
  }

  @Override
  public void seekTo(int value) {

  }

  private Function.Buffer bufferListener;

  @Override
  public void setBuffer(Function.Buffer bufferListener) {
    this.bufferListener = bufferListener;
  }

  @Override
  public FastPlay setDisplay(SurfaceHolder holder) {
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
    Integer soundId = loadedSounds.get(o);
    // Plays at full volume on both channels, with priority 10, no repeat and normal rate. An
    // unknown key plays nothing.
    if (soundId != null) soundPool.play(soundId, 1, 1, 10, 0, 1);
  }

  @Override
  public void stop() {

  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    if (bufferListener != null) bufferListener.call();
  }
}
