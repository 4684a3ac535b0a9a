/*
 * Receives today's device data entity, or a bare failure signal.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.EquipTodayDataEntity;

public interface TodayDataListener {

    void querySuccess(EquipTodayDataEntity model);
    void queryFailed();

}
