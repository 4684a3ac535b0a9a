/*
 * Adapts the FastBle BleManager singleton to BleApi. Each scan first installs a global scan rule
 * chosen from the device type and then starts. Scan-only results are converted to BleDeviceEntity
 * and passed to the caller once the scan ends. Every connect request shares one
 * BleScanAndConnectCallback, which finds the caller's listener in callbackMap by device MAC and
 * falls back to currentMac when no device is reported.
 */
package com.kk.ble_service;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import androidx.annotation.NonNull;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.kk.ble_service.business.entity.BleDeviceEntity;
import com.kk.ble_service.callback.BleConnectListener;
import com.kk.ble_service.callback.ScanResultListener;
import com.kk.ble_service.command.DeviceType;
import com.kk.ble_service.command.ScanConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BleApiImpl implements BleApi {
    private String currentMac;
    /**
     * A later request for the same MAC replaces the earlier listener. Entries are not removed
     * here, so a listener keeps receiving that device's events until it is replaced.
     */
    private HashMap<String,BleConnectListener> callbackMap = new HashMap<>();


    @Override
    public void cancelScan() {
        BleManager.getInstance().cancelScan();
    }


    @Override
    public void initBLE(@NonNull Application application, boolean enableLog) {
        BleManager.getInstance().init(application);
        // Reconnects once after 5000 ms, fails a connect after 10000 ms and times out each
        // operation after 5000 ms. These settings apply to every later scan and connection.
        BleManager.getInstance().enableLog(enableLog).setReConnectCount(1, 5000).setConnectOverTime(10000).setOperateTimeout(5000);
    }


    @Override
    public boolean isBlueEnable() {
        return BleManager.getInstance().isBlueEnable();
    }


    @Override
    public boolean isSupportBLE() {
        return BleManager.getInstance().isSupportBle();
    }


    @Override
    public void onlyScan(@NonNull DeviceType deviceType, @NonNull final ScanResultListener listener, boolean isDfu) {
        // For BOND and either knee strap, isDfu true selects the KK_DFU config, otherwise the
        // device's own name; SCALE ignores isDfu. Any other type installs no rule, so the rule
        // from the previous call stays in effect.
        if (deviceType == DeviceType.BOND) {
            if (isDfu) {
                BleManager.getInstance().initScanRule(ScanConfigs.getScanConfig("KK_DFU"));
            } else {
                BleManager.getInstance().initScanRule(ScanConfigs.getScanConfig("KK_ArmBand"));
            }
        } else if (deviceType == DeviceType.SCALE) {
            BleManager.getInstance().initScanRule(ScanConfigs.getScanConfig("Health Scale"));
        } else if(deviceType==DeviceType.LKeeStrap||deviceType==DeviceType.RKeeStrap){
            if(isDfu){
                BleManager.getInstance().initScanRule(ScanConfigs.getScanConfig("KK_DFU"));
            }else{
                BleManager.getInstance().initScanRule(ScanConfigs.getScanConfig("KK_KneeCap"));
            }

        }
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                System.out.println("onScanStarted-->>" + "Enter!");
            }

            @Override
            public void onScanning(BleDevice result) {
                System.err.println(result.getMac());
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Each FastBle BleDevice is copied into a BleDeviceEntity so callers never see
                // FastBle types. An empty result still calls the listener, with an empty list.
                List<BleDeviceEntity> list = new ArrayList<>();
                for (BleDevice device : scanResultList) {
                    list.add(new BleDeviceEntity(device.getDevice(), device.getRssi(), device.getScanRecord(), device.getTimestampNanos()));

                }
                listener.OnScanResult(list);
            }
        });

    }

    @Override
    public void scanAndConnect(@NonNull DeviceType deviceType, @NonNull String mac, @NonNull BleConnectListener bleConnectListener) {
        // Same type-to-name mapping as onlyScan, plus the mac, with no DFU case.
        if (deviceType == DeviceType.BOND) {
            BleManager.getInstance().initScanRule(ScanConfigs.getScanAndConnectConfig(mac, "KK_ArmBand"));
        } else if (deviceType == DeviceType.SCALE) {
            BleManager.getInstance().initScanRule(ScanConfigs.getScanAndConnectConfig(mac, "Health Scale"));
        } else if(deviceType==DeviceType.LKeeStrap||deviceType==DeviceType.RKeeStrap) {
            BleManager.getInstance().initScanRule(ScanConfigs.getScanAndConnectConfig(mac, "KK_KneeCap"));

        }
        // Listeners are kept per MAC; failures without a known device go to the last requested MAC
        callbackMap.put(mac,bleConnectListener);
        this.currentMac=mac;
        BleManager.getInstance().scanAndConnect(connectListener);
    }

    private BleScanAndConnectCallback connectListener = new BleScanAndConnectCallback() {
        @Override
        public void onStartConnect() {
            System.out.println("onStartConnect-->>" + "Enter!");
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            System.out.println("onConnectFail-->>" + exception.getDescription());
            // Failures use OnConnectSuccess with false, so listeners tell success from failure
            // only by that flag. The device argument passed on may be null.
            callbackMap.get(bleDevice != null ? bleDevice.getMac() : currentMac).OnConnectSuccess(false, bleDevice);

        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            Log.e("wl","连接成功: "+ device.getKey()+"*****MAC=="+ device.getMac()+"*******NAME==="+device.getName());
            // The lookup succeeds only if the reported MAC string equals the key stored by
            // scanAndConnect, letter case included.
            callbackMap.get(device.getMac()).OnConnectSuccess(true, device);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            // Disconnects, active or not, go to the listener registered at connect time for this
            // MAC.
            callbackMap.get(bleDevice.getMac()).OnDisConnect(isActiveDisConnected, bleDevice);

        }

        @Override
        public void onScanFinished(BleDevice scanResult) {
            System.out.println("onScanFinished-->>" + scanResult);
            // A null result means the scan ended without the requested device, and it is reported
            // as a failed connect with no device.
            if(scanResult==null){
                callbackMap.get(currentMac).OnConnectSuccess(false, null);
            }

        }

        @Override
        public void onScanStarted(boolean success) {
            System.out.println("onScanStarted-->>" + success);
        }

        @Override
        public void onScanning(BleDevice result) {
            System.out.println("onScanning-->>" + result.getMac());
        }
    };
}
