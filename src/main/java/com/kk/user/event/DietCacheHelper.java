package com.kk.user.event;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kk.user.KKApplication;
import com.kk.user.entity.alarm.AlarmEntity;
import com.kk.user.presentation.diet.model.FoodBriefEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Static in-memory map of food summaries, plus helpers for diet reminders and daily status.
 */
public class DietCacheHelper {
    /**
     * 缓存和饮食相关的数据
     */
    public static Map<String, FoodBriefEntity> foodBriefMap;

    static {
        if (null == foodBriefMap) {
            foodBriefMap = new HashMap<>();
        }
    }

    public static void clearAllBeans() {

        if (null != DietCacheHelper.foodBriefMap) {
            DietCacheHelper.foodBriefMap.clear();
        }

    }

    /**
     * Re-runs init, refreshing AlarmManager and the time snapshot, before checking. op is the
     * action code 1, 2 or 4.
     */
    public static void isNeedCancelAlarm(int op){
        AlarmScheduler scheduler =AlarmScheduler.getInstance().init();
        AlarmEntity entity = null;
        try {
            entity = JSON.parseObject(UserProfileStore.getAlarmSetting(), AlarmEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity!= null){
            scheduler.isNeedCancelAlarm(entity,op);
        }

    }

    /**
     * @param type 1 喝 2 吃 4 称重
     */

     public static void saveStatusToLocal(int type ){
        // Stored per uid as "yyyy-MM-dd:XYZ", one digit each for drink, eat and weigh. The date is
        // always rewritten to today; the flags carry over from a value stored today: stored flags
        // "100" with type 2 give today + ":110". A value from another day starts from "000".
        // Other types write nothing.
        SharedPreferences sp = KKApplication.getApp().getSharedPreferences("diet_status", 0);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String today =  sdf.format(new Date()); // 当前日期
        String uid = UserProfileStore.getUid();
        if(!TextUtils.isEmpty(uid)){
            String status = sp.getString(uid, "2016-01-01"+ ":" + "000"); // 状态默认为000
            String[] parts = status.split(":");
            String status_new = today;
            StringBuffer flags = new StringBuffer(today.equals(parts[0]) ? parts[1] : "000");
            switch (type){
                case 1 :
                    status_new = status_new + ":" + flags.replace(0,1,"1").toString();
                    sp.edit().putString(uid,status_new).commit();
                    break;
                case 2 :
                    status_new = status_new + ":" + flags.replace(1,2,"1").toString();
                    sp.edit().putString(uid,status_new).commit();
                    break;
                case 4 :
                    status_new = status_new + ":" + flags.replace(2,3,"1").toString();
                    sp.edit().putString(uid,status_new).commit();
                    break;
            }

        }


     }


}
