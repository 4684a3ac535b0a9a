/*
 * Plays looping background music on its own audio player, either the film's track or a given path,
 * and keeps the current URL in musicUrl so that a repeated request for the same track does not
 * restart it.
 */
package com.kk.player.services.player;

import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.player.base.BaseControl;
import com.kk.player.services.structure.customize.Film;

/**
 * 音乐播放器（系统背景音乐）
 *
 */
public class AudioControl extends BaseControl {

    @Model(MediaEvent.AUDIO)
    private FastPlay aPlayer;

    private String musicUrl;

    public AudioControl() {
        FastPlayers.initialization(this);
        super.create(aPlayer, "AudioControl");
    }

    @Override
    public void musicStart(String path) {
        if (!path.equals(musicUrl)) {
            super.musicStart(path);
            musicUrl = path;
        }
    }

    @Override
    public void onCompletion(KKCurrentPlayer kkCurrentPlayer, String tag) {
        // Restarting on completion loops the track.
        kkCurrentPlayer.start();
    }

    @Override
    public void release() {
        musicUrl = "";
        aPlayer.release();
        aPlayer = null;
    }

    //课程播放背景音乐
    @Override
    public void start(Film film) {
        if (film.mBgAudioUrl.isEmpty()) {
            return;
        }
        if (!film.mBgAudioUrl.equals(musicUrl)) {
            start(film.mBgAudioUrl);
            musicUrl = film.mBgAudioUrl;
        }
    }

    @Override
    public void stop() {
        // Clearing musicUrl lets the next start replay the same track.
        musicUrl = "";
        super.stop();
    }

}
