/*
 * Plays a film's sound-effect clips one after another on its own audio player and reports progress
 * to the iFilmPlay callback. start(film) resets state and calls initFilm. With play flag 0,
 * initFilm loads part 0 of mAudioUrlMap and starts it only in play mode 3, and nextPart switches
 * parts. With play flag 1, it plays mAudioUrlList and, in play mode 0, ticks a once-per-second
 * progress counter through mHandler. onCompletion chains the next clip and, for flag 1, calls
 * nextFilm after the last one. isPause is true while playing: pause() clears it, stopping both
 * ticks and clip chaining, and again() and start() set it.
 */
package com.kk.player.services.player;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kk.player.FastPlayers;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.IBusiness;
import com.kk.player.services.player.base.BaseControl;
import com.kk.player.services.structure.customize.Film;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 音效片段播放器
 *
 */
public class EffectControl extends BaseControl {

    private static final int REFRESH_PROGRESS = 100;
    private static final String TAG = "EffectControl";

    @Model(MediaEvent.AUDIO)
    private FastPlay aPlayer;

    /**
     * Position in mPlayList of the clip now playing.
     */
    private int mCurrentIndex;

    private ArrayList<String> mPlayList = null;

    private Film mFilm;
    /**
     * Copy of the film's play flag: 0 plays per-part lists, 1 plays one continuous list.
     */
    private int mFlag = 0;

    private int mAudioDuration;  //音频总时长
    private int mCurrentDuration;//当前音频时长

    private boolean isPause = true;
    /**
     * Each tick adds a second and stops rescheduling once the count passes the total; for example,
     * a total of 3 shows 1 at start, then 2 and 3, and the tick after that stops.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_PROGRESS:
                    if (!isPause) {
                        return;
                    }
                    mCurrentDuration++;
                    if (mCurrentDuration > mAudioDuration) {
                        if (hasMessages(REFRESH_PROGRESS)) {
                            removeMessages(REFRESH_PROGRESS);
                        }
                        return;
                    }
                    // Without a callback, no next tick is scheduled.
                    if (iFilmPlay != null) {
                        iFilmPlay.refreshProgress(mCurrentDuration, mAudioDuration);
                        sendEmptyMessageDelayed(REFRESH_PROGRESS, 1000);
                    }
                    break;
            }
        }
    };

    public EffectControl() {
        FastPlayers.initialization(this);
        super.create(aPlayer, TAG);
    }

    private void initFilm() {
        if (mFilm != null) {
            mFlag = mFilm.mPlayFlag;
            mCurrentIndex = 0;
            mAudioDuration = 0;

            if (mFlag == 0) {
                // new ArrayList copies part 0's list, so advancing through it never alters the
                // film's map.
                if (mFilm.mAudioUrlMap != null && mFilm.mAudioUrlMap.get(0) != null) {
                    mPlayList = new ArrayList<String>(mFilm.mAudioUrlMap.get(0));
                } else {
                    mPlayList = new ArrayList<String>();
                }
            } else if (mFlag == 1) {
                // 一次返回播放列表
                mPlayList = mFilm.mAudioUrlList;
                mAudioDuration = mFilm.mAudioDuration;
                if (mAudioDuration > 0) {
                    mCurrentDuration = 1; // 当前播放到第1秒
                    if (mFilm.mPlayMode == 0) {
                        if (iFilmPlay != null) {
                            iFilmPlay.refreshProgress(mCurrentDuration, mAudioDuration);
                        }
                        // Removing pending ticks first keeps only one in flight if initFilm runs
                        // again.
                        mHandler.removeMessages(REFRESH_PROGRESS);
                        mHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS, 1000); // 准备1秒后把当前进度返回给界面
                    }
                } else {
                    iFilmPlay.refreshProgress(0, 0);
                }
            }

            // Entries that are null or the text null are not played.
            if (!mPlayList.isEmpty() && mPlayList.get(mCurrentIndex) != null && !mPlayList.get(mCurrentIndex).equals("null")) {
                if (mFlag == 1 || mFilm.mPlayMode == 3) {
                    start(mPlayList.get(mCurrentIndex));
                    Log.e("播放audio_array第一个音频", mPlayList.get(mCurrentIndex));
                }
            }

            // Mode 6 is a countdown: 3 is shown now, and onCompletion shows 2 and then 1 as the
            // next clips start.
            if (mFlag == 1 && mFilm.mPlayMode == 6) {
                iFilmPlay.actionReady(3);
            }

        }
    }

    @Override
    public void again() {
        if (mFilm == null) {
            return;
        }
        if (mFilm.mPlayFlag == 1) {
            if (mFilm.mPlayMode == 0) {
                // Decrementing before an immediate tick makes the handler re-report the current
                // second instead of skipping one.
                mCurrentDuration--;
                mHandler.sendEmptyMessage(REFRESH_PROGRESS);
            }
        }
        isPause = true;
        super.again();
    }

    @Override
    public void nextPart(int index) {
        if (mFilm.mAudioUrlMap == null) {
            return;
        }
        if (index < mFilm.mAudioUrlMap.size()) {
            // A null part sets mPlayList to null and plays nothing, an empty part plays nothing,
            // and an index past the map's size leaves the current list unchanged.
            mPlayList = mFilm.mAudioUrlMap.get(index) == null ? null : new ArrayList<String>(mFilm.mAudioUrlMap.get(index));
            if (mPlayList == null) {
                return;
            } else if (mPlayList.size() == 0) {
                return;
            } else {
                mCurrentIndex = 0;

                start(mPlayList.get(mCurrentIndex));
                Log.e("播放第几次运动的音频URL：：", mPlayList.get(mCurrentIndex));
            }
        }
    }

    @Override
    public void onCompletion(KKCurrentPlayer kkCurrentPlayer, String tag) {
        // Completions while paused do not advance the list.
        if (!isPause) {
            return;
        }
        mCurrentIndex++;
        if (mFlag == 0) {
            if (mPlayList == null) {
                return;
            }

            if (mCurrentIndex < mPlayList.size()) {
                start(mPlayList.get(mCurrentIndex));
            }
        } else if (mFlag == 1) {
            // After the last clip of a flag 1 list the film is finished, and playback moves to the
            // next film.
            if (mCurrentIndex == mPlayList.size()) {
                Log.e("播放下一个片段", mCurrentIndex + "  " + mPlayList.size());
                iFilmPlay.nextFilm();
            } else {
                // 未播放完音频列表
                if (mFilm.mPlayMode == 6) {
                    // 倒计时
                    iFilmPlay.actionReady(mCurrentIndex == 1 ? 2 : 1);
                }
                if (mFilm.mPlayMode == 7) {
                    // 剩余总时长
                    iFilmPlay.actionRepose(mAudioDuration - mCurrentIndex);
                }
                start(mPlayList.get(mCurrentIndex));
                Log.e("播放audio_array不是第一个的音频", mPlayList.get(mCurrentIndex));
            }
        }
    }

    @Override
    public void pause() {
        // 停止刷新
        mHandler.removeMessages(REFRESH_PROGRESS);
        isPause = false;
        super.pause();
    }

    @Override
    public void release() {
        mHandler.removeMessages(REFRESH_PROGRESS);
        aPlayer.release();
        aPlayer = null;
        mHandler = null;
    }

    @Override
    public void start(Film film) {
        // Marks the player as playing before initFilm, so the first tick and completion are
        // accepted.
        isPause = true;
        mFilm = film;
        initFilm();
    }

}
