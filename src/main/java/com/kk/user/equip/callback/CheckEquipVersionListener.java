/*
 * Receives a parsed device version check result, or a bare failure signal.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;

public interface CheckEquipVersionListener {

    void checkSuccess(CheckEquipVersionEntity model);

    void checkFailure();

}
