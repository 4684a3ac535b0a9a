/*
 * IntentService base whose onCreate and onHandleIntent add nothing; the constructor only passes
 * the worker thread name to IntentService.
 */
package com.kk.user.core.service;

import android.app.IntentService;
import android.content.Intent;

public class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
