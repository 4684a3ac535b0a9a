/*
 * Top-level container for a list of BondHistoryDataEntity sessions, which is null until assigned.
 */
package com.kk.ble_service.business.entity;

import java.util.List;

public class BondHistoryEntity {
  public List<BondHistoryDataEntity> datas;
}
