/*
 * Receives a bond index entity on success, or a bare failure signal.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.BondIndexEntity;

public interface BondIndexListener {

    void getIndexSuccess(BondIndexEntity model);

    void getIndexFailed();

}
