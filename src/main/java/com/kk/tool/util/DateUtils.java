/*
 * Formats millisecond and second counts as clock strings and does calendar arithmetic on day
 * strings. Day inputs may be written with or without dashes. The helpers strip the dashes and
 * parse with the compact yyyyMMdd format, and offset results are written back in the dashed form
 * through DAY_FORMAT. The private helpers lock each shared formatter on its own instance, because
 * SimpleDateFormat keeps mutable state between calls. Comparisons between days are plain string
 * comparisons of the eight-digit form.
 */
package com.kk.tool.util;

import com.kk.user.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长格式化工具。日期字符串用 yyyy-MM-dd（DAY_FORMAT）或 yyyyMMdd（COMPACT_DAY_FORMAT）。
 */
public class DateUtils {

    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat COMPACT_DAY_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    /**
     * DATE_FORMAT and dateTimeFormat are aliases that refer to the same objects as DAY_FORMAT and
     * DATE_TIME_FORMAT, so a lock or change on one applies to the other.
     */
    public static final SimpleDateFormat DATE_FORMAT = DAY_FORMAT;
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat dateTimeFormat = DATE_TIME_FORMAT;

    /**
     * A new formatter is built on each call, so nothing is shared between threads; an invalid
     * pattern throws IllegalArgumentException.
     */
    public static String getDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getDateString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurrentTime(String pattern) {
        return getDateString(System.currentTimeMillis(), pattern);
    }

    /**
     * 毫秒转 mm:ss（超过一小时为 H:mm:ss）。
     */
    public static String formatMillisecond(double millis) {
        // Division truncates toward zero, so 61999 ms becomes 61 s and prints as "01:01".
        return formatSecond((long) (millis / 1000));
    }

    /**
     * 秒转 mm:ss（超过一小时为 H:mm:ss）。
     */
    public static String formatSecond(double secondValue) {
        long seconds = (long) secondValue;
        // Negative input is clamped to zero, so it prints "00:00" rather than fields with minus
        // signs.
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 s gives hour 1, minute 2 and second 5, printed as "1:02:05"; the hour is
        // not zero-padded.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 秒转 mm:ss，分钟可以超过 59。
     */
    public static String secondsToMinutes(long seconds) {
        return CommonUtils.formatMillisecond(seconds * 1000d);
    }

    private static Calendar parseDay(String day) {
        if (day == null) {
            return null;
        }
        // Removing the dashes lets the dashed and compact forms both go through the one yyyyMMdd
        // parser.
        String compact = day.replaceAll("-", "");
        try {
            Date date;
            // The lock is needed because COMPACT_DAY_FORMAT is a shared static, and
            // SimpleDateFormat.parse is not thread-safe.
            synchronized (COMPACT_DAY_FORMAT) {
                date = COMPACT_DAY_FORMAT.parse(compact);
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String formatDay(Calendar c) {
        synchronized (DAY_FORMAT) {
            return DAY_FORMAT.format(c.getTime());
        }
    }

    private static String today() {
        synchronized (COMPACT_DAY_FORMAT) {
            return COMPACT_DAY_FORMAT.format(new Date());
        }
    }

    /**
     * day（yyyyMMdd 或 yyyy-MM-dd）是否是今天。
     */
    public static boolean isToday(String day) {
        return day != null && today().equals(day.replaceAll("-", ""));
    }

    /**
     * day 是否在今天之后。
     */
    public static boolean isAfterToday(String day) {
        // A string comparison works here because both sides are eight-digit yyyyMMdd strings,
        // which sort in the same order as the days they name.
        return day != null && day.replaceAll("-", "").compareTo(today()) > 0;
    }

    /**
     * day 是否在 thisDay 之后（两者格式可以是 yyyyMMdd 或 yyyy-MM-dd）。
     */
    public static boolean isAfterThisDay(String thisDay, String day) {
        if (thisDay == null || day == null) {
            return false;
        }
        return day.replaceAll("-", "").compareTo(thisDay.replaceAll("-", "")) > 0;
    }

    /**
     * day 前后偏移 offset 天，返回 yyyy-MM-dd。
     */
    public static String dayOffset(String day, int offset) {
        Calendar c = parseDay(day);
        if (c == null) {
            // If the input is null or does not parse, the input is returned unchanged rather than
            // null; the other offset methods below do the same.
            return day;
        }
        // Calendar.add rolls over month and year boundaries, so an offset of 1 from the last day
        // of a month gives the first day of the next month.
        c.add(Calendar.DAY_OF_MONTH, offset);
        return formatDay(c);
    }

    /**
     * day 前后偏移 offset 个月，返回 yyyy-MM-dd。
     */
    public static String monthOffset(String day, int offset) {
        Calendar c = parseDay(day);
        if (c == null) {
            return day;
        }
        // When the target month is shorter, Calendar.add clamps the day; for example, adding one
        // month to day 31 lands on day 30 of a 30-day month.
        c.add(Calendar.MONTH, offset);
        return formatDay(c);
    }

    /**
     * day 所在周的周一，返回 yyyy-MM-dd。
     */
    public static String getMondayOfWeek(String day) {
        Calendar c = parseDay(day);
        if (c == null) {
            return day;
        }
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers SUNDAY as 1 and MONDAY as 2. A Tuesday (3) therefore steps back 1 day,
        // and a Sunday is treated as the last day of its week and steps back 6.
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return formatDay(c);
    }

    /**
     * day 所在月的第一天，返回 yyyy-MM-dd。
     */
    public static String getFirstDayOfMonth(String day) {
        Calendar c = parseDay(day);
        if (c == null) {
            return day;
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        return formatDay(c);
    }
}
