package com.kk.sport.timer;

import android.os.CountDownTimer;

/**
 * Count-down timer of the band screens: ticks every countDownInterval until millisInFuture has
 * passed. Both steps are optional, so a screen overrides only the one it needs (and calls super).
 */
public class ReconnectTimer extends CountDownTimer {

    public ReconnectTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
