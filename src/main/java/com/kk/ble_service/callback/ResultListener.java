/*
 * Callback that receives a single ResultEntity.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.ResultEntity;

public interface ResultListener {
    void onReceiveData(ResultEntity resultEntity);
}
