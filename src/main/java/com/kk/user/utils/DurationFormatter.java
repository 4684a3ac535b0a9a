/*
 * Formats a count of seconds as a duration string with two-digit fields. getTotalShare separates
 * the fields with an acute accent and getTotalTime with a colon. Both split the input the same
 * way: under a minute, under an hour, and longer.
 */
package com.kk.user.utils;

public class DurationFormatter {
  /**
   * The hour field appears only from 3600 up, so 59 gives 00´59, 125 gives 02´05 and 3725 gives
   * 01´02´05.
   */
  public static String getTotalShare(int second) {
    if (second < 60) {
      String sS = second < 10 ? ("0" + String.valueOf(second)) : String.valueOf(second);
      return "00´" + sS;
    } else if (second < 3600) {
      int minutes = second / 60;
      String sM = minutes < 10 ? ("0" + String.valueOf(minutes) + "´") : String.valueOf(minutes) + "´";
      int seconds = second - minutes * 60;
      String sS = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
      return sM + sS;
    } else {
      int hours = second / 3600;
      String sH = hours < 10 ? ("0" + String.valueOf(hours) + "´") : String.valueOf(hours) + "´";
      int minutes = (second - hours * 3600) / 60;
      String sM = minutes < 10 ? ("0" + String.valueOf(minutes) + "´") : String.valueOf(minutes) + "´";
      int seconds = second - hours * 3600 - minutes * 60;
      String sS = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
      return sH + sM + sS;
    }
  }

  /**
   * Same split with colons: 7 gives 00:07, 600 gives 10:00 and 36000 gives 10:00:00. Hours above
   * 99 are printed in full.
   */
  public static String getTotalTime(int second) {
    if (second < 60) {
      String sS = second < 10 ? ("0" + String.valueOf(second)) : String.valueOf(second);
      return "00:" + sS;
    } else if (second < 3600) {
      int minutes = second / 60;
      String sM = minutes < 10 ? ("0" + String.valueOf(minutes) + ":") : String.valueOf(minutes) + ":";
      int seconds = second - minutes * 60;
      String sS = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
      return sM + sS;
    } else {
      int hours = second / 3600;
      String sH = hours < 10 ? ("0" + String.valueOf(hours) + ":") : String.valueOf(hours) + ":";
      int minutes = (second - hours * 3600) / 60;
      String sM = minutes < 10 ? ("0" + String.valueOf(minutes) + ":") : String.valueOf(minutes) + ":";
      int seconds = second - hours * 3600 - minutes * 60;
      String sS = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
      return sH + sM + sS;
    }
  }
}
