/*
 * Callback interface of five void methods; progress arrives as separate current and total
 * integers.
 */
package com.kk.player.services;

/**
 * 业务层：各播放控制层通过它通知片段播放完成、进度、倒计时、休息剩余时间和运动次数。
 */
public interface IBusiness {

    void nextFilm();

    void refreshProgress(int current, int total);

    void actionReady(int countdown);

    void actionRepose(int remaining);

    void nextPart(int complete);
}
