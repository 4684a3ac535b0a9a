/*
 * Holds a list of KneeHistoryOriginalDataEntity sessions, and each session carries its raw sample
 * records.
 */
package com.kk.ble_service.business.entity;

import java.util.List;

/**
 * 膝盖原始历史数据Entity
 */
public class KneeOriginalHistoryEntity {
  public List<KneeHistoryOriginalDataEntity> datas;
}
