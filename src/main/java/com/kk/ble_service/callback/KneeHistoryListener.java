/*
 * Callback that receives a parsed KneeHistoryEntity record.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.KneeHistoryEntity;

public interface KneeHistoryListener {
    void onReceiveData(KneeHistoryEntity dataDetail);
}
