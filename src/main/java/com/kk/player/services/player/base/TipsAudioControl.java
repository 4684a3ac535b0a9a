/*
 * Plays short voice prompts on its own audio player, either a single clip or a pair where
 * onCompletion starts the second clip after the first ends. mPlayProgress counts completions
 * within a pair, and mIsStop keeps the second clip from starting once stop() has run.
 */
package com.kk.player.services.player.base;

import android.text.TextUtils;
import android.util.Log;

import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.structure.customize.Film;

public class TipsAudioControl extends BaseControl {
    @Model(MediaEvent.AUDIO)
    private FastPlay aPlayer;//多媒体核心
    private int mPlayProgress=0;
    private String musicUrl;
    private String secondPath;
    private boolean mIsStop;

    public TipsAudioControl() {
        FastPlayers.initialization(this);
        super.create(aPlayer,"AudioControl");
    }

    public  boolean isPlaying() {
        return aPlayer.isPlaying();
    }
    /**
     * 播放相同的时候
     *
     * @param mFilm
     */
    @Override
    public void start(Film mFilm) {
        if (!mFilm.mBgAudioUrl.isEmpty()) {
            // A URL equal to the last one started is not restarted; release and stop clear
            // musicUrl so that it can start again.
            if(!mFilm.mBgAudioUrl.equals(musicUrl)){
                start(mFilm.mBgAudioUrl);
                musicUrl=mFilm.mBgAudioUrl;
            }
            mIsStop=false;
        }
    }

    @Override
    public void release() {
        // isPlaying dereferences aPlayer, so it must not be called after release.
        musicUrl="";
        aPlayer.release();
        aPlayer = null;
    }

    @Override
    public void onCompletion(KKCurrentPlayer player, String message) {
        Log.e("wl","哈哈:结束准备播放second:"+secondPath);
        mPlayProgress++;
        // Trace for start(a, b): progress starts at 1, a ends and makes it 2, which plays b; b
        // ends and makes it 3, which resets it to 0.
        if(mPlayProgress>2){
            mPlayProgress =0;
        } else if(!TextUtils.isEmpty(secondPath)&&!mIsStop){
            start(secondPath);
            secondPath="";
        }

        Log.e("wl","语音提示onCompletion: "+message);
    }

    @Override
    public void stop() {
        musicUrl="";
        // Blocks the pending second clip if a completion arrives after stopping.
        mIsStop=true;
        super.stop();
        Log.e("wl","tips_stop: ");
    }

    @Override
    public void start(String music) {
        super.start(music);
        // A new start turns chaining back on after stop.
        mIsStop=false;
    }

    public void start(String first,String second) {
        this.secondPath=second;
        Log.e("wl","语音提示start: ");
        Log.e("wl","哈哈:first:"+first+"---哈哈：second:"+second);
        // Starting at 1 makes the first completion reach 2 and start the second clip.
        this.mPlayProgress = 1;
        start(first);
        mIsStop=false;
    }
}
