/*
 * Holds a list of KneeHistoryDataEntity sessions, which is null until a caller assigns it.
 */
package com.kk.ble_service.business.entity;

import java.util.List;

/**
 * 膝盖历史数据Entity
 */
public class KneeHistoryEntity {
  public List<KneeHistoryDataEntity> datas;
}
