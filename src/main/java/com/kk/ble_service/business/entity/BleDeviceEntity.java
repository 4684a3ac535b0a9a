package com.kk.ble_service.business.entity;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.data.BleDevice;

/**
 * One device found by a scan: the Bluetooth device with its signal strength, advertisement and
 * the time it was seen.
 */
public class BleDeviceEntity extends BleDevice {

    public BleDeviceEntity(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        super(device, rssi, scanRecord, timestampNanos);
    }
}
