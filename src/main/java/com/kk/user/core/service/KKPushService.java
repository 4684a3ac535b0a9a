/*
 * Bindable service whose binder returns the service instance itself, so a client in the same
 * process, such as PushService, can call its methods.
 */
package com.kk.user.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class KKPushService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public KKPushService getService() {
            return KKPushService.this;
        }
    }

}
