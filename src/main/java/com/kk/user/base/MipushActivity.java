/*
 * Activity opened by a push notification click: it reads and logs the "body" extra and every
 * string extra, then closes itself on its first resume. onNewIntent stores the newest intent so
 * that onResume reads it; onMessage parses the body JSON into a UMessage only to log its text.
 * When Constants.agreementShown is false, SplashActivity is started first.
 */
package com.kk.user.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.kk.user.config.Constants;
import com.kk.user.presentation.login.view.SplashActivity;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Set;

public class MipushActivity extends UmengNotifyClickActivity {

    String pendingBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("wl", "onCreate: ");
    }




    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Log.e("wl", "onMessage: ");
        //获取消息主体
        if (intent != null) {
            pendingBody = intent.getStringExtra("body");
        }
        Log.e("wl", "onMessage.body===" + pendingBody);
        final UMessage msg = new Gson().fromJson(pendingBody, UMessage.class);
        Log.e("wl", "onMessage.text===" + msg.text);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in handleIntent would still return the launch intent, not
        // the one just delivered.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("wl", "onResume: ");
        //获取消息主体
        handleIntent();
    }

    private void handleIntent() {
        if (getIntent() != null) {
            pendingBody = getIntent().getStringExtra("body");
            Log.e("wl", "onResume-body: " + pendingBody);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                // Bundle.getString yields null for values that are not strings, so those keys log
                // a null value.
                String value = bundle.getString(key);
                Log.e("wl", "onResume--key: " + key);
                Log.e("wl", "onResume--value: " + value);
            }
        }

        if (Constants.agreementShown) {

        } else {
            startActivity(new Intent(MipushActivity.this, SplashActivity.class));
        }

        // Runs in both branches, so the activity never stays on screen after handling one intent.
        finish();
    }
}
