/*
 * Posts meal and drink reminder notifications when an alarm broadcast arrives. onReceive parses
 * the stored alarm settings JSON and turns the current minute into seconds since midnight. It
 * passes every entry of each enabled group to checkAndSchedule, and a matching entry goes through
 * scheduleEntity. For EAT entries, scheduleEntity first checks the user's diet status in the
 * diet_status preferences. sendAlarm and showNotification then post the notification and wake the
 * screen, and tapping it sends com.kk.user.ALARM_ACTION to ScreenWakeReceiver.
 */
package com.kk.user.core.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.DensityUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.entity.alarm.AlarmMessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs when the alarm broadcast fires. Each drink and eat entry of a switched-on group whose time
 * equals the current minute posts a notification.
 */
public class AlarmScheduleReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive and read by sendAlarm and showNotification, so those
     * helpers only work after onReceive has run.
     */
    private Context context = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String content = UserProfileStore.getAlarmSetting();
        // fastjson returns null for a null or empty setting, and the null check below then posts
        // nothing.
        AlarmEntity value = JSON.parseObject(content, AlarmEntity.class);

        String currentTime = DateUtils.getCurrentTime("HH:mm");
        String[] temp = currentTime.split(":");
        // Example: at 07:30, now is 7*3600 + 30*60 = 27000, and only entries whose getTime() is
        // exactly 27000 fire. Alarm times must therefore be whole minutes expressed in seconds.
        int now = toSeconds(Integer.valueOf(temp[0]), Integer.valueOf(temp[1]));
        if (value != null) {
            // A group fires only when its open flag is the string "1"; any other value, null
            // included, leaves it off.
            if ("1".equals(value.getDrink_open()) && value.getDrinks() != null && value.getDrinks().size() > 0) {
                for (AlarmMessageEntity temEntity : value.getDrinks()) {
                    checkAndSchedule(now, temEntity);
                }
            }
            if ("1".equals(value.getEat_open()) && value.getEats() != null && value.getEats().size() > 0) {
                for (AlarmMessageEntity temEntity : value.getEats()) {
                    checkAndSchedule(now, temEntity);
                }
            }
        }

    }

    // 点亮Android屏幕
    public void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock switch the screen on. Releasing it at
        // once leaves the screen to time out as usual.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        // 点亮屏幕
        wl.acquire();
        // 释放
        wl.release();
    }

    private void checkAndSchedule(int hourAndMinute, AlarmMessageEntity alarmMsgEntity) {
        if (alarmMsgEntity != null
                && hourAndMinute == alarmMsgEntity.getTime()) {
            // 时间拼接随机数作为通知ID
            int randomNum = DensityUtil.getRandomInt(1, 9999);
            // The ID is the decimal concatenation of the seconds and the random number, so 27000
            // and 42 give 2700042. The largest case, 86340 and 9999, gives 863409999, which still
            // fits in an int. The random part keeps two entries in the same minute on separate
            // notifications unless the draws collide.
            int requestCode = Integer.parseInt(String.valueOf(hourAndMinute) + String.valueOf(randomNum));
            scheduleEntity(alarmMsgEntity, requestCode);

        }
    }

    private void scheduleEntity(AlarmMessageEntity messageEntity, int requestCode) {
        // Only entries whose action is "EAT" consult the diet status; entries with any other
        // action are sent without checks.
        if (messageEntity != null && messageEntity.getAction().equals("EAT")) {
            SharedPreferences sp = KKApplication.getApp().getSharedPreferences("diet_status",
                    Context.MODE_PRIVATE);
            String userId = UserProfileStore.getUserID();
            if (!TextUtils.isEmpty(userId)) {
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // The status is stored per user ID as "yyyy-MM-dd:XYZ", where X, Y and Z belong to
                // 早餐, 午餐 and 晚餐, and '0' means that reminder may still go out. When nothing is
                // stored, the default of today plus ":000" lets all three through.
                String status = sp.getString(userId, today + ":000");
                String[] infos = status.split(":");
                // 仅处理当天的饮食状态
                if (today.equals(infos[0])) {
                    char[] temp = infos[1].toCharArray();
                    // Example: a stored "...:100" skips 早餐 but lets 午餐 and 晚餐 through. An EAT
                    // entry with any other name posts nothing.
                    if (messageEntity.getName().equals("早餐") && temp[0] == '0') {
                        sendAlarm(requestCode, messageEntity.getName(), messageEntity.getMessage(), messageEntity.getTime(), messageEntity.getAction());
                    }
                    if (messageEntity.getName().equals("午餐") && temp[1] == '0') {
                        sendAlarm(requestCode, messageEntity.getName(), messageEntity.getMessage(), messageEntity.getTime(), messageEntity.getAction());
                    }
                    if (messageEntity.getName().equals("晚餐") && temp[2] == '0') {
                        sendAlarm(requestCode, messageEntity.getName(), messageEntity.getMessage(), messageEntity.getTime(), messageEntity.getAction());
                    }
                }
            }
        } else {
            sendAlarm(requestCode, messageEntity.getName(), messageEntity.getMessage(), messageEntity.getTime(), messageEntity.getAction());
        }
    }

    private void sendAlarm(int requestCode, String title, String message, int timeInSeconds, String tag) {
        // Aimed at ScreenWakeReceiver with the action string its onReceive matches, so a tap on
        // the notification is handled there.
        Intent alarmIntent = new Intent(context, ScreenWakeReceiver.class);
        alarmIntent.setAction("com.kk.user.ALARM_ACTION");
        showNotification(requestCode, title, message, alarmIntent);
    }

    private void showNotification(int requestCode, String title, String message, Intent alarmIntent) {
        NotificationManager manager = (NotificationManager) KKApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(KKApplication.getApp());
        // Every notification builds its PendingIntent with request code 0 and an equal intent, so
        // all of them share one broadcast. requestCode only keys the notification itself.
        builder.setContentIntent(PendingIntent.getBroadcast(context, 0, alarmIntent, 0))
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setVibrate(new long[]{0, 100, 200, 300, 0, 400, 500})
                .setSound(Uri.parse("android.resource://" + AppUtils.getPackageInfo(KKApplication.getApp()).packageName + "/" + R.raw.alarm))
                .setContentText(message);
        Notification notify = builder.getNotification();
        manager.notify(requestCode, notify);
        // The screen is woken after the notification is posted.
        wakeUpAndUnlock(KKApplication.getApp());
    }

    private int toSeconds(int hour, int minute) {
        // Returns seconds since midnight. The HH:mm input in onReceive gives hours 0 to 23, so the
        // result stays below 86400.
        return hour * 60 * 60 + minute * 60;
    }

}
