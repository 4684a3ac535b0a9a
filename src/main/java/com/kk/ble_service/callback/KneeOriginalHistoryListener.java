/*
 * Callback that receives a parsed KneeOriginalHistoryEntity record.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.KneeOriginalHistoryEntity;

public interface KneeOriginalHistoryListener {
    void onReceiveData(KneeOriginalHistoryEntity dataDetail);
}
