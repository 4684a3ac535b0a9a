/*
 * Loads a film's video through the inherited start(String) and, once the player reports ready
 * through call(), runs one of two timers on mHandler. Message 0 counts actions every
 * mDuration/mVideoTime ms and reports progress to iFilmPlay. Message 1 polls the position and asks
 * iFilmPlay for the next film once playback passes mDuration/2.2. start(Film) has to run first,
 * because initFilm sets the flag, mode and timing fields that the callbacks read. onCompletion
 * loops the video until the pass count is reached, again() resumes after a pause, and release()
 * ends all use of the instance.
 */
package com.kk.player.services.player;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kk.player.FastPlayers;
import com.kk.player.Function;
import com.kk.player.MediaEvent;
import com.kk.player.Model;
import com.kk.player.internal.FastPlay;
import com.kk.player.internal.KKCurrentPlayer;
import com.kk.player.services.player.base.BaseControl;
import com.kk.player.services.structure.customize.Film;

/**
 * 视频预加载控制层；视频加载、启动等基本动作； 有预加载的特性； 将音频播放层抽离出来，直接影响播放响应。
 */
public class VideoControl extends BaseControl implements Function.Ready {
    /**
     * Value 0 is both the normal play mode and the message code of the counting tick; VIDEO_COUNT
     * has the same value, so mFlag == DEFAULT and mFlag == VIDEO_COUNT are the same test.
     */
    private final static int DEFAULT = 0;// 正常播放
    private final static int DEFAULT_VLUE = 1; //默认值；
    /**
     * Delay in ms between two position checks of message 1.
     */
    private final static int PREVIEW_MESSAGE = 200;// 动作完成一半的时间；即在动作时间内保证视频动作瞬时
    private static final int EXPTY_MESSAGE = 1000;// 空提示
    /**
     * Divisor for the preview cut-off: with mDuration 11000 the film is left once the position
     * reaches 11000/2.2 = 5000 ms.
     */
    private final static double PROGRESS = 2.2; // 时间/动作进度；

    private final static int VIDEO_COUNT = 0; // 播放次数；
    private final static int VIDEO_PREVIEW = 1; // 视频预览
    /**
     * Assigned only from outside this class; the constructor dereferences it right after
     * FastPlayers.initialization(this), and release() sets it to null.
     */
    @Model(MediaEvent.VIDEO)
    private FastPlay aPlayer;// 多媒体对象
    private Film mFilm;// 构建数据
    /**
     * Action repetitions per pass of the video; on the counting path it divides both the total
     * play time and the duration.
     */
    private int mVideoTime;//动作需要的时间
    private int mDuration = 0;// 视频的总时长
    private int mPlayMode = DEFAULT;// 视频播放的模式
    private int mFlag;// 标记当前播放动作类型；此动作为依据来判断是否进行下个动作；
    private int mCurrentTimes;// 当前播放次数
    private int mPlaytimes=0;//视频播放次数
    /**
     * Cleared by videoPaused(); while it is false, a ready callback only pauses the player, and
     * again() starts aPlayer directly instead of calling super.again().
     */
    private boolean isPreloaded = true;//是否预加载

    public VideoControl(){
        FastPlayers.initialization(this);
        super.create(aPlayer,"VideoControl");
        // Registers this object as the player's ready listener, with call() as the callback.
        aPlayer.ready(this);
    }

    /**
     * Running action count over the whole film; only call() resets it, so it keeps growing across
     * passes of the video.
     */
    private int currentTime;            //用于时间校准
    /**
     * Player position captured at the latest tick; again() seeks back to it.
     */
    private int currentPosition;

    private int currentDuration;
    /**
     * Ticks done in the current pass, capped at mVideoTime; onCompletion resets it for the next
     * pass.
     */
    private int currentComplete = 0;

    @Override
    public void start() {
        // Reloads the stored film's URL, so start(Film) must have set mFilm first.
        start(mFilm.mVideoUrl);
    }

    /**
     * filmStruct是否配置正常，影响播放状态； 前一次视频是否播放完成来判断是否启动后续动作；具体为中途切视频
     * 未释放，掉音频启动多个线程；
     * <p>
     * 注意事项： 将初始化放入到预加载中，而不是视频加载完成之后；
     */
    @Override
    public void start(Film mFilm) {
        // Set before initFilm, because its start(String) leads to the ready callback that checks
        // this flag.
        isPreloaded = true;
        this.mFilm = mFilm;
        initFilm();
    }

    /**
     * 视频预加载状态 当且仅当预加载true时调用；否则将影响预加载启动的值
     */
    @Override
    public void call() {
        if (aPlayer == null) {
            return;
        }
        // Pauses rather than plays: a source that finishes preparing after videoPaused() stays
        // silent.
        if (!isPreloaded) {
            aPlayer.pause();
            return;
        }
        // The duration is read only once the player is ready; before this point mDuration is 0 or
        // left over from the previous film.
        mDuration = aPlayer.getDuration();
        Log.e("wl", "startComputationTimer--call: " + mDuration + "---mVideoTime:" + mVideoTime);
        // Counting flag with mode 3 is the preview path, which starts the position poll of message
        // 1 after 1 s.
        if (mFlag == VIDEO_COUNT && mPlayMode == 3) {
            Log.e("播放做多少次或者多长时间 ", mFlag + "");
            // 视频预览模式
            mHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            Log.e("wl", "startComputationTimer--mFlag: " + mFlag + "---mPlayMode:" + mPlayMode+ "----mFilm.actionType:"+mFilm.actionType);
            // 视频播放模式,仅计运动时间,有过渡时间不计时
            if (mFlag == VIDEO_COUNT && mPlayMode == DEFAULT && mFilm.actionType == 1 ) {
                this.currentTime = 0;
                this.currentComplete = 0;
                currentDuration = mDuration / mVideoTime;
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 每次播放的时间回调
     */
    public int getCurrentDuration() {
        Log.e("wl", "startComputationTimer_getCurrentDuration_mDuration: " + mDuration + "---mVideoTime:" + mVideoTime);
        // Gives the same interval that call() computes, but returns 0 instead of dividing by a
        // zero mVideoTime.
        if (mVideoTime == 0) {
            return 0;
        }
        return mDuration / mVideoTime;
    }

    /**
     * 暂停回调 进行视频的释放及空处理
     */
    @Override
    public void videoPaused() {
        // Cleared before the release so that a ready callback arriving afterwards only pauses.
        isPreloaded = false;
        if (aPlayer != null) {
            aPlayer.release();
        }
    }

    /**
     * 播放完成回调 做具体的销毁；播放次数的统计； Activity暂停的时候派发暂停；视频加载完成的时候，操作VideoView界面的清理以及视频的播放动作
     */
    @Override
    public void onCompletion(KKCurrentPlayer player, String message) {
        mCurrentTimes++;
        if (mFlag == DEFAULT) {
            Log.e("播放视频完成回调：：  ", (mCurrentTimes +  "  " +mPlaytimes));
            // 播放完成
            if (mCurrentTimes >= mPlaytimes) {
                // IBusiness业务层 播完当前Film返回一个Film， Film的Method可否写一份共用；
                iFilmPlay.nextFilm();
                return;
            }else{
                // A new pass gets fresh ticks: the per-pass counter is reset and any pending tick
                // is replaced by an immediate one, while currentTime keeps counting up.
                currentComplete = 0;
                removeMessages(0);
                mHandler.sendEmptyMessage(0);
            }
        }
        // Restarting here makes the video loop; flags other than counting loop without any limit.
        player.start();
    }

    /**
     * 重新启动操作
     */
    @Override
    public void again() {
        if (mFilm == null) { return; }
        if (mFilm.actionType == 1 && mPlayMode == DEFAULT) {
            // 需对当前的运动次数进行判断
            removeMessages(0);
            // Undoes the tick of the interrupted repetition, so it is counted again after seeking
            // back to where it began.
            if (currentComplete > 0) {
                currentComplete -= 1;
                currentTime -= 1;
            }
            if (aPlayer != null) {
                aPlayer.seekTo(currentPosition);
                mHandler.sendEmptyMessage(0);
            }
        }
        // 去除针对预览模式断点的短路问题
        if (mFilm.actionType == 1 && mFlag == DEFAULT && mPlayMode == 3) {
            mHandler.sendEmptyMessage(1);
        }
        // 异常情况 播放暂停后紧接着
        if (isPreloaded) {
            super.again();
        } else {
            aPlayer.start();
        }
    }

    /**
     * 释放所有的资源；多媒体资源、播放线程； Runner：跑者，选择性放置到单一的线程池； VideoView：缓存和界面同步
     */
    @Override
    public void release() {
        // Both handler and player are null after this method, so no other method that uses them
        // may run afterwards.
        removeMessages(0);
        removeMessages(1);
        aPlayer.release();
        aPlayer = null;
        mHandler = null;
    }

    // 数据初始化；
    private void initFilm() {
        if (mFilm != null) {
            mFlag = mFilm.mPlayFlag;
            mPlayMode = mFilm.mPlayMode;
            mPlaytimes = 0;
            mCurrentTimes = 0;
            switch (mFlag) {
                case VIDEO_COUNT:
                    // 视频播放模式
                    mVideoTime = mFilm.videoActionTime;
                    // Example: mVideoPlaytimes() 30 and videoActionTime 3 give 10 passes, and
                    // refreshProgress is told 1 of 30. A zero videoActionTime makes this integer
                    // division throw ArithmeticException.
                    mPlaytimes = mFilm.mVideoPlaytimes() / mVideoTime;
                    if (iFilmPlay != null) {
                        iFilmPlay.refreshProgress((mCurrentTimes + 1), mPlaytimes * mVideoTime);
                    }
                    // With an empty URL nothing is loaded, so call() does not fire for this film.
                    if (!mFilm.mVideoUrl.isEmpty()) {
                        start(mFilm.mVideoUrl);
                        Log.e("播放视频的initFilm URL：：  ", mFilm.mVideoUrl);
                    }
                    break;
                case VIDEO_PREVIEW:
                    // 视频预览模式
                    if (mPlayMode == DEFAULT) {
                        mVideoTime = mFilm.videoActionTime;
                        if (!mFilm.mVideoUrl.isEmpty()) {
                            start(mFilm.mVideoUrl);
                            Log.e("播放音频initFilm URL：：  ", mFilm.mVideoUrl);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the control.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (aPlayer == null) {
                return;
            }
            // A message arriving while paused is dropped without being rescheduled, which ends
            // either loop until again() sends a new one.
            if (!aPlayer.isPlaying()) {
                return;
            }
            switch (msg.what) {
                case DEFAULT: // 播放占用时间，即视频的动作时间以及滞留的预览时间；
                    mHandler.removeMessages(0);
                    // Example with mVideoTime 3 and currentDuration 2000: ticks run at 0, 2000 and
                    // 4000 ms; the one at 6000 finds currentComplete at 3 and stops until
                    // onCompletion.
                    if (currentComplete < mVideoTime) {
                        currentComplete++;
                        // nextPart receives the count before the increment, and refreshProgress
                        // the count after it.
                        iFilmPlay.nextPart(currentTime);
                        currentPosition = aPlayer.getCurrentPosition();
                        currentTime++; //运动次数
                        iFilmPlay.refreshProgress(currentTime, mPlaytimes * mVideoTime);
                        mHandler.sendEmptyMessageDelayed(0, currentDuration);
                        Log.e("播放视频时间隔显示的运动次数：：","" + currentPosition);
                    }
                    break;
                case 1:
                    // 短路显示最大播放动作数量
                    mHandler.removeMessages(1);
                    // Checks again every PREVIEW_MESSAGE ms until the position reaches
                    // mDuration/PROGRESS.
                    if (aPlayer.getCurrentPosition() < mDuration / PROGRESS) {
                        mHandler.sendEmptyMessageDelayed(1, PREVIEW_MESSAGE);
                    } else {
                        // IBusiness业务层 播完当前Film返回一个Film， Film的Method可否写一份共用；
                        iFilmPlay.nextFilm();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 取消队列中的异常回调
     */
    private void removeMessages(int flag) {
        if (mHandler.hasMessages(flag)) {
            mHandler.removeMessages(flag);
        }
    }
}
