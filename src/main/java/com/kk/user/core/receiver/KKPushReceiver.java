/*
 * Handles JPush broadcasts by matching the intent action string. Registration, custom messages,
 * received notifications, rich-push callbacks and connection changes are only logged. An opened
 * notification routes the user. When not logged in, it opens SplashActivity with the push extras.
 * When logged in, it parses the extra JSON into a JumpEntity and hands it to JumpNavigator.
 * bundleToString formats the extras for the log line that each broadcast writes first.
 */
package com.kk.user.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.LogUtils;
import com.kk.user.event.LoginSession;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.login.view.SplashActivity;

public class KKPushReceiver extends BroadcastReceiver {
    /**
     * Reads each extra with the getter for its known type: the notification ID as an int, the
     * connection flag as a boolean, and everything else as a String. Any other non-string value
     * therefore prints as null.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.e("[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            LogUtils.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String alert = bundle.getString("cn.jpush.android.ALERT");
            LogUtils.e("[MyReceiver] 接收到推送下来的通知的内容: " + alert);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            if (!LoginSession.getInstance().isLogin()) {
                // Copying the whole bundle hands the splash screen the same push extras, the jump
                // JSON included.
                Intent i = new Intent(context, SplashActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
                // removes any activities above an existing SplashActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else {
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                LogUtils.e("extras:" + extras);
                try {
                    // Malformed JSON throws inside the try and is only printed, so the tap then
                    // does nothing. An entity with a missing or empty type is skipped as well.
                    JumpEntity jumpEntity = JSON.parseObject(extras, JumpEntity.class);
                    if (jumpEntity != null && !TextUtils.isEmpty(jumpEntity.type)) {
                        JumpNavigator.getInstance().jump(context, jumpEntity, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The flag is read from the intent's own extras and defaults to false when absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtils.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
