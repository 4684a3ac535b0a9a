/*
 * Receives Umeng push messages and only logs them: first the "body" extra, then each extra key
 * with the string value read for it.
 */
package com.kk.user.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengMessageService;

import java.util.Set;

public class UmengPushIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {

        Log.e("wl", "onMessage: " + intent.getStringExtra("body"));
        //获取消息附加数据
        Bundle bundle = intent.getExtras();
        // Extras that are not strings are logged as null, because Bundle.getString returns null
        // for values of another type.
        if(bundle != null){
            Set<String> stringSet = bundle.keySet();
            for(String key : stringSet){
                String value = bundle.getString(key);
                Log.e("wl", "onMessage--key: " + key);
                Log.e("wl", "onMessage--value: " + value);

            }
        }
    }
}
