/*
 * Preloads a fixed set of run and watch sounds into a SoundPool and plays them by string key. The
 * constructor builds the pool with the attributes builder on Lollipop and later, or the older
 * stream constructor before that. It then maps each key to the sample ID from load(). After
 * releaseSoundPool, playSound and releaseSoundByKey return without doing anything.
 */
package com.kk.user.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.kk.user.R;

import java.util.HashMap;

public class SoundPlayer {

    private Context context = null;
    private SoundPool soundPool = null;

    /**
     * Maps each key to its SoundPool sample ID; 13 keys are loaded.
     */
    private HashMap<String, Integer> soundIds = new HashMap<>(11);

    public SoundPlayer(Context c) {
        this.context = c;
        initSoundPool();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void createNewSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .build();
    }

    public void createOldSoundPool() {
        // Plays up to 5 sounds at once on the music stream; the last argument is the sample-rate
        // quality, which the platform ignores.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    private SoundPlayer() {

    }

    public void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }

        if (null != soundPool) {
            // load() returns at once and decodes in the background, so a sound played right after
            // construction may not be ready yet.
            soundIds.put("run_1km", soundPool.load(context, R.raw.run_1km, 1));
            soundIds.put("run_3km", soundPool.load(context, R.raw.run_3km, 1));
            soundIds.put("run_5km", soundPool.load(context, R.raw.run_5km, 1));
            soundIds.put("run_10km", soundPool.load(context, R.raw.run_10km, 1));

            soundIds.put("run_go", soundPool.load(context, R.raw.run_go, 1));
            soundIds.put("run_high", soundPool.load(context, R.raw.run_high, 1));
            soundIds.put("run_pause", soundPool.load(context, R.raw.run_pause, 1));
            soundIds.put("run_speedslow", soundPool.load(context, R.raw.run_speedslow, 1));
            soundIds.put("run_speedstop", soundPool.load(context, R.raw.run_speedstop, 1));
            soundIds.put("run_start", soundPool.load(context, R.raw.run_start, 1));
            soundIds.put("run_stop", soundPool.load(context, R.raw.run_stop, 1));
            soundIds.put("watch_connect_f", soundPool.load(context, R.raw.watch_connect_f, 1));
            soundIds.put("watch_disconnect_f", soundPool.load(context, R.raw.watch_disconnect_f, 1));
        }
    }

    public void playSound(String soundId, boolean releaseSound) {
        if (null == soundPool || null == soundIds || soundIds.isEmpty()) {
            return;
        }

        if (!soundIds.containsKey(soundId)) {
            return;
        }

        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        soundPool.play(soundIds.get(soundId), 1, 1, 0, 0, 1);
        if (releaseSound) {
            // With releaseSound, the key is removed and its sample unloaded, so later calls with
            // that key return early.
            soundPool.unload(soundIds.remove(soundId));
        }
    }

    public void releaseSoundByKey(String key) {
        if (null == soundPool || null == soundIds || soundIds.isEmpty()) {
            return;
        }

        if (!soundIds.containsKey(key)) {
            return;
        }
        // Unloads the sample but leaves the key in the map, unlike playSound with releaseSound
        // set.
        soundPool.unload(soundIds.get(key));
    }

    public void releaseSoundPool() {
        if (null != soundPool) {
            soundPool.release();
            soundIds.clear();
            soundPool = null;
            soundIds = null;
        }
    }
}
