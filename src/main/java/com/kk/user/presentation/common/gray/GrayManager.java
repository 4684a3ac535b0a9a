/*
 * Holds one lazily built partial wake lock behind a singleton; wakeLockAquire creates and takes
 * it, while wakeLockRelease and finishAliveActivity drop it.
 */
package com.kk.user.presentation.common.gray;

import android.content.Context;
import android.os.PowerManager;

import com.kk.user.KKApplication;

/**
 * 熄屏保活：熄屏后持有一个部分唤醒锁（最长 10 分钟），亮屏时释放。
 */
public class GrayManager implements AliveActivityFinisher {
    /**
     * Ten minutes in milliseconds, 10 * 60 * 1000 = 600000, after which the system drops the lock
     * even if release is not called.
     */
    private static final long WAKE_LOCK_TIMEOUT = 10 * 60 * 1000L;
    private static GrayManager sInstance;

    private PowerManager.WakeLock wakeLock;

    private GrayManager() {
    }

    public static synchronized GrayManager getsInstance() {
        if (sInstance == null) {
            sInstance = new GrayManager();
        }
        return sInstance;
    }

    public void wakeLockAquire() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) KKApplication.getApp().getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "kk:gray");
            // Not reference counted, so one release frees it however many times acquire ran.
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire(WAKE_LOCK_TIMEOUT);
        }
    }

    public void wakeLockRelease() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void finishAliveActivity() {
        wakeLockRelease();
    }
}
