/*
 * Turns heart-rate, knee-pressure and core readings into ExerciseIntensity alerts sent to one
 * Callback2. The input methods store a code through reportErrorCode. That call alerts at once for
 * HIGHT_HEART_BEAT and HIGHT_KNEE_PRESS, only the first time each is seen, and for every LOW_CORE.
 * A one-second interval timer, started by inputBeatsHeartAndPressAndCores, repeats alerts for the
 * current code. It also reports DEFAULT once the duration from inputNormalTime has passed.
 * setListener must be called before readings arrive, because every alert calls callback directly.
 * stopTimer tears the state down and clears the singleton, so the next getInstance builds a fresh
 * monitor.
 */
package com.kk.user.utils;

import android.util.Log;

import com.kk.user.presentation.course.online.view.ExerciseIntensity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

public class HeartRateMonitor {

    /**
     * 心跳过快超过xxx次才通知用户。
     */
    private int highHeartTicks;
    /**
     * 心跳过慢（5分钟未恢复）
     */
    private int lowHeartTicks;
    /**
     * Seconds since the timer started or since the last report; only the DEFAULT completion check
     * reads it.
     */
    private int timerTicks;
    /**
     * 膝压
     */
    private int kneePressTicks;
    //当前的心率和膝压异常情况
    private ExerciseIntensity currentErrorCode = ExerciseIntensity.DEFAULT;

    /**
     * Non-null while the interval runs; startTimer uses it as its already-running guard.
     */
    private Disposable timerDisposable;

    /**
     * 异常回调
     */
    private Callback2 callback;

    /**
     * volatile so the double-checked getInstance publishes a fully built object; stopTimer sets it
     * back to null.
     */
    private static volatile HeartRateMonitor instance;

    public static HeartRateMonitor getInstance() {
        if (instance == null) {
            synchronized (HeartRateMonitor.class) {
                if (instance == null) {
                    instance = new HeartRateMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 腰部异常
     */
    private int pressAverage;
    /**
     * Number of samples (0 to 4) that pressAverage currently covers.
     */
    private int pressSampleCount = 0;
    private int heartReportInterval = 300;
    /**
     * Only values 1..59 are sampled. A value of 60 or more clears the window, and 0 or a negative
     * value leaves it unchanged but still clears a LOW_CORE code.
     */
    public void inputPressAndCores(int cores) {
        // Integer division truncates each mean, e.g. 41 then 42 averages to 41.
        if (cores < 60 && cores > 0 && pressSampleCount < 4) {

            // Each step keeps the mean of the samples so far, e.g. 40, 50, 30, 20 gives 40, 45,
            // 40, 35.
            pressAverage = (pressAverage * pressSampleCount + cores) / (++pressSampleCount);
        } else if (cores < 60 && cores > 0 && pressSampleCount == 4) {

            pressSampleCount = 1;
            pressAverage = cores;
        } else if (cores >= 60) {

            // A core reading of 60 or more empties the window, so four new low samples are needed
            // before LOW_CORE can fire again.
            pressSampleCount = 0;
            pressAverage = 0;
        }
        // LOW_CORE fires only on the 4th low sample; a 5th restarts the count at 1. Every other
        // path clears a LOW_CORE code and leaves a current heart or knee code in place.
        if (pressAverage < 60 && pressAverage > 0 && pressSampleCount == 4) {
            reportErrorCode(ExerciseIntensity.LOW_CORE);
            resetTimerTicks();
        } else if (currentErrorCode == ExerciseIntensity.LOW_CORE) {
            reportErrorCode(ExerciseIntensity.DEFAULT);
        }
    }

    /**
     * 正常运动最少时长（动作数据返回的）
     */
    private int normalDuration = -1;

    /**
     * Only the first value other than -1 is kept, until stopTimer resets it. Input is in
     * milliseconds, e.g. 20000 stores 23000, so the DEFAULT report comes at the 23rd tick.
     */
    public void inputNormalTime(int time) {
        if (time != -1 && normalDuration == -1) {
            // 发起动作请求后增加3s的延时再检测数据是否正常
            normalDuration = time + 3000;
            Log.e("wl", " 发起动作请求_NOMAL_DURATION: " + normalDuration);
        }
    }

    /**
     * The checks run in order, so one reading sets at most one code: low heart wins over high
     * heart, which wins over knee pressure. A reading that trips none of them leaves the previous
     * code in place. Any heart value at or above the minimum, including a high one, restarts the
     * low-heart count.
     */
    public void inputBeatsHeartAndPressAndCores(int heartBeats, int pressLeft, int pressRight) {
        Log.e("wl", "最低心率: " + CommonUtils.getMinHeartBeats());

        // 心率未过低时重新计时，过低持续5分钟未恢复才提醒
        if (heartBeats >= CommonUtils.getMinHeartBeats()) {
            lowHeartTicks = 0;
        }
        // 第一步判断收到的心率是不是超过最高最低心率，膝压超过200
        if (heartBeats < CommonUtils.getMinHeartBeats() && heartBeats > 0 ) {
            reportErrorCode(ExerciseIntensity.LOW_HEART_BEAT);
        } else if (heartBeats >= CommonUtils.getMaxHeartBeats()) {
            // 超过最大的
            reportErrorCode(ExerciseIntensity.HIGHT_HEART_BEAT);
        } else if (pressLeft >= 200 || pressRight >= 200) {
            // 超过最大的
            reportErrorCode(ExerciseIntensity.HIGHT_KNEE_PRESS);
        }
        // Every reading tries to start the timer; startTimer returns at once when one is already
        // running.
        startTimer();

        //正常心率通过计时去检测

    }

    /**
     * Only the code is cleared. Counters and the one-time report flags stay, so a high heart rate
     * seen again alerts only through the timer's 30-tick repeats.
     */
    public void resetCurrentCode() {
        currentErrorCode = ExerciseIntensity.DEFAULT;
    }

    /**
     * Keeps the first listener and ignores later ones until stopTimer clears it.
     */
    public void setListener(Callback2 callback2) {
        if (callback == null) {
            this.callback = callback2;
        }
    }

    /**
     * Once set, these stay true for the life of the instance, so each of these two codes gets one
     * immediate alert.
     */
    private boolean highHeartReported = false;
    private boolean kneePressReported = false;
// 启动时间检测
    public void startTimer() {
        Log.e("wl", "startTimer: " + (timerDisposable != null) + "---------mCurrentErrorCode:" + (currentErrorCode == null));
        if (timerDisposable != null || currentErrorCode == null) {
            return;
        }
        // The interval ticks on an Rx background scheduler; observeOn moves every tick, and so
        // every timer alert, to the main thread.
        io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored during subscribe, before any tick, so a second startTimer call
                        // sees the guard at once.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Log.e("wl", "哈哈:" + currentErrorCode + "---NOMAL_DURATION:" + normalDuration + "----mTimerTime:" + timerTicks);

                        // All counters advance each second, but resetTimerTicks resets only
                        // timerTicks. The 30-tick checks therefore count from the timer's start;
                        // lowHeartTicks restarts on each heart reading at or above the minimum.
                        timerTicks++;
                        lowHeartTicks++;
                        highHeartTicks++;
                        kneePressTicks++;
                        // Only the branch for the current code runs each tick. Because the
                        // high-heart and knee counters run from the timer's start, a high heart
                        // rate first seen at second 25 is repeated at seconds 30, 60, 90 and so
                        // on.
                        if (currentErrorCode == ExerciseIntensity.LOW_HEART_BEAT ) {
                            // 心率过低的情况，检测身体的恢复情况
                            if (lowHeartTicks!= 0 && lowHeartTicks % heartReportInterval == 0) {
                                // 检测身体情况
                                resetTimerTicks();
                                callback.callBack(currentErrorCode);
                                // The first low-heart report comes 300 ticks after the last heart
                                // reading at or above the minimum. Later reports come every 30
                                // ticks for the rest of this instance.
                                heartReportInterval = 30;
                            }
                            // 心率过高和膝压过高 延迟30秒
                        } else if (currentErrorCode == ExerciseIntensity.HIGHT_HEART_BEAT && highHeartTicks!= 0 && highHeartTicks % 30 == 0) {
                            // Resetting timerTicks on any report also restarts the wait for the
                            // DEFAULT completion report.
                            resetTimerTicks();
                            callback.callBack(currentErrorCode);
                        } else if (currentErrorCode == ExerciseIntensity.HIGHT_KNEE_PRESS && kneePressTicks != 0 && kneePressTicks % 30 == 0) {
                            resetTimerTicks();
                            callback.callBack(currentErrorCode);
                        } else if (currentErrorCode == ExerciseIntensity.DEFAULT && timerTicks!= 0 && (normalDuration != -1)) {
                            // 正常运动的情况 去掉发起动作时的3秒时长之后运动时间达标
                            if ((timerTicks * 1000) - normalDuration >= 0) {
                                Log.e("wl", "哈哈: DEFAULT---mTimerTime:" + timerTicks * 1000 + "---NOMAL_DURATION:" + normalDuration);
                                // After each report timerTicks starts from zero again. While the
                                // code stays DEFAULT, the callback therefore repeats every
                                // normalDuration rounded up to whole seconds, e.g. 23500 ms
                                // repeats every 24 ticks.
                                resetTimerTicks();
                                callback.callBack(currentErrorCode);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("wl", "audiotimer_onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void resetTimerTicks() {
        timerTicks = 0;
    }

    /**
     * The code is stored before the alert decision. DEFAULT and LOW_HEART_BEAT are therefore
     * recorded without an immediate callback, and LOW_HEART_BEAT is left to the timer.
     */
    private void reportErrorCode(ExerciseIntensity errorCode) {

        Log.e("wl","异常码对比--mCurrentErrorCode： " + currentErrorCode + "----传入code:" + errorCode);
        currentErrorCode = errorCode;
        if (currentErrorCode != ExerciseIntensity.DEFAULT &&  currentErrorCode != ExerciseIntensity.LOW_HEART_BEAT && shouldReport(errorCode)) {
            callback.callBack(currentErrorCode);
        }
    }

    /**
     * Sets the one-time flag as a side effect. In reportErrorCode it is evaluated last, so a flag
     * is set only when the callback is actually sent.
     */
    private boolean shouldReport(ExerciseIntensity errorCode) {
        if (errorCode == ExerciseIntensity.HIGHT_HEART_BEAT && !highHeartReported) {
            highHeartReported = true;
            return true;
        } else if (errorCode == ExerciseIntensity.HIGHT_KNEE_PRESS && !kneePressReported) {
            kneePressReported = true;
            return true;
        } else return errorCode == ExerciseIntensity.LOW_CORE;
    }

    /**
     * Disposes the interval and clears the duration, counters and listener. The report flags,
     * heartReportInterval and currentErrorCode are left as they are. They go away with the
     * instance, because instance is cleared and getInstance will build a new one.
     */
    public void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        normalDuration = -1;
        resetCounters();
        callback = null;
        instance = null;
    }

    private void resetCounters() {
        timerTicks = 0;
        lowHeartTicks = 0;
        highHeartTicks = 0;
        kneePressTicks = 0;
    }

    /**
     * Timer alerts arrive on the main thread; immediate alerts arrive on the thread that passed in
     * the reading.
     */
    public interface Callback2 {
        void callBack(ExerciseIntensity code);
    }
}
