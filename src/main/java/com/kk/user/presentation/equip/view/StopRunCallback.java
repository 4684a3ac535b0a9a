/*
 * Waits for the device's stop reply, then passes the exit dialog's saved choice on to
 * handleExitChoice.
 */
package com.kk.user.presentation.equip.view;

import com.kk.user.utils.SportDataManager;

class StopRunCallback implements SportDataManager.PractiseStopCallback {
    final ExitTipListener listener;

    StopRunCallback(ExitTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void stopPractiseEnd() {
        listener.activity.handleExitChoice(listener.longEnough, listener.distance, listener.fromBack);
    }
}
