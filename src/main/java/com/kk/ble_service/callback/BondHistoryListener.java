/*
 * Callback that receives a parsed BondHistoryEntity record.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.BondHistoryEntity;

public interface BondHistoryListener {
    void onReceiveData(BondHistoryEntity dataDetail);
}
