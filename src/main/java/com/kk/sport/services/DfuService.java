package com.kk.sport.services;

import android.app.Activity;

import com.kk.user.dfu.DFUpdateActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service that updates the band's and knee pads' firmware. Its notification opens the
 * update screen.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DFUpdateActivity.class;
    }
}
