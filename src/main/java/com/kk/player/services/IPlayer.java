/*
 * Layer contract with three start overloads taking a Film, a URL or nothing, plus lifecycle calls.
 * setIFilmPlay attaches the IBusiness the layer reports to.
 */
package com.kk.player.services;

import android.view.SurfaceHolder;

import com.kk.player.Function;
import com.kk.player.services.structure.customize.Film;

/**
 * 单个播放控制层（背景音乐、视频、音效、语音提示）的接口，BaseControl 为其基础实现。
 */
public interface IPlayer {

    void setIFilmPlay(IBusiness mFilmPlay);

    void start(Film film);

    void start(String url);

    void start();

    void musicStart(String music);

    void videoPaused();

    void pause();

    void again();

    void stop();

    void release();

    void remove();

    void buffer(Function.Buffer buffer);

    void nextPart(int complete);

    void setDisplay(SurfaceHolder holder);
}
