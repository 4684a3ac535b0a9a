package com.kk.ble_service.business.entity;

/**
 * Plain mutable holder; every int field stays 0 until assigned.
 */
public class BLEActionReceiveResultEntity {
  /*运动识别号*/
  public int actionIdentifier;
  /*运动CMD*/
  public int actionCMD;
  /*动作类型*/
  public int actionType;
  /*动作个数*/
  public int actionCount;
  /*完成个数*/
  public int actionFinishCount;
  /*动作评分*/
  public int actionScore;
}
