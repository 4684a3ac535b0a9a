/*
 * Coordinates four media controls for one course. The field initializers build the audio, video,
 * effect and tips controls, and the constructor registers this object as their IBusiness callback.
 * The constructor also restores the saved position from a CourseModel and starts a self-repeating
 * one-second timer that calls heatDisplay while isRecording is false. Transport calls fan out to
 * the controls, and coursePlayModel() writes the current action, music and time back so that a
 * later instance can resume. pause, videoRelease and release stop the timer, and again restarts
 * it.
 */
package com.kk.player.services.player.base;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.kk.database.model.CourseModel;
import com.kk.player.Function;
import com.kk.player.services.IBusiness;
import com.kk.player.services.IPlayer;
import com.kk.player.services.player.AudioControl;
import com.kk.player.services.player.EffectControl;
import com.kk.player.services.player.VideoControl;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerDataController;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.customize.Film;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * PlayerControl 视频播放、编制、扩展类 主要预留主要功能接口，为以后实现TV播放提供实现基础 主要基于IPlayer实现
 */
public abstract class PlayerControl implements IBusiness {

    /**
     * Despite the name, this is the 1000 ms delay between two timer ticks.
     */
    private static final int MINUTE = 1000;
    private static final int KCAL = 1;
    public static final String SYSTEM_MUSIC = "SystemMusic";


    public int mCurrentFilmIndex;//当前数据动作索引
    public int mActionSize;//所有动作数据集合
    public int mSectionSize;//所有时间节段数;
    public String systemMusic = SYSTEM_MUSIC;//（上次课程）播放音乐信息；SystemMusic为系统播放
    public boolean isRecording = true;//是否记录真实卡路里与时间
    private PlayerDataController filmDataController = null;// 构建电影数据实体类
    public ArrayList<Film> mFilmList = null;
    public int playerTime = 0;//当前运动的时间
    public double kCal = 0;//当前卡路里
    private MyHandler mHandler = new MyHandler(this);
    public CourseModel coursePlayModel;
    /**
     * Static, with a weak reference, so queued timer messages do not keep the PlayerControl alive;
     * once it is collected, the loop stops.
     */
    static class MyHandler extends Handler {

        private WeakReference<PlayerControl> weakReference;

        public MyHandler(PlayerControl control) {
            weakReference = new WeakReference<>(control);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerControl control = weakReference.get();
            if (control == null) return;
            switch (msg.what) {
                case KCAL:
                    removeMessages(KCAL);
                    if (!control.isRecording) {
                        control.heatDisplay();
                    }
                    // Reschedules on every tick, even when heatDisplay is skipped, so the loop
                    // runs until KCAL is removed.
                    sendEmptyMessageDelayed(KCAL, MINUTE);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Field initializers run before the constructor body, so these controls already exist when it
     * registers the callbacks.
     */
    public IPlayer audioControl = new AudioControl();
    public IPlayer videoControl = new VideoControl();
    public IPlayer effectControl = new EffectControl();
    public IPlayer tipsAudioControl = new TipsAudioControl();

    public PlayerControl(CourseModel model) {

        audioControl.setIFilmPlay(this);
        videoControl.setIFilmPlay(this);
        effectControl.setIFilmPlay(this);
        tipsAudioControl.setIFilmPlay(this);
        this.coursePlayModel = model;
        filmDataController = PlayerDataController.getController();
        // init() must run after filmDataController is set, since it reads the film list from it.
        init();
        mHandler.sendEmptyMessage(KCAL);
    }

    /**
     * 断点计算
     */
    public CourseModel coursePlayModel() {
        if(coursePlayModel ==null){
            this.coursePlayModel = new CourseModel();
        }
        Film currentFilm = getCurrentFilm();
        int sec = 0 ;
        if(currentFilm!=null&&currentFilm.getCurrentAction()!=null){
            sec = currentFilm.getCurrentAction().index ;
        }
       // The last action is stored as mActionSize, which marks the course finished. Example: with
       // 10 actions, index 9 stores 10, which init() then treats as nothing to resume; index 4
       // stores 4.
       coursePlayModel.setActionIndex (mActionSize==sec+1?mActionSize:sec) ;
       coursePlayModel.setAllSize(mActionSize) ;
       coursePlayModel.setName(KKGeneral.name+KKGeneral.kkUid);
        coursePlayModel.setMusicPosition(systemMusic);
        coursePlayModel.setSecond(playerTime);
        return coursePlayModel ;
    }

    /**
     * 数据初始化
     */
    public void init() {
        mActionSize = PlayerSectionController.getInstance().allAction();
        mSectionSize = PlayerSectionController.getInstance().allSectionSize();
        mFilmList = filmDataController.getFilmList();
        // Resumes only when a model exists and is not finished; otherwise the film index, music,
        // time and calories keep their defaults.
        if (coursePlayModel != null &&coursePlayModel.getActionIndex()!=coursePlayModel.getAllSize()) {
           // 非断点逻辑

                mCurrentFilmIndex = PlayerSectionController.getInstance().findSectionIndexByActionIndex((coursePlayModel.getActionIndex()));
                systemMusic =coursePlayModel.getMusicPosition();
                playerTime = coursePlayModel.getSecond();
                kCal = coursePlayModel.getCals();
        }
    }
     abstract public void heatDisplay() ;
    /**
     * 瞬时播放器以及音频播放暂停
     */
    public void musicPuse() {
        audioControl.pause();
        effectControl.pause();
    }

    /**
     * 实时数据完成度计算
     */
    @Override
    public void nextPart(int complete) {
        effectControl.nextPart(complete);
    }

    /**
     * 获取当前动作数据 为了避免多场景切换时数据问题采用容错处理
     */
    public Film getCurrentFilm() {
        if (mFilmList != null && mFilmList.size() > 0) {
            // An out-of-range index falls back to the last film. Example: 5 films with index 7
            // return film 4; an empty or null list returns null.
            if (mCurrentFilmIndex >= mFilmList.size() || mCurrentFilmIndex < 0) {
                return mFilmList.get(mFilmList.size() - 1);
            }
            return mFilmList.get(mCurrentFilmIndex);
        }
        return null;
    }

    //播放器core
    public void setDisplay(SurfaceHolder holder) {
        videoControl.setDisplay(holder);
    }
    public void start(String music) {
        systemMusic = music;
        // A custom music URL plays directly, while the SystemMusic marker plays the current film's
        // own audio; music must not be null.
        if (!systemMusic.equals(SYSTEM_MUSIC)) {
            audioControl.musicStart(systemMusic);
        } else {
            // Indexes the list directly, without getCurrentFilm's clamping, so mCurrentFilmIndex
            // must be in range.
            Film mFilm = mFilmList.get(mCurrentFilmIndex);
            audioControl.start(mFilm);
        }
    }

    public void videoRelease() {
        mHandler.removeMessages(KCAL);
        audioControl.pause();
        tipsAudioControl.pause();
        effectControl.pause();
        // For the video, videoPaused releases the player instead of pausing it; videoPreloaded
        // then reloads the film.
        videoControl.videoPaused();
    }

    public void videoPreloaded() {
        videoControl.start();
    }

    public void again() {
        // The tips control is not resumed here.
        mHandler.sendEmptyMessage(KCAL);
        audioControl.again();
        videoControl.again();
        effectControl.again();
    }

    /**
     * 全部暂停
     */
    public void pause() {
        mHandler.removeMessages(KCAL);
        audioControl.pause();
        videoControl.pause();
        effectControl.pause();
        tipsAudioControl.pause();
    }

    public void stop() {
        audioControl.stop();
        videoControl.stop();
        effectControl.stop();
        tipsAudioControl.stop();
    }

    public void release() {
        mHandler.removeMessages(KCAL);
        // Clears all queued messages; the controls are then set to null, so no other method may be
        // called after release.
        mHandler.removeCallbacksAndMessages(null);
        audioControl.release();
        videoControl.release();
        effectControl.release();
        tipsAudioControl.release();

        audioControl = null;
        videoControl = null;
        effectControl = null;
        tipsAudioControl = null;
    }

    public void setBuffer(final Function.Buffer buffer) {
        videoControl.buffer(buffer);
    }

    public void startTips(final String path) {
        // A new tip is dropped while another one is still playing.
        if(!((TipsAudioControl)tipsAudioControl).isPlaying()){
            ((TipsAudioControl)tipsAudioControl).start(path);
        }
    }
    public void startTips(final String path1,final String path2) {
        if(!((TipsAudioControl)tipsAudioControl).isPlaying()){
            ((TipsAudioControl)tipsAudioControl).start(path1,path2);
        }
    }

    public void closeTips() {
        ((TipsAudioControl)tipsAudioControl).stop();
    }

}
