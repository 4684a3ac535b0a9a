/*
 * Loads three alert sounds into a SoundPool and plays them by string key. The public constructor
 * creates the pool, using SoundPool.Builder with game-usage audio attributes on Lollipop and later
 * and the older constructor before that. It then loads each raw resource and stores the returned
 * sound id under its key. playSound stops the stream this manager last started before playing the
 * next, so only one of its streams sounds at a time. After releaseSoundPool both the pool and the
 * id map are null, and every play or unload call returns early.
 */
package com.kk.user.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.kk.user.KKApplication;
import com.kk.user.R;

import java.util.HashMap;

public class SoundPoolManager {

    private Context context = null;

    private SoundPool soundPool = null;

    /**
     * Id of the last stream started by playSound; it is the only stream that playSound and
     * stopSoudPool stop.
     */
    private int streamId;

    /**
     * 存soundpool的id用的<key, soundId>形式
     */
    private HashMap<String, Integer> soundIds = new HashMap<>(11);

    private float volume;

    private SoundPoolManager() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void createNewSoundPool() {

        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder().setAudioAttributes(attrs).build();
    }

    @SuppressWarnings("deprecation")
    public void createOldSoundPool() {
        // Allows up to 5 streams on STREAM_MUSIC.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * 获取当前系统音量 在静音 和 0 之前 纠结
     */
    public float getStreamVolume() {
        // Ratio of the current to the maximum music volume, between 0 and 1, e.g. 6 of 15 gives
        // 0.4. Uses the application context, not the one held by this instance.
        AudioManager am = (AudioManager) KKApplication.getApp().getSystemService(Context.AUDIO_SERVICE);
        //返回当前AudioManager对象的最大音量值
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //返回当前AudioManager对象的音量值
        float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        volume = volumnCurrent / audioMaxVolumn;
        return volume;
    }

    public SoundPoolManager(Context context) {
        this.context = context;
        initSoundPool();
    }

    public void initSoundPool() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
        // SoundPool.load returns at once and decodes in the background, so a sound played right
        // after construction may not be ready yet.
        if (soundPool != null) {
            soundIds.put("hight_heart", soundPool.load(context, R.raw.heart_hight, 1));
            soundIds.put("low_heart", soundPool.load(context, R.raw.heart_low, 1));
            soundIds.put("hight_press", soundPool.load(context, R.raw.core_hight, 1));
        }

    }

    public void playSound(String key, boolean autoRemove) {
        if (soundPool == null || soundIds == null || soundIds.isEmpty() || !soundIds.containsKey(key)) {
            return;
        }
        soundPool.stop(streamId);

        // Plays with priority 1, no looping and normal rate; the returned id replaces the one
        // stopped above.
        streamId = soundPool.play(soundIds.get(key), 10, 10, 1, 0, 1);
        // autoRemove drops only the key; the sound stays loaded in the pool but can no longer be
        // reached through this manager.
        if (autoRemove) {
            soundIds.remove(key);
        }
    }

    /**
     * The key stays in soundIds after the unload.
     */
    public void releaseSoundByKey(String key) {
        if (soundPool == null || soundIds == null || soundIds.isEmpty() || !soundIds.containsKey(key)) {
            return;
        }
        soundPool.unload(soundIds.get(key));
    }

    /**
     * 释放音效池资源
     */
    public void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            //清空资源
            soundIds.clear();
            soundPool = null;
            soundIds = null;
        }
    }

    /**
     * 停止soundpool
     */
    public void stopSoudPool() {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }

    }
}
