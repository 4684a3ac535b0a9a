package com.kk.ble_service.business.entity;

import java.util.List;

/**
 * One session record; details is null, not empty, until assigned.
 */
public class BondHistoryDataEntity {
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
  /*运动详情*/
  public List<BondHistoryDataDetailEntity> details;
}
