/*
 * Serializable base with the session totals shared by the left and right knee-pad beans. Those
 * subclasses add the detail and motion lists.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;

public class KneepadDataBean implements Serializable {

  private int cal;
  private int startTime;
  private int duration;
  private int distance;
  private int steps;
  /**
   * The only reference field, so it is null until setSportType is called. The int fields start at
   * 0.
   */
  private String sportType;

  public int getCal() {
    return cal;
  }

  public int getDistance() {
    return distance;
  }

  public int getDuration() {
    return duration;
  }

  public String getSportType() {
    return sportType;
  }

  public int getStartTime() {
    return startTime;
  }

  public int getSteps() {
    return steps;
  }

  public void setCal(int cal) {
    this.cal = cal;
  }

  public void setDistance(int distance) {
    this.distance = distance;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setSportType(String sportType) {
    this.sportType = sportType;
  }

  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }

  public void setSteps(int steps) {
    this.steps = steps;
  }
}
