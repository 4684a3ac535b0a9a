/*
 * User profile for a measurement: id, birthday, height, weight, gender, pulse and age.
 */
package com.kk.ble_service.business.entity;

/**
 * 测量时用户信息
 */
public class UserEntity {
  public long user_id;
  public String birthday;
  public int height;
  public float weight;
  public int gender;
  public int pulse;
  public int age;
}
