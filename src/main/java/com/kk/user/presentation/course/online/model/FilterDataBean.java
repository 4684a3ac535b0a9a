/*
 * Serializable record of one workout session. It holds totals for calories, start time, duration,
 * distance and steps, plus a sport type string. It also holds the list of DetailsBean samples and
 * the list of MotionBean entries. Setters store values as given, with no checks.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;
import java.util.List;

public class FilterDataBean implements Serializable {

  private int cal;
  private int startTime;
  private int duration;
  private int distance;
  private int steps;
  private String sportType;
  /**
   * Stored by reference and null until set. The DetailsBean items may be pooled instances.
   */
  private List<DetailsBean> details;
  /**
   * Null until setMotion is called. The list passed in is kept, not copied.
   */
  private List<MotionBean> motion;

  public int getCal() {
    return cal;
  }

  public List<DetailsBean> getDetails() {
    return details;
  }

  public int getDistance() {
    return distance;
  }

  public int getDuration() {
    return duration;
  }

  public List<MotionBean> getMotion() {
    return motion;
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

  public void setDetails(List<DetailsBean> details) {
    this.details = details;
  }

  public void setDistance(int distance) {
    this.distance = distance;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setMotion(List<MotionBean> motion) {
    this.motion = motion;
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
