/*
 * Holds one detail record of a history session: calories, speed, step frequency, steps, distance
 * and a list of heart rates.
 */
package com.kk.ble_service.business.entity;

import java.io.Serializable;
import java.util.List;

public class BondHistoryDataDetailEntity implements Serializable {
  /*热量*/
  public int cal;
  /*平均速度*/
  public int speed;
  /*步频*/
  public int stepFreq;
  /*步数*/
  public int steps;
  /*心率*/
  public List<Integer> heartRates;
  /*距离*/
  public int distance;
}
