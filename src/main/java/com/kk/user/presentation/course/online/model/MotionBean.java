/*
 * Plain data holder with getters and setters and no checks on the values.
 */
package com.kk.user.presentation.course.online.model;

import java.io.Serializable;
import java.util.List;

/**
 * One motion with its type, number, name and score list. Like the kneepad beans, it is
 * Serializable.
 */
public class MotionBean implements Serializable {

  private int motionType;
  /**
   * Spelled this way in the getter and setter too, so any rename must change all three.
   */
  private int motionNmub;
  private String motionName;
  /**
   * The setter keeps the list reference it is given and does not copy it.
   */
  private List<Integer> motionScore;

  public String getMotionName() {
    return motionName;
  }

  public int getMotionNmub() {
    return motionNmub;
  }

  public List<Integer> getMotionScore() {
    return motionScore;
  }

  public int getMotionType() {
    return motionType;
  }

  public void setMotionName(String motionName) {
    this.motionName = motionName;
  }

  public void setMotionNmub(int motionNmub) {
    this.motionNmub = motionNmub;
  }

  public void setMotionScore(List<Integer> motionScore) {
    this.motionScore = motionScore;
  }

  public void setMotionType(int motionType) {
    this.motionType = motionType;
  }
}
