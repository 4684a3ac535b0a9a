package com.kk.ble_service.business.entity;

import java.util.List;

/**
 * Same summary fields as KneeHistoryDataEntity, but details holds
 * KneeOriginalHistoryDataDetailEntity records.
 */
public class KneeHistoryOriginalDataEntity {
  /*运动类型*/
  public byte sportType;
  /*开始运动时间*/
  public int startTime;
  /*运动时长*/
  public int duration;
  /*步数*/
  public int steps;
  /*热量*/
  public int cal;
  /*距离*/
  public int distance;
  /*一次运动的所有记录数*/
  public List<KneeOriginalHistoryDataDetailEntity> details;
}
