/*
 * Schedules and cancels same-day wake-up broadcasts for reminders kept in the user's stored alarm
 * settings. Times are held as seconds since midnight, and encryptTime and decodeTime convert
 * between that and hour and minute. The same seconds value is used as the PendingIntent request
 * code, so cancelAlarm can rebuild the matching intent from the time alone. init must run before
 * scheduling or cancelling, because it fetches the AlarmManager and takes the date and time
 * snapshot that setAlarm compares against. onRegistAlarmSetting parses the stored JSON settings
 * and registers each enabled list through openAllAlarm.
 */
package com.kk.user.event;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.LogUtils;
import com.kk.user.KKApplication;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.entity.alarm.AlarmMessageEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmScheduler {
    
    private static class AlarmSchedulerHolder {
        private static final AlarmScheduler instance = new AlarmScheduler();
    }
    
    /**
     * The pattern also parses the unpadded numbers setAlarm builds, so a month of 3 or a minute of
     * 5 written as one digit still parses.
     */
    private SimpleDateFormat alarmTimeFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
    private SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

    private Calendar calendar;
    private AlarmManager alarmManager;
    /**
     * Snapshot of the date and time taken in updateCalendar; setAlarm builds the trigger date and
     * decides expiry from these fields, so they stay fixed until init runs again.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    public static AlarmScheduler getInstance() {
        return AlarmSchedulerHolder.instance;
    }

    private AlarmScheduler() {
    }

    // 从预存的闹钟里筛选出对应的时间。
    private int findActionTime(int action, AlarmEntity entity) {
        // Maps action codes 1, 2 and 4 to fixed reminder ids; any other code keeps the sentinel
        // "null" and the method returns -1.
        String action_type = "null";
        if (action == 1) {
            action_type = "db097a6d-e4ca-4caa-b7b8-becafe88e02e";
        } else if (action == 2) {
            action_type = "7d460f3c-96e4-45d8-a4a2-b3a6573e093c";
        } else if (action == 4) {
            action_type = "395085b5-14a8-4315-83c1-4863dfe02aa3";
        }
        // getActionList returns whichever of the weights, drinks or eats lists holds that id, and
        // the loop below then takes that entry's stored time.
        List<AlarmMessageEntity> entities = getActionList(entity,action_type);

        if (action_type.equals("null"))
            return -1;
        if (entities == null || entities.size() <= 0 || entity == null || TextUtils.isEmpty(action_type))
            return -1;
        for (int i = 0; i < entities.size(); i++) {
            if (action_type.equals(entities.get(i).getId())) {
                // The stored time is seconds since midnight, the same form encryptTime produces.
                return entities.get(i).getTime();
            }
        }
        return -1;
    }

    private void updateCalendar() {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero; adding 1 matches the MM field that alarmTimeFormat
        // parses.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public void cancelAlarm(int alarmId) {
        if (alarmId == -1)
            return;
        // Action, package and request code match what setAlarm uses, so getBroadcast finds the
        // same PendingIntent to cancel; extras take no part in that match.
        Intent intent = new Intent("com.broadcast.kkuser.ALARM").setPackage(KKApplication.getApp().getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(KKApplication.getApp(), alarmId, intent, 0);
        alarmManager.cancel(pendingIntent);

        // The id is decoded back for the log, e.g. 27000 prints as 7:30.
        LogUtils.i("------取消闹钟成功，时间是：" + decodeTime(alarmId)[0] + ":" + decodeTime(alarmId)[1]);
    }

    public void cancelAllAlarm(List<AlarmMessageEntity> list) {
        if(list == null || list.size() == 0)
            return; 
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTime() != -1) {
                cancelAlarm(list.get(i).getTime());
            }
        }
    }

    /**
     * Splits seconds since midnight into hour and minute: 27000 gives hour 7 and minute (27000 -
     * 25200) / 60 = 30; leftover seconds are dropped.
     */
    public int[] decodeTime(int time) {
        int[] result = new int[2];
        double hours = time / 3600;
        result[0] = (int) Math.floor(hours);
        result[1] = (time - (int) Math.floor(hours) * 3600) / 60;
        return result;
    }

    /**
     * Returns the whole list holding an entry with the given id, checking weights, then drinks,
     * then eats, or null when none holds it; entity must be non-null.
     */
    public List<AlarmMessageEntity> getActionList(AlarmEntity entity, String action_type) {
        if (entity.getWeights() != null) {
            for (int i = 0; i < entity.getWeights().size(); i++) {
                if (entity.getWeights().get(i).getId().equals(action_type)) {
                    return entity.getWeights();
                }
            }
        }
        if (entity.getDrinks() != null) {
            for (int i = 0; i < entity.getDrinks().size(); i++) {
                if (entity.getDrinks().get(i).getId().equals(action_type)) {
                    return entity.getDrinks();
                }
            }
        }
        if (entity.getEats() != null) {
            for (int i = 0; i < entity.getEats().size(); i++) {
                if (entity.getEats().get(i).getId().equals(action_type)) {
                    return entity.getEats();
                }
            }
        }

        return null;
    }

    /**
     * Returns the entry whose id equals userinfo_Id, or null for a null list, an empty id or no
     * match.
     */
    public AlarmMessageEntity getAlarmTimeMessage(List<AlarmMessageEntity> entities, String userinfo_Id) {
        if (entities == null || TextUtils.isEmpty(userinfo_Id))
            return null;
        for (int i = 0; i < entities.size(); i++) {
            if (userinfo_Id.equals(entities.get(i).getId())) {
                return entities.get(i);
            }
        }

        return null;
    }

    /**
     * Returns this so a caller can chain, as DietCacheHelper does with
     * AlarmScheduler.getInstance().init().
     */
    public AlarmScheduler init() {
        alarmManager = (AlarmManager) KKApplication.getApp().getSystemService(Context.ALARM_SERVICE);
        updateCalendar();
        return this;
    }

    /**
     * Cancels the action's reminder only while its time is still later today: a 7:30 reminder
     * (27000) is cancelled at 7:00 (25200) but left alone at 8:00 (28800).
     */
    public void isNeedCancelAlarm(AlarmEntity entity, int action) {
        int an = findActionTime(action, entity);
        if (an > getCurrentTimeSeconds())
            cancelAlarm(an);
        else {
            LogUtils.i("-----");
        }
    }

    public void onRegistAlarmSetting() {

        AlarmEntity entity = null;
        String alarmSettingStr = UserProfileStore.getAlarmSetting();
        // Nothing is scheduled when no settings are stored; a parse failure is only logged and
        // leaves entity null.
        if (TextUtils.isEmpty(alarmSettingStr)) {
            return;
        }
        try {
            entity = JSON.parseObject(alarmSettingStr, AlarmEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (entity != null) {
            // Each list is registered only when it is non-empty and its matching open flag equals
            // "1".
            if (entity.getDrinks() != null && entity.getDrinks().size() != 0 && entity.getDrink_open().equals("1")) {
                openAllAlarm(entity.getDrinks());
            }
            if (entity.getEats() != null && entity.getEats().size() != 0 && entity.getEat_open().equals("1")) {
                openAllAlarm(entity.getEats());
            }
            if (entity.getWeights() != null && entity.getWeights().size() != 0 && entity.getWeight_open().equals("1")) {
                openAllAlarm(entity.getWeights());
            }
            LogUtils.i("-------所有闹钟初始化完成---");
        }
    }

    public void openAllAlarm(List<AlarmMessageEntity> list) {
        if (list == null || list.size() == 0 )
            return;
        for (int i = 0; i < list.size(); i++) {
            // Entries whose time is -1 are skipped.
            if (list.get(i).getTime() != -1) {
                setAlarm(list, list.get(i).getId(), decodeTime(list.get(i).getTime())[0], decodeTime(list.get(i).getTime())[1]);
            }
        }
    }

    /**
     * 设置一个闹钟
     */
    public void setAlarm(List<AlarmMessageEntity> entity, String userinfo_Id, int hourOfDay, int minute) {
        if (entity == null)
            return;
        // Only times strictly after the snapshot minute are scheduled; a time equal to or before
        // it is logged as expired, and nothing is moved to the next day.
        if (this.hour < hourOfDay || (this.hour == hourOfDay && this.minute < minute)) {
            Date date = null;
            try {
                date = alarmTimeFormat.parse(this.year + ":" + this.month + ":" + this.day + ":" + hourOfDay + ":" + minute);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent("com.broadcast.kkuser.ALARM").setPackage(KKApplication.getApp().getPackageName());
            Bundle bundle = new Bundle();
            // The seconds value serves as both the alarm_id extra and the request code, e.g. 7:30
            // gives 27000; two reminders at the same minute share one PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces the earlier extras.
            bundle.putInt("alarm_id", encryptTime(hourOfDay, minute));
            bundle.putSerializable("message", getAlarmTimeMessage(entity, userinfo_Id));
            intent.putExtras(bundle);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(KKApplication.getApp(), encryptTime(hourOfDay, minute), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC_WAKEUP wakes the device at the wall-clock time parsed above.
            alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
            LogUtils.i("------闹钟设置成功，时间是：" + date.getTime() + "---" + logTimeFormat.format(date) + "--闹钟id:" + encryptTime(hourOfDay, minute));
        } else {
            LogUtils.i("------时间过期，闹钟无效----");
        }

    }

    /**
     * 获取当前时间在当天内的秒数
     */
    private int getCurrentTimeSeconds() {
        // Formats the current time as hour and minute and converts it with encryptTime, so seconds
        // are dropped: 14:05:40 becomes 50700.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date nowdate = new Date();
        String now = sdf.format(nowdate);
        String[] fields = now.split(":");

        LogUtils.i("-----now:" + sdf.format(nowdate));
        int now_int = encryptTime(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]));
        LogUtils.i("-----now_int:" + now_int);
        return now_int;
    }

    /**
     * Seconds since midnight, e.g. hour 7 and minute 30 give 27000; the result serves as both
     * stored time and alarm id.
     */
    public int encryptTime(int hour, int minute) {
        return hour * 3600 + minute * 60;
    }

}
