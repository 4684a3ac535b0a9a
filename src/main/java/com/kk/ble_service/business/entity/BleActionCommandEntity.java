/*
 * Holds one action segment's command data as public ints: identifier, type, target and finished
 * counts, cycle time, and for each of yaw1, yaw2, pitch1, pitch2, roll1 and roll2 the difference
 * between its extreme values and the time between those extremes.
 */
package com.kk.ble_service.business.entity;

/**
 * There is no logic or checking here, and any field left unassigned stays 0.
 */
public class BleActionCommandEntity {
  /*运动识别号*/
  public int actionIdentifier;
  /*动作类型*/
  public int actionType;
  /*动作个数*/
  public int actionCount;
  /*完成个数*/
  public int actionFinishCount;
  /*动作片段周期时间*/
  public int actionCycleTime;
  /*一段动作，连续几个周期，yaw1的最大极值和最小极值间的差值*/
  public int yaw1Valuedif;
  /*一段动作，连续几个周期，yaw1的最大极值和最小极值对应的时间间隔*/
  public int yaw1Timedif;
  /*一段动作，连续几个周期，yaw2的最大极值和最小极值间的差值*/
  public int yaw2Valuedif;
  /*一段动作，连续几个周期，yaw2的最大极值和最小极值对应的时间间隔*/
  public int yaw2Timedif;
  /*一段动作，连续几个周期，pitch1的最大极值和最小极值间的差值*/
  public int pitch1Valuedif;
  /*一段动作，连续几个周期，pitch1的最大极值和最小极值对应的时间间隔*/
  public int pitch1Timedif;
  /*一段动作，连续几个周期，pitch2的最大极值和最小极值间的差值*/
  public int pitch2Valuedif;
  /*一段动作，连续几个周期，pitch2的最大极值和最小极值对应的时间间隔*/
  public int pitch2Timedif;
  /*一段动作，连续几个周期，roll1的最大极值和最小极值间的差值*/
  public int roll1Valuedif;
  /*一段动作，连续几个周期，roll1的最大极值和最小极值对应的时间间隔*/
  public int roll1Timedif;
  /*一段动作，连续几个周期，roll2的最大极值和最小极值间的差值*/
  public int roll2Valuedif;
  /*一段动作，连续几个周期，roll2的最大极值和最小极值对应的时间间隔*/
  public int roll2Timedif;
}
