/*
 * A singleton holds the Bluetooth adapter, the settings and one Connection per MAC address. Only
 * one scan runs at a time; it reports through the current Found, and a late platform result is
 * dropped once currentFound has changed. Each Connection is its own BluetoothGattCallback and
 * keeps at most one pending notify, one pending write and one pending read. A pending operation is
 * cleared by the matching GATT reply or by a timeout of operateTimeout milliseconds, whichever
 * comes first.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves. It scans, connects,
 * subscribes, writes and reads through android.bluetooth (BluetoothLeScanner, BluetoothGatt), with
 * the scan rule, connect timeout, reconnect count and per-operation timeout that the app sets.
 * Callbacks arrive on the main thread, as FastBle delivers them.
 */
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static volatile BleManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application context;
    private BluetoothAdapter adapter;
    private boolean logEnabled;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback platformScanCallback;
    private Runnable scanTimeoutTask;
    /** Open connections by MAC. */
    private final Map<String, Connection> connections = new HashMap<>();

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public void init(Application app) {
        if (context == null && app != null) {
            context = app;
            BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        }
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        // A negative count becomes 0, and there is no upper bound; FastBle's own setter caps the
        // reconnect count at 10.
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, intervalMillis);
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        connectOverTime = millis <= 0 ? 100 : millis;
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        operateTimeout = millis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    // ---------------------------------------------------------------- scan

    public void scan(final BleScanCallback callback) {
        final List<BleDevice> found = new ArrayList<>();
        boolean started = startScan(new Found() {
            @Override
            public boolean onFound(BleDevice device) {
                for (BleDevice d : found) {
                    if (d.getMac().equals(device.getMac())) {
                        return false;
                    }
                }
                found.add(device);
                callback.onScanning(device);
                return false;
            }

            @Override
            public void onFinished() {
                callback.onScanFinished(found);
            }
        });
        callback.onScanStarted(started);
        // When the scan cannot start, this stub calls onScanFinished with the empty list right
        // after onScanStarted(false); FastBle reports only onScanStarted(false) in that case.
        if (!started) {
            callback.onScanFinished(found);
        }
    }

    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        final BleDevice[] first = new BleDevice[1];
        boolean started = startScan(new Found() {
            @Override
            public boolean onFound(BleDevice device) {
                first[0] = device;
                callback.onScanning(device);
                return true;
            }

            @Override
            public void onFinished() {
                callback.onScanFinished(first[0]);
                if (first[0] != null) {
                    connect(first[0], callback);
                }
            }
        });
        callback.onScanStarted(started);
        // As in scan, a scan that cannot start also gets onScanFinished(null) here, which FastBle
        // does not send.
        if (!started) {
            callback.onScanFinished(null);
        }
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) {
            finishScan();
        }
    }

    private interface Found {
        /** @return true to stop the scan at this device */
        boolean onFound(BleDevice device);

        void onFinished();
    }

    private Found currentFound;

    private boolean startScan(final Found found) {
        if (scanState == BleScanState.STATE_SCANNING || adapter == null || !adapter.isEnabled()) {
            return false;
        }
        final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return false;
        }
        final BleScanRuleConfig rule = scanRule;
        currentFound = found;
        platformScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                if (device == null || !rule.accepts(device.getName(), device.getAddress())) {
                    return;
                }
                final BleDevice bleDevice = new BleDevice(device, result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                        result.getTimestampNanos());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFound == found && found.onFound(bleDevice)) {
                            finishScan();
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentFound == found) {
                            finishScan();
                        }
                    }
                });
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        try {
            scanner.startScan(platformScanCallback);
        } catch (SecurityException e) {
            log("scan refused: " + e.getMessage());
            scanState = BleScanState.STATE_IDLE;
            currentFound = null;
            return false;
        }
        scanTimeoutTask = new Runnable() {
            @Override
            public void run() {
                if (currentFound == found) {
                    finishScan();
                }
            }
        };
        handler.postDelayed(scanTimeoutTask, rule.getScanTimeOut());
        return true;
    }

    private void finishScan() {
        Found found = currentFound;
        currentFound = null;
        scanState = BleScanState.STATE_IDLE;
        if (scanTimeoutTask != null) {
            handler.removeCallbacks(scanTimeoutTask);
            scanTimeoutTask = null;
        }
        if (adapter != null && adapter.getBluetoothLeScanner() != null && platformScanCallback != null) {
            try {
                adapter.getBluetoothLeScanner().stopScan(platformScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                log("stop scan: " + e.getMessage());
            }
        }
        platformScanCallback = null;
        if (found != null) {
            found.onFinished();
        }
    }

    // ---------------------------------------------------------------- connection

    private void connect(BleDevice device, BleScanAndConnectCallback callback) {
        Connection old = connections.get(device.getMac());
        if (old != null) {
            old.close();
        }
        Connection connection = new Connection(device, callback);
        connections.put(device.getMac(), connection);
        callback.onStartConnect();
        connection.open();
    }

    public void disconnect(BleDevice device) {
        if (device == null) {
            return;
        }
        Connection connection = connections.get(device.getMac());
        if (connection != null) {
            connection.activeDisconnect();
        }
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, final BleNotifyCallback callback) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        if (connection == null || connection.gatt == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device is not connected"));
            return;
        }
        connection.enableNotify(serviceUuid, notifyUuid, callback);
    }

    public boolean stopNotify(BleDevice device, String serviceUuid, String notifyUuid) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        return connection != null && connection.disableNotify(serviceUuid, notifyUuid);
    }

    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        if (data == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "data is null"));
        } else if (connection == null || connection.gatt == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "device is not connected"));
        } else {
            connection.write(serviceUuid, writeUuid, data, callback);
        }
    }

    public void read(BleDevice device, String serviceUuid, String readUuid, BleReadCallback callback) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        if (connection == null || connection.gatt == null) {
            callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "device is not connected"));
        } else {
            connection.read(serviceUuid, readUuid, callback);
        }
    }

    private void log(String msg) {
        if (logEnabled) {
            Log.i(TAG, msg);
        }
    }

    private static UUID uuid(String s) {
        try {
            return UUID.fromString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** One device's GATT connection, with the callbacks of its pending operations. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleScanAndConnectCallback connectCallback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        int retriesLeft = reConnectCount;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleNotifyCallback pendingNotify;
        BleWriteCallback pendingWrite;
        BleReadCallback pendingRead;
        Runnable connectTimeout;
        Runnable operationTimeout;

        Connection(BleDevice device, BleScanAndConnectCallback callback) {
            this.device = device;
            this.connectCallback = callback;
        }

        void open() {
            connectTimeout = new Runnable() {
                @Override
                public void run() {
                    failConnect(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));
                }
            };
            handler.postDelayed(connectTimeout, connectOverTime);
            try {
                // Connects with autoConnect false and no transport argument; FastBle passes
                // TRANSPORT_LE on Android 6 and later.
                gatt = device.getDevice().connectGatt(context, false, this);
            } catch (SecurityException e) {
                gatt = null;
            }
            if (gatt == null) {
                failConnect(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt refused"));
            }
        }

        void failConnect(final BleException e) {
            handler.removeCallbacks(connectTimeout);
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
            if (retriesLeft > 0) {
                retriesLeft--;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (connections.get(device.getMac()) == Connection.this) {
                            open();
                        }
                    }
                }, reConnectInterval);
                return;
            }
            connections.remove(device.getMac());
            connectCallback.onConnectFail(device, e);
        }

        void activeDisconnect() {
            activeDisconnect = true;
            if (gatt != null) {
                gatt.disconnect();
            }
        }

        void close() {
            handler.removeCallbacks(connectTimeout);
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String charUuid) {
            UUID s = uuid(serviceUuid);
            UUID c = uuid(charUuid);
            if (gatt == null || s == null || c == null) {
                return null;
            }
            BluetoothGattService service = gatt.getService(s);
            return service == null ? null : service.getCharacteristic(c);
        }

        void startOperationTimeout(Runnable onTimeout) {
            if (operationTimeout != null) {
                handler.removeCallbacks(operationTimeout);
            }
            operationTimeout = onTimeout;
            handler.postDelayed(onTimeout, operateTimeout);
        }

        void endOperationTimeout() {
            if (operationTimeout != null) {
                handler.removeCallbacks(operationTimeout);
                operationTimeout = null;
            }
        }

        void enableNotify(String serviceUuid, String charUuid, final BleNotifyCallback callback) {
            BluetoothGattCharacteristic ch = characteristic(serviceUuid, charUuid);
            if (ch == null || !gatt.setCharacteristicNotification(ch, true)) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
                return;
            }
            notifyCallbacks.put(ch.getUuid(), callback);
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
            // With no client configuration descriptor, this stub reports onNotifySuccess; FastBle
            // reports onNotifyFailure when the descriptor is missing.
            if (descriptor == null) {
                callback.onNotifySuccess();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            pendingNotify = callback;
            startOperationTimeout(new Runnable() {
                @Override
                public void run() {
                    if (pendingNotify == callback) {
                        pendingNotify = null;
                        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "timeout"));
                    }
                }
            });
            if (!gatt.writeDescriptor(descriptor)) {
                endOperationTimeout();
                pendingNotify = null;
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
            }
        }

        boolean disableNotify(String serviceUuid, String charUuid) {
            BluetoothGattCharacteristic ch = characteristic(serviceUuid, charUuid);
            if (ch == null) {
                return false;
            }
            notifyCallbacks.remove(ch.getUuid());
            boolean ok = gatt.setCharacteristicNotification(ch, false);
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
            if (ok && descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                ok = gatt.writeDescriptor(descriptor);
            }
            return ok;
        }

        void write(String serviceUuid, String charUuid, final byte[] data, final BleWriteCallback callback) {
            BluetoothGattCharacteristic ch = characteristic(serviceUuid, charUuid);
            if (ch == null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
                return;
            }
            ch.setValue(data);
            pendingWrite = callback;
            startOperationTimeout(new Runnable() {
                @Override
                public void run() {
                    if (pendingWrite == callback) {
                        pendingWrite = null;
                        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "timeout"));
                    }
                }
            });
            if (!gatt.writeCharacteristic(ch)) {
                endOperationTimeout();
                pendingWrite = null;
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
            }
        }

        void read(String serviceUuid, String charUuid, final BleReadCallback callback) {
            BluetoothGattCharacteristic ch = characteristic(serviceUuid, charUuid);
            if (ch == null) {
                callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support read!"));
                return;
            }
            pendingRead = callback;
            startOperationTimeout(new Runnable() {
                @Override
                public void run() {
                    if (pendingRead == callback) {
                        pendingRead = null;
                        callback.onReadFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "timeout"));
                    }
                }
            });
            if (!gatt.readCharacteristic(ch)) {
                endOperationTimeout();
                pendingRead = null;
                callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt readCharacteristic fail"));
            }
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        if (!g.discoverServices()) {
                            failConnect(new BleException(BleException.ERROR_CODE_GATT, "discoverServices fail"));
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        if (connected) {
                            connected = false;
                            connections.remove(device.getMac());
                            g.close();
                            gatt = null;
                            connectCallback.onDisConnected(activeDisconnect, device, g, status);
                        } else {
                            failConnect(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(connectTimeout);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        connectCallback.onConnectSuccess(device, g, status);
                    } else {
                        failConnect(new BleException(BleException.ERROR_CODE_GATT, "discover services status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            final BleNotifyCallback callback = notifyCallbacks.get(ch.getUuid());
            final byte[] value = ch.getValue();
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCharacteristicChanged(value);
                    }
                });
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleNotifyCallback callback = pendingNotify;
                    if (callback == null) {
                        return;
                    }
                    pendingNotify = null;
                    endOperationTimeout();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onNotifySuccess();
                    } else {
                        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, final int status) {
            final byte[] value = ch.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleWriteCallback callback = pendingWrite;
                    if (callback == null) {
                        return;
                    }
                    pendingWrite = null;
                    endOperationTimeout();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        // The whole array goes out in one GATT write, and success is reported once
                        // as packet 1 of 1; FastBle's default write splits data into 20-byte
                        // packets and reports each packet as it is sent.
                        callback.onWriteSuccess(1, 1, value);
                    } else {
                        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, final int status) {
            final byte[] value = ch.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleReadCallback callback = pendingRead;
                    if (callback == null) {
                        return;
                    }
                    pendingRead = null;
                    endOperationTimeout();
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onReadSuccess(value);
                    } else {
                        callback.onReadFailure(new BleException(BleException.ERROR_CODE_GATT, "gatt status " + status));
                    }
                }
            });
        }
    }
}
