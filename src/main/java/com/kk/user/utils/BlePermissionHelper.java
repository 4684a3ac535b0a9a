/*
 * Walks an activity through the checks needed before Bluetooth LE use. requestPermissions confirms
 * BLE support, then asks for the location and Bluetooth runtime permissions through AndPermission.
 * When they are granted, it either starts the system enable-Bluetooth screen (request code 1) or
 * goes on to OnBleEnable. OnBleEnable opens the location settings (request code 2) if GPS is off,
 * and otherwise calls grantedAll; a denial calls refusePermission. The context must be a
 * BaseActivity, because both system screens are started through it for a result, and neither
 * result comes back to this class.
 */
package com.kk.user.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.kk.ble_service.BleServiceManager;
import com.kk.user.base.BaseActivity;
import com.yanzhenjie.permission.AndPermission;

public class BlePermissionHelper {

    /**
     * Used for AndPermission and for system services, and cast to BaseActivity to start the
     * settings screens.
     */
    private Context context;
    private BleCallback callback;

    public BlePermissionHelper(Context context, BleCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void requestBlePermissions() {
        Log.e("wl", "requestPermission0000: ");
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
                .onGranted(permissions -> {
                    // When Bluetooth is off the chain stops here, after starting the enable
                    // request; grantedAll is not called on this path.
                    if (!BleServiceManager.get().isBlueEnable()) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        ((BaseActivity)context).startActivityForResult(intent, 1);
                        Log.e("wl", "蓝牙不可用 ");
                    } else {
                        // 判断位置
                        Log.e("wl", "蓝牙可用接着申请定位权限 ");
                        OnBleEnable();
                    }
                })
                .onDenied(permissions -> {
                    // Any denied permission ends the chain and reaches the caller only through
                    // this callback.
                    callback.refusePermission();

                })
                .start();
    }

    /**
     * Second step of the chain, and it can also be called on its own. When GPS is off it opens the
     * location settings and reports nothing; when GPS is on it reports grantedAll.
     */
    public void OnBleEnable() {
        // 判断位置
        if (!isLocationEnabled()) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ((BaseActivity)context).startActivityForResult(intent, 2);
        } else {
            callback.grantedAll();
        }
    }

    public void requestPermissions() {
        // Without BLE support nothing is requested and neither callback runs.
        if (BleServiceManager.get().isSupportBLE()) {
            requestBlePermissions();
        } else {
            System.out.println("Not support ble!!!!!!!!!!!!!!!!!!");
        }
    }

    /**
     * Only the GPS provider counts as location being on; a missing LocationManager is treated as
     * off.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public interface BleCallback{

        void grantedAll();

        void refusePermission();
    }
}
