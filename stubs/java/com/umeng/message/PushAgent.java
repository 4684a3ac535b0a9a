package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent, which no registry serves. There is no push server here:
 * register hands out a device token made on this device (kept in SharedPreferences) and
 * setAlias records the alias locally; both answer through their callbacks on the main thread.
 */
public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceToken);
                }
            });
        }
    }

    public void setAlias(String alias, String type, final UTrack.ICallBack callback) {
        prefs.edit().putString("alias_" + type, alias).apply();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(true, "");
                }
            });
        }
    }
}
