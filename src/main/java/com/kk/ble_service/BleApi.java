/*
 * Package-private contract for the low-level Bluetooth LE operations that BleServiceManager calls:
 * initialising, capability checks, scanning with a result listener, and scan-then-connect to one
 * MAC.
 */
package com.kk.ble_service;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kk.ble_service.callback.BleConnectListener;
import com.kk.ble_service.callback.ScanResultListener;
import com.kk.ble_service.command.DeviceType;

interface BleApi {
    void cancelScan();

    void initBLE(@NonNull Application application, @NonNull boolean isEnableLog);

    boolean isBlueEnable();

    boolean isSupportBLE();

    void onlyScan(@NonNull DeviceType deviceType, @NonNull ScanResultListener scanResultListener, boolean isDfu);

    void scanAndConnect(@NonNull DeviceType deviceType, @NonNull String mac, @NonNull BleConnectListener bleConnectListener);
}
