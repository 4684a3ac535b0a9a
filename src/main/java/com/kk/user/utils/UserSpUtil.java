/*
 * Stores preferences per user by appending the current user's UUID to each key, e.g. "k" with UUID
 * "u1" becomes "ku1". The UUID is read on every call, so switching users changes which entry a key
 * reaches.
 */
package com.kk.user.utils;

import com.kk.tool.util.SpUtil;
import com.kk.user.event.UserProfileStore;

public class UserSpUtil {

    public static String topicRemindTimestampKey = "topic_remind_latest_timestamp";
    public static String messageRemindIdKey = "message_remind_latest_id";


    public static Object get(String key, Object defaultObj) {
        return SpUtil.get(key + UserProfileStore.getUserUUID(), defaultObj);
    }

    public static void put(String key, Object obj) {
        SpUtil.put(key + UserProfileStore.getUserUUID(), obj);
    }

    public static void remove(String key) {
        SpUtil.remove(key + UserProfileStore.getUserUUID());
    }


}
