/*
 * Callbacks that BusinessPlayer uses to drive the training screen: elapsed time and calories,
 * action counters and timers, progress, action commands, button rules, and close or abnormal-exit
 * signals.
 */
package com.kk.player.services;

public interface UPlayer {

    public void playerTime(int time);

    public void initDisplayer(int time, double kcal);

    public void runKcal(double kcal, double stepKcal);

    public void actionDisplay(boolean fullDisplay, int actionIndex, int actionSize);

    public void actionVideoTime(int playTimes);

    public void actionAduioTime(int duration);

    public void actionRest(int duration, String nextActionName, String thumbnailUrl);

    public void refreshProgress(int current, int total);

    public void closeTrain();

    public void playerClose();

    public void abnormalExit();

    /**
     * BusinessPlayer passes the action id, a play or video flag, the audio duration or video play
     * count, and the last captured video duration.
     */
    public void sendActionCommand(int actionId, int flag, int duration, int singleActionTime);

    public void closxePreActionCommand(int actionId, int flag, int duration, int singleActionTime);

    public void displayStatus(int actionType);

    public void buttonRules(int actionType);

    public void expertsSay(boolean previous);

    public void actionName(String name, String videoUrl);

    public void actionReady(int countdown);

    public void actionRepose(int remaining);

}
