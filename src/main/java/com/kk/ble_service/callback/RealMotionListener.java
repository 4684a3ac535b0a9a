/*
 * Callback for real-time motion entities tagged with a DeviceType, plus a separate OnDiffSport
 * notice.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.RealMottionEntity;
import com.kk.ble_service.command.DeviceType;

public interface RealMotionListener {
    void OnRealMottionBack(RealMottionEntity entity, DeviceType type);

    void OnDiffSport(DeviceType type);
}
