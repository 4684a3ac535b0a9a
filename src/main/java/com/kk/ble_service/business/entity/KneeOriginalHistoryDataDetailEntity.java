/*
 * One raw sample record with six paired int readings: picth, row and yaw, each with a 1 and a 2.
 */
package com.kk.ble_service.business.entity;

public class KneeOriginalHistoryDataDetailEntity {
  public int picth1;
  public int picth2;
  public int row1;
  public int row2;
  public int yaw1;
  public int yaw2;
}
