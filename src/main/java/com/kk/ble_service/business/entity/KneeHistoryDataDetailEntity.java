package com.kk.ble_service.business.entity;

import java.io.Serializable;

/**
 * 膝盖历史数据详情Entity
 */
public class KneeHistoryDataDetailEntity implements Serializable {
  /*腾空时间*/
  public int airTime;
  /*着地时间*/
  public int landTime;
  /*膝盖强度*/
  public int intensity;
  /*膝盖压力*/
  public int pressure;
  /*步频*/
  public int stepFreq;
  /*步幅*/
  public int stride;
  /*平均速度*/
  public int speed;
  /*垂直振幅*/
  public int verticalAmplitude;
}
