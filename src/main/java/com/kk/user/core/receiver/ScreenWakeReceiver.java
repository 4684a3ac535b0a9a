/*
 * Reacts to screen and alarm broadcasts. Screen off schedules GrayManager's wake lock after a
 * delay, and screen on cancels that pending step and has GrayManager finish its alive activity.
 * The alarm action sent by AlarmScheduleReceiver's notifications opens SplashActivity when no user
 * is logged in. User-present broadcasts are accepted but change nothing.
 */
package com.kk.user.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kk.tool.util.LogUtils;
import com.kk.user.event.LoginSession;
import com.kk.user.presentation.common.gray.GrayManager;
import com.kk.user.presentation.login.view.SplashActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ScreenWakeReceiver extends BroadcastReceiver {
    /**
     * Holds the pending delayed task on this instance only. A screen-on broadcast cancels it only
     * when it reaches the same receiver object that handled screen off.
     */
    private Disposable disposable;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.e("onReceive action:%s", action);
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
            // Three seconds after the screen goes off, GrayManager acquires its wake lock on the
            // main thread, unless the screen comes on before (handleScreenOn disposes it).
            disposable = Flowable.just(1)
                    .delay(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> GrayManager.getsInstance().wakeLockAquire());
        } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
            handleScreenOn();
        } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {

        } else if (TextUtils.equals(action, "com.kk.user.ALARM_ACTION")) {
            // For a logged-in user this branch does nothing; only the logged-out case opens the
            // splash screen.
            if (!LoginSession.getInstance().isLogin()) {
                Intent alarmIntent = new Intent(context, SplashActivity.class);
                alarmIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmIntent);
            }

        }
    }

    private void handleScreenOn() {
        GrayManager.getsInstance().finishAliveActivity();
        // The null check covers a screen-on with no pending task, and clearing the field keeps a
        // later screen-on from disposing it again.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

}
