/*
 * Manages one Bluetooth LE link as a process-wide singleton that also receives the link's GATT
 * callbacks. A connect request starts a background worker thread, which opens the GATT connection
 * and blocks until services are discovered. It then reads six Device Information characteristics
 * one at a time, storing the results in SpUtil. Finally it enables notifications on a TX
 * characteristic whose incoming bytes go to a FrameDispatcher. The worker and the Bluetooth
 * callbacks share connectionState, errorCode and readState and hand off through wait/notify on
 * stateLock, ioLock and threadLock; every stateLock and ioLock wait also ends once errorCode turns
 * nonzero. A 20-second timer and two Handlers cut stalled waits short and release the worker flag,
 * and progress and failures are announced with broadcast intents.
 */
package com.kk.sport.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kk.tool.util.SpUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * connectGatt passes this object as the callback, so each GATT event for the link arrives in the
 * overrides below, which both update shared state and wake threads blocked in the connect
 * sequence.
 */
public class BleManager extends BluetoothGattCallback {
    /**
     * 设备信息硬件版本UUID
     */
    private final static String DI_UUID_HW = "00002a27-0000-1000-8000-00805f9b34fb";
    /**
     * 设备信息软件版本UUID
     */
    private final static String DI_UUID_FW = "00002a26-0000-1000-8000-00805f9b34fb";
    /**
     * 设备信息生产商相关信息UUID
     */
    private final static String DI_UUID_VENDER = "00002a29-0000-1000-8000-00805f9b34fb";
    /**
     * 设备信息设备名UUID
     */
    private final static String DI_UUID_DNAME = "00002a24-0000-1000-8000-00805f9b34fb";
    /**
     * 设备信息固件编译日期UUID
     */
    private final static String DI_UUID_BUILDDATE = "00002a28-0000-1000-8000-00805f9b34fb";
    /**
     * 设备信息序列号UUID
     */
    private final static String DI_UUID_SNS = "00002a25-0000-1000-8000-00805f9b34fb";
    /**
     * The standard Device Information service (0x180A). connectInBackground fails the connection
     * when it is absent and reads all six DI_UUID characteristics from it.
     */
    private final static String DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    /**
     * These UUIDs are written in upper case while UUID.toString() yields lower case, which is why
     * handleCharacteristicData compares them with equalsIgnoreCase.
     */
    private final static String RX_SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    private final static String TX_CHAR_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    /**
     * The Client Characteristic Configuration descriptor. Writing ENABLE_NOTIFICATION_VALUE to it
     * turns notifications on, and onDescriptorWrite reads back its first byte to confirm.
     */
    public final static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Assigned by connectGatt and returned to the worker as gatt. enableTxNotification,
     * disconectBt and the characteristic reads use this field rather than a parameter.
     */
    private BluetoothGatt bluetoothGatt;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    @SuppressLint("StaticFieldLeak")
    private Context context;

    private String logTag = "BleManager";

    /**
     * Holds the address of the latest connect request. It is recorded before the busy check in
     * connectBtDeviceNoScan, so it changes even when that request is refused.
     */
    private String blueAddr;
    //连接状态
    private int connectionState = 0;
    //回调
    private ConnectCallback connCallback;
    // 连接忙
    private boolean connectBusy = false;
    //蓝牙状态锁
    private final Object stateLock = new Object();
    //蓝牙IO锁
    private final Object ioLock = new Object();
    //当前线程锁
    private final Object threadLock = new Object();
    private final Object connectLock = new Object();

    /**
     * Set when connectInBackground commits to a worker and cleared by terminateConnection,
     * disconnectGatt or connectHandler. connectBtDeviceNoScan refuses while it is set, and
     * connectInBackground waits on threadLock until it clears.
     */
    private boolean threadRunning = false;
    //里面设置重连次数
    private int reconnectCount = 3;
    // 读取信息指示
    private int readState = 0;
    /**
     * Zero means no failure. Nonzero values come from the timeout handler (0x109), a failed
     * discoverServices call (0x0105), a null characteristic (0x0005), or a GATT status OR-ed with
     * 0x400, so status 8 becomes 0x408. connectBtDeviceNoScan clears it before each attempt.
     */
    private int errorCode;
    /**
     * enableTxNotification clears this before its descriptor write, and onDescriptorWrite sets it
     * when the written CCC value starts with 1.
     */
    private boolean notificationsEnabled;

    //DFU标记，当连接断开时发送DFU广播
    private int dfuPending = 0;
    /**
     * Created lazily by getManager, which keeps the context passed on the first call.
     */
    private static BleManager instance = null;
    /**
     * Receives the notified TX data. Its buffers are reset whenever the link drops or disconectBt
     * runs.
     */
    private FrameDispatcher protocol;
    /**
     * Fixes the order in which the worker reads the Device Information characteristics; reaching
     * the final index is what completes initialization.
     */
    private List<String> deviceInfoUuids;
    /**
     * Receives the message from the worker's 20-second timer; its handling is set up in the
     * constructor.
     */
    private Handler timeoutHandler;

    //重连结果处理
    public Handler connectHandler;

    /**
     * Uses double-checked creation. Later calls ignore their context argument and return the first
     * instance.
     */
    public static BleManager getManager(Context context) {
        if (null == instance) {
            synchronized (BleManager.class) {
                if (null == instance) {
                    instance = new BleManager(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("HandlerLeak")
    public BleManager(Context cxt) {
        new ConnectCallback() {
            @Override
            public void onConnectedCallback() {
                Log.d("chjchj", "mInitDevicinfo");
                requestData();
            }
        };
        context = cxt;
        //获取蓝牙服务
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        //获取适配器
        bluetoothAdapter = bluetoothManager.getAdapter();
        protocol = new FrameDispatcher(this, context);
        //设备信息
        initDeviceInfoUuids();
        //计时回调
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Log.d(logTag, "mConnectTimeOutHandler");
                    errorCode = 0x109;
                    synchronized (threadLock) {
                        threadLock.notifyAll();
                    }
                    synchronized (stateLock) {
                        stateLock.notifyAll();
                    }
                    synchronized (ioLock) {
                        ioLock.notifyAll();
                    }
                }
                super.handleMessage(msg);
            }
        };

        // The worker posts what==1 here on each exit. Clearing threadRunning on the looper thread
        // and notifying threadLock lets a blocked connectInBackground or a pending reconnect wait
        // proceed.
        connectHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Log.d(logTag, "mHandler run");
                    threadRunning = false;
                    synchronized (threadLock) {
                        threadLock.notifyAll();
                    }
                }
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Accepts a request only from DISCONNECTED (0) or the closed code -13. A link already at -11
     * gets its callback immediately, and CONNECTING, CONNECTED or -12 returns false. It returns
     * true after handing off even when connectBtDeviceNoScan itself refuses, for example because a
     * worker is still running.
     */
    public boolean connectBtDevice(String addr, ConnectCallback connCb) {
        if (bluetoothAdapter == null || addr == null) {
            sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
            return false;
        }
        if (connectionState == -11) {
            connCb.onConnectedCallback();
            Log.d(logTag, "connectBtDevice STATE_CONNECTED_AND_READY ");
            return true;
        }
        if ((connectionState == BluetoothProfile.STATE_DISCONNECTED)
                || (connectionState == -13)) {
        } else {
            return false;
        }
        if (connectBusy) {
            return false;
        }
        connectBtDeviceNoScan(addr, connCb);
        return true;
    }


    //设置回调
    public void setConnCallback(ConnectCallback connCallback) {
        this.connCallback = connCallback;
    }
    /**
     * Skips the state filter of connectBtDevice. It clears the DFU flag and errorCode before
     * starting a single attempt.
     */
    public boolean connectBtDeviceNoScan(String addr, ConnectCallback connCb) {
        dfuPending = 0;
        synchronized (connectLock) {
            connectLock.notifyAll();
        }
        Log.d(logTag, "connectBtDevice mConnectionState = " + connectionState + " address= " + addr);
        if (connectionState == -11) {
            connCb.onConnectedCallback();
            Log.d(logTag, "connectBtDevice STATE_CONNECTED_AND_READY ");
            return true;
        }

        // Must be cleared first: a leftover nonzero errorCode would make connectGatt's wait, and
        // each later wait, return at once.
        errorCode = 0;
        if (bluetoothAdapter == null || addr == null) {
            sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
            return false;
        }
        blueAddr = addr;
        if (threadRunning) {
            Log.d(logTag, "connect_thread_is_running=true");
            return false;
        }

        Log.d(logTag, "connectBtDevice 1111 addr=" + addr);

        setConnCallback(connCb);
        // Permits one attempt. connectInBackground decrements this to 0 before starting the
        // worker, so the worker's failure paths send no reconnect broadcast.
        reconnectCount = 1;//连接次数
        connectInBackground(addr);
        return true;
    }


    /**
     * Zeroing reconnectCount first makes a pending connectInBackground return without a worker and
     * keeps failure paths from asking for a reconnect. If the link was CONNECTED or -11,
     * terminateConnection blocks this caller in waitForDisconnect until the DISCONNECTED callback
     * arrives, then closes the GATT.
     */
    public void disconectBt() {
        reconnectCount = 0;
        Log.d(logTag, "disconectBt");
        terminateConnection(bluetoothGatt, -1);
        if (protocol != null) {
            Log.d(logTag, "onCancelBle up...");
            protocol.resetBuffStackRxTx();
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    public String getBlueAddr() {
        return blueAddr;
    }

    /**
     * Returns BluetoothProfile values (DISCONNECTED 0, CONNECTING 1, CONNECTED 2) or this class's
     * own codes. These are -11 once services are discovered, -12 while disconnectGatt waits for
     * the drop, and -13 right after the GATT is closed.
     */
    public int getConnectState() {
        return connectionState;

    }

    /**
     * Overwrites the state without touching the GATT or notifying any lock, so a waiting thread
     * only sees the new value after its next wake-up.
     */
    public void setConnctState(int connectState) {
        connectionState = connectState;
    }

    /**
     * Sends a bare action intent with no extras through the stored context.
     */
    public void sendBtBroadCast(String broadcast) {
        final Intent intent = new Intent(broadcast);
        context.sendBroadcast(intent);
    }

    /**
     * Notifications arrive here, and TX characteristic data is passed on to the dispatcher.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        handleCharacteristicData(characteristic);
        super.onCharacteristicChanged(gatt, characteristic);
    }

    /**
     * On success, handleCharacteristicData sets readState to 2 and wakes the worker. On failure,
     * 0x400|status is recorded and ioLock is notified directly, so status 5 becomes 0x405 and the
     * read wait ends.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            handleCharacteristicData(characteristic);
        } else {
            Log.d(logTag, "Characteristic read error: " + status);
            errorCode = (0x400 | status);
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        }
        super.onCharacteristicRead(gatt, characteristic, status);
    }

    /**
     * Both locks are woken whatever the status; only a failed write sets errorCode.
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            Log.d(logTag, "Characteristic write error: " + status);
            errorCode = (0x400 | status);
        }
        super.onCharacteristicWrite(gatt, characteristic, status);
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        synchronized (ioLock) {
            ioLock.notifyAll();
        }
    }

    /**
     * Handles three cases. A successful connect starts service discovery and returns without
     * notifying, so connectGatt keeps waiting for onServicesDiscovered. A clean disconnect resets
     * the buffers and closes the GATT. An error status records 0x400|status and tears the link
     * down only if it had been up.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.d(logTag, "Connected to GATT server");
                connectionState = BluetoothProfile.STATE_CONNECTED;
                try {
                    // Delays discovery by 500 ms on the callback thread. connectionState stays
                    // CONNECTED, so connectGatt keeps waiting meanwhile.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                boolean result = gatt.discoverServices();
                Log.d(logTag, "Attempting to start service discovery... " + (result ? "succeed" : "failed"));
                // If discovery could not start, 0x0105 falls through to the notifies below, so
                // connectGatt returns with errorCode set and the worker takes its failure path.
                if (result) {
                    sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_CONNECTED");
                    return;
                } else {
                    errorCode = 0x0105;
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The state is set to DISCONNECTED before terminateConnection, so that method
                // takes its else branch: no disconnect call and no wait, just releasing
                // threadRunning, closing the GATT and broadcasting.
                Log.d(logTag, "Disconnected from GATT server");
                if (protocol != null) {
                    Log.d(logTag, "onConnectionStateChange disconnected");
                    protocol.resetBuffStackRxTx();

                }
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                terminateConnection(gatt, 0);
                // The DFU broadcast is sent only while dfuPending is 1; connectBtDeviceNoScan
                // clears the flag at each new attempt.
                if (dfuPending == 1) {
                    sendBtBroadCast("com.digicare.mobile.action.pwoernap_dfu");
                    Log.d(logTag, "send  ProtocolManager.ACTION_DFU 1");
                }
            }
        } else {
            Log.d(logTag, "Connection state change error: " + status + " newState: " + newState
                    + " mConnectionState = " + connectionState);
            // errorCode is nonzero before terminateConnection runs, so if disconnectGatt reaches
            // waitForDisconnect its loop exits at once instead of blocking this callback. An error
            // while CONNECTING only records the code, and the woken worker then sees errorCode > 0
            // and does the teardown.
            errorCode = (0x400 | status);
            if ((connectionState == -11) || (connectionState == BluetoothProfile.STATE_CONNECTED)) {
                if (protocol != null) {
                    Log.d(logTag, "onCancelBle up...");
                    protocol.resetBuffStackRxTx();
                }
                terminateConnection(gatt, errorCode);
                if (dfuPending == 1) {
                    sendBtBroadCast("com.digicare.mobile.action.pwoernap_dfu");
                    Log.d(logTag, "send  ProtocolManager.ACTION_DFU 2");
                }
            }
        }
        // Wakes connectGatt, waitForDisconnect and any read wait so each re-checks state and
        // errorCode.
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        synchronized (ioLock) {
            ioLock.notifyAll();
        }
    }

    /**
     * Only the CCC descriptor updates notificationsEnabled, which becomes true when the first byte
     * is 1, as in ENABLE_NOTIFICATION_VALUE 0x01,0x00. Only stateLock is notified, which is the
     * lock enableTxNotification waits on.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(logTag, "onDescriptorWrite GATT_SUCCESS uuid=" + descriptor.getUuid());
            if (CLIENT_CONFIG_UUID.equals(descriptor.getUuid())) {
                if (descriptor.getValue()[0] == 1) {
                    notificationsEnabled = true;
                } else {
                    notificationsEnabled = false;
                }
                Log.d(logTag, "onDescriptorWrite mNotificationsEnabled: " + notificationsEnabled);
            }
        } else {
            Log.d(logTag, "Descriptor write error: " + status);
            errorCode = 0x400 | status;
        }
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
    }

    /**
     * Setting -11 is what ends connectGatt's wait, whose loop only continues while CONNECTING or
     * CONNECTED.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(logTag, "Services discovered");
            // Logging runs before -11 is set, so its sleeps delay the release of connectGatt.
            logGattServices(gatt);
            connectionState = -11;
        } else {
            Log.d(logTag, "Service discovery error: " + status);
            // A failed discovery leaves the state CONNECTED, so it is the nonzero errorCode that
            // releases connectGatt.
            errorCode = 0x400 | status;
        }
        synchronized (stateLock) {
            stateLock.notifyAll();
        }
        synchronized (ioLock) {
            ioLock.notifyAll();
        }
    }



    public interface ConnectCallback {
        void onConnectedCallback();
    }

    //向设备发送一个可靠的0x41请求帧
    public void requestData() {
        byte[] data = {(byte) 0x41};
        Frame frame = new Frame(data);
        frame.frameType = 3;
        frame.frameLength = 1;
        protocol.sendReliableFrame(frame);
    }

    /**
     * refresh device cache
     * <p>
     * 清除设备的服务的缓存,然后强制从服务中读取新设备
     */

    private void refreshGatt(BluetoothGatt gatt) {
        try {
            Method refreshMethod = gatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                boolean flag = (Boolean) refreshMethod.invoke(gatt);
                Log.d(logTag, "Refreshing result: " + flag);
            }

        } catch (Exception e) {
            Log.d(logTag, "An exception occured while refreshing device");

        }
    }

    /**
     * The worker reads these in list order. The last entry, the serial number, is the read after
     * which initcomplete is broadcast and notifications are enabled. The build date, second in the
     * list, sends its READINFO broadcast while four reads remain.
     */
    private void initDeviceInfoUuids() {
        deviceInfoUuids = new ArrayList<>();
        deviceInfoUuids.add(DI_UUID_FW);
        deviceInfoUuids.add(DI_UUID_BUILDDATE);
        deviceInfoUuids.add(DI_UUID_DNAME);
        deviceInfoUuids.add(DI_UUID_HW);
        deviceInfoUuids.add(DI_UUID_VENDER);
        deviceInfoUuids.add(DI_UUID_SNS);
    }


    /**
     * Blocks the caller on stateLock until onConnectionStateChange reports DISCONNECTED or an
     * error sets errorCode. An interrupt ends the wait early with only a log line.
     */
    private void waitForDisconnect() {
        try {
            synchronized (stateLock) {
                while ((connectionState != BluetoothProfile.STATE_DISCONNECTED) && (errorCode == 0))
                    stateLock.wait();
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "Sleeping interrupted");
        }
    }

    /**
     * Serves both notifications and read results. Each Device Information branch decodes the bytes
     * with the platform default charset and stores the text in SpUtil; the vendor string is only
     * logged. Each then sets readState to 2 and notifies ioLock, which ends the worker's
     * per-characteristic wait. A UUID that matches no branch changes nothing.
     */
    private void handleCharacteristicData(BluetoothGattCharacteristic characteristic) {
        // A null characteristic sets 0x0005 and wakes only stateLock, not ioLock.
        if (characteristic == null) {
            Log.d(logTag, "receive characteristic == null");
            errorCode = 0x0005;
            synchronized (stateLock) {
                stateLock.notifyAll();
            }
            return;
        }
        String chartsric_uuid = characteristic.getUuid().toString();
        // UUID.toString() is lower case while TX_CHAR_UUID is upper case, hence the
        // case-insensitive comparison here and in each branch below.
        if (TX_CHAR_UUID.equalsIgnoreCase(chartsric_uuid)) {
            Log.d(logTag, "rx TX_CHAR_UUID data");
            protocol.onMessageReceived(characteristic.getValue());
        } else if (DI_UUID_VENDER.equalsIgnoreCase(chartsric_uuid)) {
            readState = 2;
            Log.d(logTag, "DI_UUID_VENDER-->" + new String(characteristic.getValue()));
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        } else if (DI_UUID_FW.equalsIgnoreCase(chartsric_uuid)) {
            String versionstr = new String(characteristic.getValue());
            Log.d(logTag, "DI_UUID_FW info-->" + versionstr);
            SpUtil.put("key_fw_version", versionstr);
            readState = 2;
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        } else if (DI_UUID_DNAME.equalsIgnoreCase(chartsric_uuid)) {
            String dnamestr = new String(characteristic.getValue());
            Log.d(logTag, "DI_UUID_DNAME info-->" + dnamestr);
            SpUtil.put("dname", dnamestr);
            readState = 2;
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        } else if (DI_UUID_BUILDDATE.equalsIgnoreCase(chartsric_uuid)) {
            String timestr = new String(characteristic.getValue());
            Log.d(logTag, "DI_UUID_BUILDDATE info-->" + timestr);
            // The text is parsed with the deprecated Date(String) constructor and stored as eight
            // digits in yyyyMMdd form using the default locale.
            Date time = new Date(timestr);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            SpUtil.put("key_fw_builddate", format.format(time));
            readState = 2;
            sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_READINFO_COMPILTE");
            Log.d("chjchj", " s ACTION_GATT_READINFO_COMPILTE");
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        } else if (DI_UUID_HW.equalsIgnoreCase(chartsric_uuid)) {
            String hw = new String(characteristic.getValue());
            Log.d(logTag, "DI_UUID_HW info-->" + hw);
            SpUtil.put("key_hardversion", hw);
            readState = 2;
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        } else if (DI_UUID_SNS.equalsIgnoreCase(chartsric_uuid)) {
            String sns = new String(characteristic.getValue());
            Log.d(logTag, "DI_UUID_SNS info-->" + sns);
            SpUtil.put("key_fw_sns", sns);
            readState = 2;
            synchronized (ioLock) {
                ioLock.notifyAll();
            }
        }
    }

    /**
     * Sleeps 10 ms per service and 10 ms per characteristic while logging. With 5 services and 20
     * characteristics that adds 50 + 200 = 250 ms before onServicesDiscovered sets -11.
     */
    private void logGattServices(BluetoothGatt gatt) {
        if (gatt == null)
            return;
        List<BluetoothGattService> gattsList = gatt.getServices();

        for (BluetoothGattService service : gattsList) {
            String srvstr = service.getUuid().toString();
            Log.d(logTag, "service uuid-->" + srvstr);
            String str = service.getInstanceId() + "";
            Log.d(logTag, "service getInstanceId-->" + str);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            List<BluetoothGattCharacteristic> gattChars = service.getCharacteristics();
            for (BluetoothGattCharacteristic gattChar : gattChars) {
                srvstr = gattChar.getUuid().toString();
                Log.d(logTag, "gattchar uuid-->" + srvstr);

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }

                List<BluetoothGattDescriptor> descriptors = gattChar.getDescriptors();
                for (BluetoothGattDescriptor descriptor : descriptors) {
                    srvstr = descriptor.getUuid().toString();
                    Log.d(logTag, "descriptor uuid-->" + srvstr);
                }
            }
        }
        Log.d(logTag, "getSupportedGattServices end");
    }

    /**
     * Clears threadRunning first so threads parked on threadLock can move on. It disconnects only
     * a link that is CONNECTED or -11: it marks -12, calls disconnect and blocks until the
     * callback reports the drop. From CONNECTING it does nothing beyond the flag, leaving the
     * close to terminateConnection.
     */
    private void disconnectGatt(BluetoothGatt gatt) {
        Log.d(logTag, "Disconnecting from the device.. mConnectionState = " + connectionState + " thread=" + threadRunning);
        if (threadRunning) {
            threadRunning = false;
            synchronized (threadLock) {
                threadLock.notifyAll();
            }
        }
        if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        if ((gatt != null) && ((connectionState == BluetoothProfile.STATE_CONNECTED) || (connectionState == -11))) {
            connectionState = -12;
            gatt.disconnect();
            waitForDisconnect();
        }
    }


    //在后台线程中连接设备并读取设备信息
    private void connectInBackground(final String address) {
        Log.d(logTag, "RECONNCOUNT = " + reconnectCount);
        if (reconnectCount == 0) {
            return;
        }
        try {
            synchronized (threadLock) {
                while (threadRunning)
                    threadLock.wait();
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
        }
        reconnectCount--;
        threadRunning = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "111111111");

                // This is a daemon timer. After 20 s it makes timeoutHandler set 0x109, covering
                // the connect, all six reads and enableTxNotification, and each exit cancels it.
                final Timer connect_timer = new Timer(true);
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        timeoutHandler.sendMessage(msg);
                    }
                };
                connect_timer.schedule(timerTask, 20 * 1000);
                // The same what==1 message is posted to connectHandler on each exit path to clear
                // threadRunning.
                Message msg = new Message();
                msg.what = 1;


                BluetoothGatt gatt = connectGatt(address);
                // connectGatt returns only when the state has left CONNECTING/CONNECTED or
                // errorCode is set. Anything but -11 with errorCode 0 is treated as failure.
                if ((errorCode > 0) || (connectionState == BluetoothProfile.STATE_DISCONNECTED)) {
                    connect_timer.cancel();
                    timerTask.cancel();
                    // The 0x400 marker is removed for logging only, so 0x408 logs as 8 while a
                    // timeout's 0x109 logs unchanged.
                    int error_temp = errorCode & (~0x400);
                    Log.d(logTag, "An error occurred while connecting to the device:" + error_temp);

                    terminateConnection(gatt, errorCode);

                    sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
                    connectHandler.sendMessage(msg);
                    // After connectBtDeviceNoScan's single attempt the count is already 0 here, so
                    // NOTIFY_CONNECT_FAIL is sent instead of a reconnect.
                    if (reconnectCount > 0) {
                        try {
                            synchronized (threadLock) {
                                while (threadRunning)
                                    threadLock.wait();
                                sendBtBroadCast("com.digicare.broadcast.gatt.reconnect");
                            }
                        } catch (InterruptedException e) {
                            Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                        }
                    } else {
                        sendBtBroadCast("com.digicare.broadcast.action.NOTIFY_CONNECT_FAIL");
                    }
                    return;
                }
                Log.d(logTag, "connectBtDevice 3333");
                // Looks up the Device Information service; a device without it is torn down with
                // 0x0106.
                BluetoothGattService rxService = gatt.getService(UUID.fromString(DEVICE_INFO_SERVICE_UUID));
                if (rxService == null) {
                    connect_timer.cancel();
                    timerTask.cancel();
                    Log.d(logTag, "RX service does not exists on the device");

                    terminateConnection(gatt, 0x0106);
                    connectHandler.sendMessage(msg);
                    if (reconnectCount > 0) {
                        try {
                            synchronized (threadLock) {
                                while (threadRunning)
                                    threadLock.wait();
                                sendBtBroadCast("com.digicare.broadcast.gatt.reconnect");
                            }
                        } catch (InterruptedException e) {
                            Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                        }
                    } else {
                        sendBtBroadCast("com.digicare.broadcast.action.NOTIFY_CONNECT_FAIL");
                    }
                    return;
                } else {
                    // readState goes from 0, to 1 when a read is issued, to 2 when
                    // handleCharacteristicData receives the value.
                    readState = 0;
                    for (int i = 0; i < deviceInfoUuids.size(); i++) {
                        Log.d(logTag, "mReadInfoState i= " + i);
                        // A missing characteristic ends the attempt; this path and the two below
                        // send no NOTIFY_CONNECT_FAIL when the count is 0.
                        BluetoothGattCharacteristic rxCharacteristic = rxService.getCharacteristic(UUID.fromString(deviceInfoUuids.get(i)));
                        if (rxCharacteristic == null) {
                            connect_timer.cancel();
                            timerTask.cancel();
                            Log.d(logTag, "character not found :" + i);
                            sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");

                            terminateConnection(gatt, 0x0106);
                            connectHandler.sendMessage(msg);
                            if (reconnectCount > 0) {
                                try {
                                    synchronized (threadLock) {
                                        while (threadRunning)
                                            threadLock.wait();
                                        sendBtBroadCast("com.digicare.broadcast.gatt.reconnect");
                                    }
                                } catch (InterruptedException e) {
                                    Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                                }
                            }
                            return;
                        }
                        readState = 1;
                        // Uses the field bluetoothGatt, which connectGatt assigned and returned
                        // as gatt.
                        bluetoothGatt.readCharacteristic(rxCharacteristic);
                        try {
                            synchronized (ioLock) {
                                while ((connectionState == -11) && (readState == 1) && (errorCode == 0)) ioLock.wait();
                            }
                        } catch (InterruptedException e) {
                            Log.d(logTag, "Sleeping interrupted");
                        }
                        if (errorCode > 0) {
                            connect_timer.cancel();
                            timerTask.cancel();
                            Log.d(logTag, "character not found :" + i);
                            sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");

                            terminateConnection(gatt, errorCode);
                            connectHandler.sendMessage(msg);
                            if (reconnectCount > 0) {
                                try {
                                    synchronized (threadLock) {
                                        while (threadRunning)
                                            threadLock.wait();
                                        sendBtBroadCast("com.digicare.broadcast.gatt.reconnect");
                                    }
                                } catch (InterruptedException e) {
                                    Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                                }
                            }

                            return;

                        }
                        // A drop during the read ends the wait without setting errorCode once the
                        // disconnect callback sets DISCONNECTED.
                        if (connectionState == BluetoothProfile.STATE_DISCONNECTED) {
                            connect_timer.cancel();
                            timerTask.cancel();
                            sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
                            terminateConnection(gatt, 0);
                            connectHandler.sendMessage(msg);
                            if (reconnectCount > 0) {
                                try {
                                    synchronized (threadLock) {
                                        while (threadRunning)
                                            threadLock.wait();
                                        sendBtBroadCast("com.digicare.broadcast.gatt.reconnect");
                                    }
                                } catch (InterruptedException e) {
                                    Log.d(logTag, "mWaitThreadLock Sleeping interrupted");
                                }
                            }
                            return;
                        }
                        // Runs only after the sixth read (i == 5) with no error. It broadcasts
                        // initcomplete, starts the dispatcher and blocks in enableTxNotification
                        // until the CCC write is confirmed. It calls connCallback only if no error
                        // arose during that wait.
                        if ((readState == 2) && (errorCode == 0) && (i == (deviceInfoUuids.size() - 1))) {
                            context.sendBroadcast(new Intent("com.digicare.broadcast.ble.initcomplete"));
                            protocol.initStackRxtx();

                            enableTxNotification();
                            if ((connCallback != null) && (errorCode == 0)) {

                                Log.d("chjchj", "on send command");
                                connCallback.onConnectedCallback();
                            }
                        }
                    }
                    connect_timer.cancel();
                    timerTask.cancel();
                    // Zeroing the count makes later connectInBackground calls return at once until
                    // connectBtDeviceNoScan sets it again. threadRunning stays set until
                    // connectHandler handles msg.
                    reconnectCount = 0;

                    connectHandler.sendMessage(msg);

                }
            }
        }).start();
        return;
    }

    /**
     * connect device by address without scan
     */
    @SuppressWarnings({})
    private BluetoothGatt connectGatt(String address) {
        connectionState = BluetoothProfile.STATE_CONNECTING;
        Log.d(logTag, "Connecting to the device...");

        sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_CONNECTTING");

        BluetoothDevice btDevice = bluetoothAdapter.getRemoteDevice(address);


        // no auto connect
        bluetoothGatt = btDevice.connectGatt(context, false, this);

        try {
            synchronized (stateLock) {
                while (((connectionState == BluetoothProfile.STATE_CONNECTING) || (connectionState == BluetoothProfile.STATE_CONNECTED))
                        && (errorCode == 0))
                    stateLock.wait();
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "Sleeping interrupted");
        }
        return bluetoothGatt;
    }

    /**
     * Releases the GATT client. -13 is transient here because terminateConnection, its only
     * caller, sets DISCONNECTED right after.
     */
    private void closeGatt(BluetoothGatt gatt) {
        Log.d(logTag, "Cleaning up...");
        gatt.close();
        connectionState = -13;

    }

    /**
     * Always ends in DISCONNECTED with a disconnected broadcast. A CONNECTING, CONNECTED or -11
     * link goes through disconnectGatt, which may block until the drop; any other state only
     * releases threadRunning. A non-null gatt is refreshed and then closed, so callers must not
     * use it afterwards.
     */
    private void terminateConnection(BluetoothGatt gatt, int errcode) {
        if ((connectionState == BluetoothProfile.STATE_CONNECTED) || (connectionState == -11) || (connectionState == BluetoothProfile.STATE_CONNECTING)) {
            disconnectGatt(gatt);

        } else {
            Log.d(logTag, "terminateConnection mConnectionState = " + connectionState + " thread=" + threadRunning);
            if ((gatt != null) && (connectionState == BluetoothProfile.STATE_CONNECTING)) {
                gatt.disconnect();

            }
            if (threadRunning) {
                threadRunning = false;
                synchronized (threadLock) {
                    threadLock.notifyAll();
                }
            }
        }
        if (gatt != null) {
            refreshGatt(gatt);
            closeGatt(gatt);
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;

        sendBtBroadCast("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
    }


    /**
     * Runs on the worker after the last read. A missing gatt, service or characteristic returns
     * quietly without setting errorCode, so the worker still calls connCallback.
     */
    @SuppressWarnings("deprecation")
    private void enableTxNotification() {
        if (bluetoothGatt == null) {
            Log.d(logTag, "mBluetoothGatt null" + bluetoothGatt);
            return;
        }

        BluetoothGattService RxService = bluetoothGatt.getService(UUID.fromString(RX_SERVICE_UUID));
        if (RxService == null) {
            Log.d(logTag, "Rx service not found!");
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(UUID.fromString(TX_CHAR_UUID));
        if (TxChar == null) {
            Log.e("TAG", "Tx charateristic not found!");
            return;
        }

        // setCharacteristicNotification only enables delivery on this side; the descriptor write
        // is what tells the device to send notifications.
        bluetoothGatt.setCharacteristicNotification(TxChar, true);
        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CLIENT_CONFIG_UUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Cleared before the write so the wait below ends only on this write's confirmation, a
        // nonzero errorCode such as the 0x109 timeout, or the link leaving -11. The outcome is
        // only logged here.
        notificationsEnabled = false;
        bluetoothGatt.writeDescriptor(descriptor);

        Log.d(logTag, "enableTXNotification complete");


        try {
            synchronized (stateLock) {
                while ((notificationsEnabled != true) && (connectionState == -11) && (errorCode == 0))
                    stateLock.wait();
            }
        } catch (InterruptedException e) {
            Log.d(logTag, "Sleeping interrupted");
        }

        if (errorCode != 0)
            Log.d(logTag, "enableTXNotification = " + errorCode);
        if (connectionState != -11)
            Log.d(logTag, "mConnectionState = " + connectionState);

    }


}
