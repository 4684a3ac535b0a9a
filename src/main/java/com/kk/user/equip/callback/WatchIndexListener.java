/*
 * Receives a watch index entity on success, or a bare failure signal.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.WatchIndexEntity;

public interface WatchIndexListener {

    void getIndexSuccess(WatchIndexEntity model);

    void getIndexFailed();

}
