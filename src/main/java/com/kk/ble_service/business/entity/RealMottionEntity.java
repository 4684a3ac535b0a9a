/*
 * Carries one real-time motion snapshot: sport type, duration, steps, calories, distance and
 * metrics such as intensity, knee pressure, cadence, speed, stride, vertical amplitude, touch time
 * and vacate time, plus a toString over all of them.
 */
package com.kk.ble_service.business.entity;

/**
 * 实时运动Entity
 */
public class RealMottionEntity {
  /*运动类型*/
  public byte sportType;
  /*运动时长*/
  public int duration;
  /*步数*/
  public int steps;
  /*热量*/
  public int cal;
  /*距离*/
  public int distance;
  /*运动强度*/
  public int exerciseIntensity;
  /*运动压力*/
  public int kneePressure;
  /*步频*/
  public int cadence;
  /*平均速度*/
  public int speed;
  /*步幅*/
  public int stride;
  /*垂直振幅*/
  public int verticalAmplitude;
  /*着地时间*/
  public int touchTime;
  /*腾空时间*/
  public int vacateTime;

  @Override
  public String toString() {
    // Fields appear in declaration order, and sportType is a signed byte, so a raw 0xFF prints as
    // -1.
    return "RealMottionEntity{" +
        "sportType=" + sportType +
        ", duration=" + duration +
        ", steps=" + steps +
        ", cal=" + cal +
        ", distance=" + distance +
        ", exerciseIntensity=" + exerciseIntensity +
        ", kneePressure=" + kneePressure +
        ", cadence=" + cadence +
        ", speed=" + speed +
        ", stride=" + stride +
        ", verticalAmplitude=" + verticalAmplitude +
        ", touchTime=" + touchTime +
        ", vacateTime=" + vacateTime +
        '}';
  }
}
