/*
 * Two formatters for millisecond values: formatMs builds an elapsed-time string, and getTime a
 * calendar date and time in the default time zone.
 */
package com.kk.user.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 时间格式化的一些方法
 */
public class TimeFormatUtils {

    /**
     * Fractions of a second are dropped and hours appear only when non-zero: 5000 gives 00:05,
     * 65000 gives 01:05 and 3725000 gives 01:02:05. Hours are not capped at 24.
     */
    public static String formatMs(long ms) {
        int totalSeconds = (int) (ms / 1000);
        int second = totalSeconds % 60;
        int minute = totalSeconds / 60 % 60;
        int hour = totalSeconds / 3600;
        StringBuilder sb = new StringBuilder("");
        if (hour > 9) {
            sb.append(hour);
            sb.append(":");
        } else if (hour > 0) {
            sb.append("0");
            sb.append(hour);
            sb.append(":");
        }
        if (minute > 9) {
            sb.append(minute);
            sb.append(":");
        } else if (minute > 0) {
            sb.append("0");
            sb.append(minute);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0");
            sb.append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }


    public static String getTime(long time) {
        // A new formatter is built per call, so concurrent calls share no formatter state.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String currentTime = sf.format(new Date(time));
        return currentTime;
    }
}
