/*
 * Runs as an Android started and bound service that keeps one GATT connection to a BLE device with
 * a UART-style service. It writes command bytes to the device's RX characteristic and turns
 * notifications from its TX characteristic into in-app local broadcasts. The connection state, the
 * discovered service and both characteristics live in fields shared by the public methods and the
 * GATT callback. The expected order is initialize, then connect; after that the callback discovers
 * services, enables TX notifications and caches the RX characteristic that writeData and
 * sendm4BinFile write to. A firmware file transfer is paced by write callbacks, packet by packet,
 * and step records from 0x1F packets go to a database that stays open for the length of one sync.
 */
package com.kk.sport.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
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
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.database.model.StepRecord;
import com.kk.sport.model.UserInfo;
import com.kk.sport.command.BleCommands;
import com.kk.ble_service.bodyfat.ByteUtils;
import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.EquipPathUtil;

import app.database.RunDatabase;

import java.io.File;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The UART service and characteristic UUIDs, the client config descriptor UUID and several action
 * names and intents used below come from the BleConstants interface that this class implements.
 */
public class KKBleService extends Service implements BleConstants {
    //当前连接状态变量
    int STATE_DISCONNECTED = 0; //已断开
    int STATE_CONNECTING = 1;   //连接中
    int STATE_CONNECTED = 2;    //已连接
    /**
     * connect sets this to CONNECTING and the GATT callback sets CONNECTED or DISCONNECTED.
     * isConnected and the firmware write chain both require CONNECTED.
     */
    int connectionState = STATE_DISCONNECTED;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by connect so that a later connect to the same address reuses the existing GATT. close
     * clears it, and the disconnect callback uses it to look the device up again.
     */
    private String deviceAddress;
    private BluetoothGatt bluetoothGatt;
    /**
     * Cached by onServicesDiscovered. enableTXNotification reads it, so it stays null until
     * discovery has found the UART service.
     */
    private BluetoothGattService rxService = null;
    /**
     * The characteristic the device notifies on. Its changes reach onCharacteristicChanged and
     * then handleCharacteristic.
     */
    private BluetoothGattCharacteristic txCharacteristic = null;
    /**
     * The write target for writeData and sendm4BinFile. It is null until discovery succeeds, and
     * while null writeData does nothing.
     */
    private BluetoothGattCharacteristic rxCharacteristic = null;

    /**
     * Returns null before services have been discovered.
     */
    public BluetoothGattCharacteristic getRxCharacteristic() {
        return rxCharacteristic;
    }

    /**
     * True after a disconnect has been handled. Later disconnect callbacks then skip the broadcast
     * and reconnect step until a new STATE_CONNECTED clears it.
     */
    boolean reconnecting = false;//是否要重新连接的标志
    /**
     * 间隔发送数据的编号
     */
    int sendIndex;
    /**
     * *********************发送需要的变量开始**********************************
     */
    byte[] m4Data;
    /**
     * Length of the zero-padded firmware image, a multiple of 16. sendm4BinFile compares
     * packageIndex * 16 with it to choose between a data package, the checksum package and
     * completion.
     */
    int m4DataLength;
    /**
     * *******************发送需要的变量结束**********************************
     */
    /**
     * 发送M4文件的标志
     */
    boolean sendingM4 = false;
    /**
     * 发送成功包的个数
     */
    int rxOkCount;
    /**
     * 发送失败的包个数
     */
    int rxFailCount;

    /**
     * A 0x1F step record is stored only when the user id in the packet equals this value. It is
     * reset to 0 after a sync finishes, so it must be set again before the next sync.
     */
    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    private int currentUserId = 0;
    /**
     * 是否正在同步数据
     */
    boolean syncingSteps = false;
    /**
     * 数据库对象
     */
    RunDatabase stepRecordStore = null;

    /**
     * 人是否已经退出
     */
    boolean peopleExit = false;

    /**
     * onBind returns an instance of this binder, so a client in the same process can cast it and
     * call getService to reach this service directly.
     */
    public class LocalBinder extends Binder {
        public KKBleService getService() {
            return KKBleService.this;
        }
    }

    /**
     * dumpsys requests end up here. Like the other lifecycle callbacks below, it removes the
     * foreground notification, and true also removes the notification itself, while the service
     * and its GATT connection keep running.
     */
    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        Log.i("KKK", "dump");
        stopForeground(true);
        super.dump(fd, writer, args);
    }

    /**
     * Drops foreground state on any configuration change, such as a rotation or locale change. The
     * service itself is not stopped.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        stopForeground(true);
        super.onConfigurationChanged(newConfig);
        Log.i("KKK", "onConfigurationChanged");
    }

    /**
     * Drops foreground state when the system reports low memory. Nothing is released here.
     */
    @Override
    public void onLowMemory() {
        stopForeground(true);
        super.onLowMemory();
        Log.i("KKK", "onLowMemory");
    }

    /**
     * Runs when the user removes the app's task. Only foreground state is dropped and the
     * connection stays open.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopForeground(true);
        super.onTaskRemoved(rootIntent);
        Log.i("KKK", "onTaskRemoved");
    }

    /**
     * Runs at every memory trim level, whatever the level value, and drops foreground state the
     * same way.
     */
    @Override
    public void onTrimMemory(int level) {
        stopForeground(true);
        super.onTrimMemory(level);
        Log.i("KKK", "onTrimMemory");
    }


    /**
     * 监听服务状态变化
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // GATT callbacks arrive on a Bluetooth binder thread, not the main thread, so the fields
        // changed here are also read by methods called from other threads.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Any exception in the state handling is printed and swallowed, so a failure here
            // shows only in the log.
            try {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED: {
                        reconnecting = false;
                        connectionState = STATE_CONNECTED;
                        // Receivers hear about the connection before discovery has finished.
                        // rxCharacteristic is still null at this point, so writes must wait for
                        // onServicesDiscovered.
                        broadcast(new Intent("action_gatt_connected"));//打开与服务的连接
                        LogUtils.i("Connected to GATT server.");
                        // discoverServices only queues the request, and the result arrives later
                        // in onServicesDiscovered.
                        LogUtils.i("Attempting to start service discovery:" + gatt.discoverServices());
                        break;
                    }

                    case BluetoothProfile.STATE_DISCONNECTED: {
                        connectionState = STATE_DISCONNECTED;
                        LogUtils.e("Disconnected from GATT server.");
                        // Closing the step store here means a sync cut off by the link does not
                        // leave the database open. The next 0x1F packet starts a fresh sync.
                        closeStepRecordStore();
                        // Only the first disconnect after a connection broadcasts and tries to
                        // reconnect. Repeats are ignored until a connect sets reconnecting back to
                        // false.
                        if (!reconnecting) {
                            broadcast(new Intent("action_gatt_disconnected"));//与服务断开连接
                            BluetoothDevice device = null;
                            if (!TextUtils.isEmpty(deviceAddress) && bluetoothAdapter != null) {
                                device = bluetoothAdapter.getRemoteDevice(deviceAddress);
                            }

                            if (device == null) {
                                LogUtils.w("Device not found.  Unable to connect.");
                            }

                            // During a firmware transfer the old GATT is closed and a new
                            // connection is opened with autoConnect false. The new object replaces
                            // bluetoothGatt, and its callbacks come back into this same handler.
                            if (sendingM4) {
                                gatt.close();
                                bluetoothGatt = device.connectGatt(getApplicationContext(), false, gattCallback);
                            }
                            reconnecting = true;
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Any non-success status is reported to receivers as an unsupported device.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Lists the discovered service UUIDs in the log only. getSupportedGattServices
                // reads bluetoothGatt, not the gatt argument.
                if (getSupportedGattServices() != null) {
                    for (BluetoothGattService gattService : getSupportedGattServices()) {
                        LogUtils.i("KKBleService gattService uuid = " + gattService.getUuid().toString());
                    }
                }
                // If the UART service is missing, nothing is cached and nothing is broadcast.
                // rxCharacteristic then stays null and writeData does nothing.
                rxService = gatt.getService(UUID_UART_SERVICE);                     //增加获得服务
                if (rxService != null) {
                    txCharacteristic = rxService.getCharacteristic(UUID_UART_TX_CHARACTERISTIC);        //获取到TX对象
                    if (txCharacteristic == null) {
                        broadcast(new Intent("action_device_does_not_support"));
                        return;
                    }
                    // Enabling notification locally is not enough on its own. The descriptor write
                    // below tells the device itself to start sending notifications.
                    gatt.setCharacteristicNotification(txCharacteristic, true);

                    //打开通知
                    BluetoothGattDescriptor txDescriptor = txCharacteristic.getDescriptor(UUID_CLIENT_CONFIG_DESCRIPTOR);
                    txDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(txDescriptor);

                    // The RX characteristic is cached only after the descriptor write has been
                    // queued. Callers that test rxCharacteristic for null therefore see it only
                    // once discovery is complete.
                    rxCharacteristic = rxService.getCharacteristic(UUID_UART_RX_CHARACTERISTIC);        //获取到rx对象
                    // The default write type is write-with-response. onCharacteristicWrite then
                    // fires after the device acknowledges each write, and that acknowledgement
                    // paces the firmware transfer.
                    rxCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
            } else {
                LogUtils.w("onServicesDiscovered received: " + status);
                broadcast(new Intent("action_device_does_not_support"));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogUtils.e("onCharacteristicRead");
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            try {
                // This short pause blocks the Bluetooth callback thread before the next package is
                // queued.
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Chains the transfer: package n is acknowledged here and package sendIndex goes out
            // next. The 0x13 handler sent package 0 and set sendIndex to 1, so this sends 1, 2 and
            // so on.
            if (sendingM4 && connectionState == STATE_CONNECTED) {
                // When index reaches m4DataLength the checksum package goes out. The callback
                // after that passes a larger index, which ends the transfer.
                sendm4BinFile(sendIndex);
                sendIndex++;
            }
        }


        // 有数据发过来的时候进行调用 可以在这里接收蓝牙数据
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Raw notifications are decoded before the superclass call, which is why every
            // broadcast below is sent from the callback thread.
            LogUtils.e("onCharacteristicChanged");
            handleCharacteristic(characteristic);
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The descriptor, RSSI, MTU and reliable-write callbacks from here on only log and
            // call the superclass.
            LogUtils.e("onDescriptorRead");
            super.onDescriptorRead(gatt, descriptor, status);
        }


        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            LogUtils.e("onDescriptorWrite");
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            LogUtils.e("onMtuChanged");
            super.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            LogUtils.e("onReadRemoteRssi");
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            LogUtils.e("onReliableWriteCompleted");
            super.onReliableWriteCompleted(gatt, status);
        }
    };


    /**
     * Clearing deviceAddress makes the next connect build a new GATT and not reuse this one.
     * Without bluetoothGatt this does nothing.
     */
    public void close() {
        if (bluetoothGatt == null) {
            return;
        }
        LogUtils.w("mGatt closed");
        deviceAddress = null;
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * Returns true once a connection has been requested, not when it is made. The outcome arrives
     * in onConnectionStateChange, and initialize must have set bluetoothAdapter first.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || TextUtils.isEmpty(address)) {
            LogUtils.w("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // 通过当前连接的方式重新连接的数据
        if (deviceAddress != null && address.equals(deviceAddress)
                && bluetoothGatt != null) {
            // Same address and a kept GATT: BluetoothGatt.connect reconnects the existing object
            // without building a new one.
            LogUtils.d("Trying to use an existing mGatt for connection.");
            if (bluetoothGatt.connect()) {
                connectionState = STATE_CONNECTING;
                return true;
            } else {
                return false;
            }
        }

        // getRemoteDevice throws IllegalArgumentException for a badly formed address rather than
        // returning null.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtils.w("Device not found.  Unable to connect.");
            return false;
        }
        // autoConnect is false, so the platform tries once directly and does not wait in the
        // background for the device.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        LogUtils.d("Trying to create a new connection.");
        // The address is stored only after connectGatt, so an early return above leaves the
        // previous address in place.
        deviceAddress = address;
        connectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * Asynchronous: the disconnected state arrives later in the callback. The GATT object is kept,
     * so close is still needed to release it.
     */
    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtils.w("BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }


    /**
     * Repeats the notification setup from onServicesDiscovered using the cached rxService. It
     * relies on bluetoothGatt still being set whenever rxService is.
     */
    public void enableTXNotification() {
        if (rxService == null) {
            logError("Rx service not found!");
            broadcast(new Intent("action_device_does_not_support"));
            return;
        }
        BluetoothGattCharacteristic txChar = rxService.getCharacteristic(UUID_UART_TX_CHARACTERISTIC);
        if (txChar == null) {
            logError("Tx charateristic not found!");
            broadcast(new Intent("action_device_does_not_support"));
            return;
        }
        bluetoothGatt.setCharacteristicNotification(txChar, true);

        //打开通知
        BluetoothGattDescriptor txDescriptor = txChar.getDescriptor(UUID_CLIENT_CONFIG_DESCRIPTOR);
        txDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(txDescriptor);

    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services, or null when there is no GATT.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Before discovery completes, getServices returns an empty list, not null.
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getServices();
    }

    public BluetoothGatt getGatt() {
        return bluetoothGatt;
    }

    /**
     * Returns false when there is no GATT or its connect() call returns false. Otherwise it
     * returns whether the RSSI read was queued; the value reaches onReadRemoteRssi, which only
     * logs it.
     */
    public boolean getSignalStrength() {
        if (bluetoothGatt == null || !bluetoothGatt.connect()) {
            return false;
        }

        return bluetoothGatt.readRemoteRssi();
    }

    /**
     * Must succeed before connect, which returns false while bluetoothAdapter is null. The manager
     * is fetched once, but the adapter is read again on each call.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogUtils.e("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtils.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Requires both a GATT object and the CONNECTED state. Being connected does not mean discovery
     * has finished, so rxCharacteristic may still be null.
     */
    public boolean isConnected() {
        return bluetoothGatt != null && connectionState == STATE_CONNECTED;
    }


    /**
     * Set to true to keep onDestroy from sending the service_destory broadcast.
     */
    public void setIsPeopleExit(boolean peopleExit) {
        this.peopleExit = peopleExit;
    }


    /**
     * Started from the outer service's onStartCommand. On Android O and later it posts its own
     * channel's notification under the same id, 1001, then removes it and stops itself straight
     * away.
     */
    public static class GrayInnerService extends Service {
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            Log.i("KKK", "GrayInnerService onCreate");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            Log.i("KKK", "GrayInnerService onDestroy");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.i("KKK", "GrayInnerService onStartCommand");
            // A service started with startForegroundService must call startForeground soon after,
            // or the system raises an error. That is why this call comes before stopForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel("KK_SERVICE_ID2", "KK_SERVICE", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
                Notification notification = new Notification.Builder(getApplicationContext(), "KK_SERVICE_ID2").build();
                startForeground(1001, notification);
                stopForeground(true);
            }
            // Runs on every API level, so on older versions the inner service only logs and stops.
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }


    // Gets called EVERY time your Service is started
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later a background app can start a service only in the foreground, hence
        // startForegroundService there and plain startService below that version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Intent innerIntent = new Intent(this, GrayInnerService.class);
                startService(innerIntent);
            } else {
                Intent innerIntent = new Intent(this, GrayInnerService.class);
                startForegroundService(innerIntent);
            }
        }

        // Creating a channel that already exists has no effect, so repeated starts are harmless.
        // The notification uses id 1001, the same id the inner service uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("KK_SERVICE_ID", "KK_SERVICE", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "KK_SERVICE_ID").build();
            startForeground(1001, notification);
        }
        // START_STICKY lets the system recreate the service after it is killed. onStartCommand may
        // then get a null intent, and this method never reads the intent.
        return START_STICKY;
    }

    // Binding is another way to set up communication between
    // service and an activity
    @Override
    public IBinder onBind(Intent intent) {
        // The binder field is declared further down but set at construction, so it is ready before
        // any bind.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("KKK", "onUnbind");
        // Returning true makes the system call onRebind, not onBind, when a client binds again.
        stopForeground(true);
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.i("KKK", "onRebind");
        stopForeground(true);
        super.onRebind(intent);
    }

    // Gets called once, when the service is destroyed
    @Override
    public void onDestroy() {
        // disconnect queues a link drop and close releases the GATT right after, so the
        // disconnected callback may never reach this service. The step store is therefore closed
        // here directly.
        super.onDestroy();
        stopForeground(true);
        disconnect();
        close();
        closeStepRecordStore();
        Log.i("KKK", "服务已被销毁");
        // The destroy broadcast is left out only when setIsPeopleExit(true) was called beforehand.
        if (!peopleExit) {
            broadcast(new Intent("service_destory"));
        }
    }

    // Our Binder.

    private final IBinder binder = new KKBleService.LocalBinder();

    /**
     * 发送数据使用的命令
     */
    public boolean writeRXCharacteristic(byte[] value) {
        // Looks the service and characteristic up on the live GATT rather than using the cached
        // fields, so it also works when onServicesDiscovered did not cache them. Android allows
        // only one outstanding GATT operation, so false can also mean an earlier write is still
        // pending.
        if (bluetoothGatt == null) return false;

        BluetoothGattService rxService = bluetoothGatt.getService(UUID_UART_SERVICE);
        if (rxService == null) {

            logError("Rx service not found!");
            broadcast(new Intent("action_device_does_not_support"));
            return false;
        }
        BluetoothGattCharacteristic rxChar = rxService.getCharacteristic(UUID_UART_RX_CHARACTERISTIC);
        if (rxChar == null) {
            logError("Rx charateristic not found!");
            broadcast(new Intent("action_device_does_not_support"));
            return false;
        }

        rxChar.setValue(value);
        boolean status = bluetoothGatt.writeCharacteristic(rxChar);
        // The result only says whether the write was queued. Delivery is confirmed later in
        // onCharacteristicWrite.
        LogUtils.d("write TXchar - status=" + status);
        return status;
    }




    /**
     * 处理返回的命令结果
     */
    private void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Every notification is first broadcast raw as action_data_available. extra_data is
        // attached only when the source is the TX characteristic.
        Intent intent = new Intent("action_data_available");
        if (UUID_UART_TX_CHARACTERISTIC.equals(characteristic.getUuid())) {
            intent.putExtra("extra_data", characteristic.getValue());
        }
        broadcast(intent);

        byte[] res = characteristic.getValue();
        if (res == null) {
            return;
        }
        LogUtils.e("--------Read data:[" + describeBytes(res) + "]-------------");
        // minimumLength gives, per command byte, the length that covers the highest index read
        // below. A shorter packet is logged and dropped rather than throwing an index exception.
        if (res.length < minimumLength(res)) {
            LogUtils.w("Received packet is too short: " + res.length);
            return;
        }
        // The first byte selects the reply type, and each case broadcasts a decoded result to the
        // app.
        switch (res[0]) {
            case 0x10://读取固件版本号
            {
                // The version string is built as major.minor from bytes 1 and 2. If they decode to
                // 2 and 5, receivers get "2.5".
                int major = ByteUtils.byteArrayToInt(new byte[]{res[1]});
                int minor = ByteUtils.byteArrayToInt(new byte[]{res[2]});
                String m4Version = "" + major + "." + minor;
                Intent intm4Version = new Intent("action_check_m4_version");
                intm4Version.putExtra("action_check_m4_version", m4Version);
                broadcast(intm4Version);
                Log.i("KKK", "腕表返回M4版本号为" + m4Version);

            }
            break;
            case 0x13://开始发送数据
            {
                LogUtils.e("--------send real data -------------");
                // Byte 5 equal to 1 means the device accepted the transfer. Package 0 loads and
                // pads the file, and the write callback sends the rest.
                if (res[5] == 0x01) {
                    sendingM4 = true;//正在使用蓝牙发送
                    //需要发送第一组数据
                    sendIndex = 0;
                    sendm4BinFile(sendIndex);
                    sendIndex++;
                } else {
                    broadcast(new Intent("sendM4Failure"));
                }
            }
            break;
            case 0x0D://读取心率数据
            {
                // The heart rate from byte 5 is sent as a string, not an int.
                String heartbeat = String.valueOf(ByteUtils.byteArrayToInt(new byte[]{res[5]}));
                Intent intcheckHB = new Intent("action_static_heart_beats");
                intcheckHB.putExtra("action_static_heart_beats", heartbeat);
                broadcast(intcheckHB);

            }
            break;
            // These two replies carry nothing that is decoded, and only an action is broadcast.
            case 0x08:
                broadcast(new Intent("action_set_clock"));
                break;
            case 0x0B:
                broadcast(new Intent("action_stop_realtime_finish_course"));
                break;
            case 0x0E:
                // Byte 5 equal to 1 means success, and any other value gives the failure action.
                broadcast(new Intent(res[5] == 0x01 ? BleConstants.ACTION_START_ACTION_IDENTITY_SUCCESS : BleConstants.ACTION_START_ACTION_IDENTITY_FAILURE));
                break;
            case 0x0A://实时数据返回
            {
                // Reuses the action_static_heart_beats action with extra fields: kcal from bytes
                // 10 and 11, counts from byte 14 and degree from byte 15. The 16-byte minimum
                // covers index 15.
                String heartbeat = String.valueOf(ByteUtils.byteArrayToInt(new byte[]{res[5]}));
                String cal = String.valueOf(ByteUtils.byteArrayToInt(new byte[]{res[10], res[11]}));
                int completeDegree = ByteUtils.byteArrayToInt(new byte[]{res[15]});
                int completeCounts = ByteUtils.byteArrayToInt(new byte[]{res[14]});
                Intent intcheckHB = new Intent("action_static_heart_beats");
                intcheckHB.putExtra("action_static_heart_beats", heartbeat);
                intcheckHB.putExtra("spend_kcal", cal);
                intcheckHB.putExtra("complete_degree", completeDegree);
                intcheckHB.putExtra("complete_counts", completeCounts);
                broadcast(intcheckHB);

            }
            break;
            case 0x17://读取Nordic的版本号
            {
                int major = ByteUtils.byteArrayToInt(new byte[]{res[1]});
                int minor = ByteUtils.byteArrayToInt(new byte[]{res[2]});
                String nordicVersion = "" + major + "." + minor;
                Intent intnordicVersion = new Intent("action_check_dfu_version");
                intnordicVersion.putExtra("action_check_dfu_version", nordicVersion);
                broadcast(intnordicVersion);
                Log.i("KKK", "腕表返回Nordic版本号为" + nordicVersion);
            }
            break;
            case 0x09://保存用户信息
                broadcast(new Intent(res[5] == 0x01 ? BleConstants.ACTION_CONFIG_USER_INFO_SUCCESS : BleConstants.ACTION_CONFIG_USER_INFO_FAILED));
                break;
            case 0x11: //读取源数据长度命令
            {
                Intent intSourceDataLength = new Intent("action_get_source_length");
                // The length from bytes 1 and 2 is sent as a string.
                intSourceDataLength.putExtra("action_get_source_length", "" + ByteUtils.byteArrayToInt(new byte[]{res[1], res[2]}));
                broadcast(intSourceDataLength);
            }
            break;
            case 0x14: {
                // A user id of 0 broadcasts a UserInfo holding only that id, with the other fields
                // left at their defaults.
                int user_id = ByteUtils.byteArrayToInt(new byte[]{res[1], res[2], res[3], res[4]});
                int height = ByteUtils.byteArrayToInt(new byte[]{res[5]});
                // Byte 6 is the whole part and byte 7 the hundredths. If they decode to 70 and 25,
                // the weight is 70 + 25 / 100f = 70.25.
                float weight = ByteUtils.byteArrayToInt(new byte[]{res[6]}) + ByteUtils.byteArrayToInt(new byte[]{res[7]}) / 100f;
                int age = ByteUtils.byteArrayToInt(new byte[]{res[8]});
                int sex = ByteUtils.byteArrayToInt(new byte[]{res[9]});
                int staticHb = ByteUtils.byteArrayToInt(new byte[]{res[10]});
                int nleftstep = ByteUtils.byteArrayToInt(new byte[]{res[13], res[14]});
                UserInfo userInfo = new UserInfo();
                userInfo.setUser_id(user_id);
                if (user_id != 0) {
                    userInfo.setAge(age);
                    userInfo.setHeight(height);
                    userInfo.setSex(sex);
                    userInfo.setWeight(weight);
                    userInfo.setStaticHb(staticHb);
                }
                Intent intCheckUserInfo = new Intent("action_check_user_info");
                intCheckUserInfo.putExtra("action_check_user_info", userInfo);
                broadcast(intCheckUserInfo);
            }
            break;
            case 0x06: {
                switch (res[1]) {
                    case 0x00:
                    {

                    }
                    break;
                    case 0x01:
                    {

                    }
                    break;
                    case 0x02:
                    {

                    }
                    break;
                    case 0x03:
                    {

                    }
                    break;
                    case 0x04:
                    {

                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case 0x18: { //跑表模式心率返回的数据
                // Sub-code 0 ends the test. Sub-codes 1 and 2 carry the same layout and need 8
                // bytes, and minimumLength asks for that only for them.
                switch (res[1]) {
                    case 0://终止测试
                        broadcast(new Intent("action_user_stop_hb"));
                        break;
                    case 1://跑表模式返回数据
                    {
                        // Steps come from three bytes, 2 to 4, heart rate from byte 5 and kcal
                        // from bytes 6 and 7.
                        int stepNumber = ByteUtils.byteArrayToInt(new byte[]{res[2], res[3], res[4]});
                        int heartBeat = ByteUtils.byteArrayToInt(new byte[]{res[5]});
                        int calNumber = ByteUtils.byteArrayToInt(new byte[]{res[6], res[7]});
                        Intent intRunModeHB = new Intent("action_run_mode_hb");
                        intRunModeHB.putExtra("action_run_mode_hb", heartBeat);
                        intRunModeHB.putExtra("action_run_mode_step", stepNumber);
                        intRunModeHB.putExtra("action_run_mode_kcal", calNumber);
                        broadcast(intRunModeHB);
                    }
                    break;
                    case 2:
                    {
                        int stepNumber = ByteUtils.byteArrayToInt(new byte[]{res[2], res[3], res[4]});
                        int heartBeat = ByteUtils.byteArrayToInt(new byte[]{res[5]});
                        int calNumber = ByteUtils.byteArrayToInt(new byte[]{res[6], res[7]});
                        Intent intRunModeHB = new Intent("action_run_mode_hb");
                        intRunModeHB.putExtra("action_run_mode_hb", heartBeat);
                        intRunModeHB.putExtra("action_run_mode_step", stepNumber);
                        intRunModeHB.putExtra("action_run_mode_kcal", calNumber);
                        broadcast(intRunModeHB);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case 0x12://读取到源数据
            {
                Intent intSourceData = new Intent("action_get_source_data");
                StringBuilder builder = new StringBuilder();
                // Reads byte pairs from index 1. A 7-byte packet gives pairs (1,2), (3,4) and
                // (5,6); a 6-byte packet gives (1,2) and (3,4), and its last byte is left out.
                for (int i = 1; i < res.length - 1; i += 2) {
                    // The short cast keeps the low 16 bits, so a pair that decodes to 65535 is
                    // written as -1. The values are joined one per line.
                    builder.append((short) ByteUtils.byteArrayToInt(new byte[]{res[i], res[i + 1]}));
                    builder.append("\n");
                }
                intSourceData.putExtra("action_get_source_data", builder.toString());
                broadcast(intSourceData);
            }
            break;
            case 0x1C: {
                // The battery percentage from byte 1 is sent as an int extra.
                int battery = ByteUtils.byteArrayToInt(new byte[]{res[1]});
                Log.i("KKK", "当前电量为：" + battery + "%");
                Intent intBattery = new Intent("action_surplus_capatity");
                intBattery.putExtra("action_surplus_capatity", battery);
                broadcast(intBattery);
            }
            break;
            case 0x19://同步数据
                //设备端数据返回的结果
                int stepCount = ByteUtils.byteArrayToInt(new byte[]{res[5], res[6], res[7]});
                // Integer division drops the remainder. A raw kcal of 12345 becomes 123, and a raw
                // distance of 12345 becomes 1234.
                int kcalCount = ByteUtils.byteArrayToInt(new byte[]{res[12], res[13], res[14]}) / 100;
                int distanceCount = ByteUtils.byteArrayToInt(new byte[]{res[8], res[9], res[10], res[11]}) / 10;
                Intent intStep = new Intent("action_sync_equip_index_data");
                intStep.putExtra("step_count_key", stepCount);
                intStep.putExtra("kcal_count_key", kcalCount);
                intStep.putExtra("distance_count_key", distanceCount);
                broadcast(intStep);
                Log.i("KKK", "0x19 同步数据 result = stepCount = " + stepCount + " ; kcalCount : " + kcalCount + " ; distanceCount = " + distanceCount);
                break;
            case 0x1B://返回到绑定手腕ID
            {
                // The four-byte id from bytes 1 to 4 is sent as an int extra.
                int device_id = ByteUtils.byteArrayToInt(new byte[]{res[1], res[2], res[3], res[4]});
                Intent intCheckDeviceId = new Intent("action_check_device_id");
                intCheckDeviceId.putExtra("action_check_device_id", device_id);
                broadcast(intCheckDeviceId);
            }
            break;

            case 0x1F: {
                // The first 0x1F packet of a sync opens the database and announces the start.
                // Later packets reuse it until the terminating packet, a disconnect or destroy
                // closes it.
                if (!syncingSteps) {
                    stepRecordStore = new RunDatabase(getApplicationContext());
                    syncingSteps = true;
                    broadcast(new Intent("action_sync_step_data_start"));
                }
                // Layout: user id in bytes 1 to 4, timestamp in 5 to 8, and two bytes each for
                // steps, kcal and distance. The 15-byte minimum covers index 14.
                int equip_users_id = ByteUtils.byteArrayToInt(new byte[]{res[1], res[2], res[3], res[4]});  //用户id
                int testTime = ByteUtils.byteArrayToInt(new byte[]{res[5], res[6], res[7], res[8],});       //时间戳
                int steps = ByteUtils.byteArrayToInt(new byte[]{res[9], res[10]});  //步数
                int kal = ByteUtils.byteArrayToInt(new byte[]{res[11], res[12]});   //卡路里
                int distance = ByteUtils.byteArrayToInt(new byte[]{res[13], res[14]});  //距离

                Log.i("KKK", "同步数据 result = equipUserId = " + equip_users_id + " ; loginuserId : "
                        + currentUserId + " ; testTime = " + testTime + " ; steps = " + steps + " ; kcal = " + kal + " ; distance = " + distance);
                // Records for another user are skipped but leave the database open. The all-zero
                // terminator is recognised only when it carries the matching user id.
                if (equip_users_id == currentUserId) {
                    // A record whose time, steps, kcal and distance are all zero marks the end of
                    // the sync.
                    if (testTime == 0 && steps == 0 && kal == 0 && distance == 0) {
                        //全部同步完成

                        stepRecordStore.close();
                        stepRecordStore = null;

                        syncingSteps = false;
                        Log.i("KKK", "数据同步成功..." );
                        // Resetting the id means later 0x1F packets match only user id 0 until
                        // setCurrentUserId is called again.
                        currentUserId = 0;
                        broadcast(new Intent("action_sync_step_data_finish"));

                    } else {
                        //存储步数数据
                        StepRecord record = new StepRecord();
                        record.setUserId("" + currentUserId);
                        // A zero timestamp is stored as the text "0" and not formatted.
                        if (testTime != 0) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = "";
                            try {
                                Long aDate = Long.parseLong(String.valueOf(testTime));
                                // The seconds become milliseconds in a Long, so the multiply
                                // cannot overflow int. For example, 86400 becomes 86,400,000.
                                aDate = aDate * 1000;
                                // SimpleDateFormat formats in the device's default time zone.
                                time = sdf.format(new Date(aDate));
                                record.setDate(time);

                            } catch (Exception e) {
                                e.printStackTrace();
                                record.setDate("" + testTime);
                            }
                        } else {
                            record.setDate("" + testTime);
                        }
                        record.setSteps("" + steps);
                        record.setDistance("" + distance);
                        record.setKcal("" + kal);
                        // Each insert uses the database opened by the first packet of this sync.
                        // All values are stored as strings.
                        stepRecordStore.insertEquipRecord(record);
                    }
                }

            }
        break;
            default:
                break;
        }

    }

    /**
     * 手机端写入数据
     * @param data
     */
    public void writeData(byte[] data,String cmd_RINK,String cmd_MODEL) {
        // Does nothing when discovery has not cached rxCharacteristic. Success or failure shows
        // only in the log, and the caller gets no result.
        if (rxCharacteristic != null) {
            rxCharacteristic.setValue(data);
            if (bluetoothGatt != null && bluetoothGatt.writeCharacteristic(rxCharacteristic)) {
                Log.i("KKK","M4写入成功");
            } else {
                Log.i("KKK","M4写入失败");
            }
        }
    }

    /**
     * 发送M4 bin文件的第packageIndex个16字节包，最后发送校验和包
     */
    public void sendm4BinFile(int packageIndex) {
        // Package 0 loads the file and pads it with zeros up to a multiple of 16. A 1000-byte file
        // gives 1000 % 16 = 8, so 8 zeros are added and the image becomes 1008 bytes, or 63
        // packages.
        if (packageIndex == 0) {
            File file = new File(EquipPathUtil.getKKEquipPath(), "m4.bin");
            byte[] binData = FirmwareFileUtil.getM4BinFileFromUpdate(file);
            if (binData != null) {
                LogUtils.e("-------------get bin data ok -------------");
            }
            if (binData == null) {
                // A missing file ends the transfer before anything is written.
                sendingM4 = false;
                broadcast(new Intent("sendM4Failure"));
                return;
            }
            int orijinskilength = binData.length;
            int resultlength = 0;
            if ((orijinskilength % 16) != 0) {
                resultlength = orijinskilength + (16 - (orijinskilength % 16));
            } else {
                resultlength = orijinskilength;
            }
            m4Data = new byte[resultlength];
            for (int i = 0; i < resultlength; i++) {
                if (i < orijinskilength) {
                    m4Data[i] = binData[i];
                } else {
                    m4Data[i] = (byte) 0x00;
                }
            }
            if ((m4Data != null) && ((m4Data.length % 16) == 0)) {
                m4DataLength = m4Data.length;
                LogUtils.e("#####################新数据长度是：[" + m4Data.length + "]##################");
            } else {
                LogUtils.e("^^^^^^^^^^^^newbindata wrong 1 ------------");
                broadcast(new Intent("sendM4Failure"));
                return;
            }
        }

        // Byte offset of this package in the padded image. Package 3 starts at byte 48.
        int index = packageIndex * 16;


        // Below the end, a 16-byte slice is sent as a data package.
        if (index < m4DataLength) {
            try {

                LogUtils.e("取出第[" + packageIndex + "]条数据...");
                byte[] data = {
                        m4Data[index + 0], m4Data[index + 1],
                        m4Data[index + 2], m4Data[index + 3],
                        m4Data[index + 4], m4Data[index + 5],
                        m4Data[index + 6], m4Data[index + 7],
                        m4Data[index + 8], m4Data[index + 9],
                        m4Data[index + 10], m4Data[index + 11],
                        m4Data[index + 12], m4Data[index + 13],
                        m4Data[index + 14], m4Data[index + 15],
                };

                // BleCommands.createM4FilePackage wraps the package index and the 16 data bytes
                // into the frame that is written.
                byte[] packageData = BleCommands.createM4FilePackage(packageIndex, data);
                LogUtils.e("-------W:index:[" + packageIndex + "]data:[" + packageData + "]-------------");
                rxCharacteristic.setValue(packageData);

                // Every 200 successful writes a progress broadcast goes out.
                // DEFAULT_SEND_M4_BIN_INTENT is a shared static intent, and its extra is
                // overwritten each time.
                if (bluetoothGatt.writeCharacteristic(rxCharacteristic)) {
                    // rxOkCount and rxFailCount are never reset here, so they add up across
                    // transfers for the life of the service.
                    rxOkCount++;
                    LogUtils.e("########################--rxOKcount:[" + rxOkCount + "]rxFailcount[" + rxFailCount + "]---------");
                    if ((rxOkCount > 0) && ((rxOkCount % 200) == 0)) {
                        String rec = new String("传输M4 Bin 成功[" + rxOkCount + "]" + "失败[" + rxFailCount + "]-----");
                        String strTemp = describeBytes(rec.getBytes());
                        BleConstants.DEFAULT_SEND_M4_BIN_INTENT.putExtra("action_send_m4_bin_file", strTemp);
                        broadcast(BleConstants.DEFAULT_SEND_M4_BIN_INTENT);
                    }
                } else {
                    // A rejected write gets no write callback, so nothing sends the next packet:
                    // the transfer ends here as failed.
                    rxFailCount++;
                    sendingM4 = false;
                    broadcast(new Intent("sendM4Failure"));
                    LogUtils.e("XXXXXXXXXXXXXXXXXXXXXXXX--rxOKcount:[" + rxOkCount + "]rxFailcount[" + rxFailCount + "]--");

                    // A failure progress broadcast is sent every 10 failed writes in total,
                    // counted across transfers.
                    if ((rxFailCount > 0) && ((rxFailCount % 10) == 0)) {
                        String rec = new String("传输M4 Bin 成功[" + rxOkCount + "]" + "失败[" + rxFailCount + "]-----");
                        String strTemp = describeBytes(rec.getBytes());
                        BleConstants.DEFAULT_SEND_M4_BIN_INTENT.putExtra("action_send_m4_bin_file", strTemp);
                        broadcast(BleConstants.DEFAULT_SEND_M4_BIN_INTENT);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e("send package length ------------");
        }


        // At exactly the end of the image, the checksum package is sent. The file is read and
        // padded again, and m4DataLength is recomputed from it.
        if (index == m4DataLength) {
            //最后一条数据应该是check sum 值
            File file = new File(EquipPathUtil.getKKEquipPath(), "m4.bin");
            byte[] binData = FirmwareFileUtil.getM4BinFileFromUpdate(file);
            if (binData != null) {
                LogUtils.e("-------------get bin data -------------");
            }
            int orijinskilength = binData.length;
            int resultlength = ((orijinskilength % 16) != 0) ? orijinskilength + (16 - (orijinskilength % 16)) : orijinskilength;
            byte[] newbindata = new byte[resultlength];
            for (int i = 0; i < resultlength; i++) {
                if (i < orijinskilength) {
                    newbindata[i] = binData[i];
                } else {
                    newbindata[i] = (byte) 0x00;
                }
            }

            if ((newbindata.length % 16) != 0) {
                LogUtils.e("^^^^^^^^^^^^newbindata wrong 1 ------------");
                return;
            }
            m4DataLength = newbindata.length;

            // The checksum is the XOR of all 16-byte blocks, position by position. With 48 bytes,
            // the first pass copies block 0 and XORs block 1, the pass at i=16 XORs block 2, and
            // i=32 stops the loop.
            char[] sumChar = new char[16];
            for (int i = 0; i < newbindata.length - 16; i = i + 16) {
                if (i == 0) {
                    sumChar[0] = (char) newbindata[i + 0];
                    sumChar[1] = (char) newbindata[i + 1];
                    sumChar[2] = (char) newbindata[i + 2];
                    sumChar[3] = (char) newbindata[i + 3];
                    sumChar[4] = (char) newbindata[i + 4];
                    sumChar[5] = (char) newbindata[i + 5];
                    sumChar[6] = (char) newbindata[i + 6];
                    sumChar[7] = (char) newbindata[i + 7];
                    sumChar[8] = (char) newbindata[i + 8];
                    sumChar[9] = (char) newbindata[i + 9];
                    sumChar[10] = (char) newbindata[i + 10];
                    sumChar[11] = (char) newbindata[i + 11];
                    sumChar[12] = (char) newbindata[i + 12];
                    sumChar[13] = (char) newbindata[i + 13];
                    sumChar[14] = (char) newbindata[i + 14];
                    sumChar[15] = (char) newbindata[i + 15];
                }

                // A byte cast to char sign-extends, for example 0x80 becomes 0xFF80, but only the
                // low 8 bits survive the cast back to byte below. The result is therefore a plain
                // byte-wise XOR.
                sumChar[0] = (char) (sumChar[0] ^ ((char) newbindata[i + 16]));
                sumChar[1] = (char) (sumChar[1] ^ ((char) newbindata[i + 1 + 16]));
                sumChar[2] = (char) (sumChar[2] ^ ((char) newbindata[i + 2 + 16]));
                sumChar[3] = (char) (sumChar[3] ^ ((char) newbindata[i + 3 + 16]));
                sumChar[4] = (char) (sumChar[4] ^ ((char) newbindata[i + 4 + 16]));
                sumChar[5] = (char) (sumChar[5] ^ ((char) newbindata[i + 5 + 16]));
                sumChar[6] = (char) (sumChar[6] ^ ((char) newbindata[i + 6 + 16]));
                sumChar[7] = (char) (sumChar[7] ^ ((char) newbindata[i + 7 + 16]));
                sumChar[8] = (char) (sumChar[8] ^ ((char) newbindata[i + 8 + 16]));
                sumChar[9] = (char) (sumChar[9] ^ ((char) newbindata[i + 9 + 16]));
                sumChar[10] = (char) (sumChar[10] ^ ((char) newbindata[i + 10 + 16]));
                sumChar[11] = (char) (sumChar[11] ^ ((char) newbindata[i + 11 + 16]));
                sumChar[12] = (char) (sumChar[12] ^ ((char) newbindata[i + 12 + 16]));
                sumChar[13] = (char) (sumChar[13] ^ ((char) newbindata[i + 13 + 16]));
                sumChar[14] = (char) (sumChar[14] ^ ((char) newbindata[i + 14 + 16]));
                sumChar[15] = (char) (sumChar[15] ^ ((char) newbindata[i + 15 + 16]));

            }

            byte[] sumByte = new byte[sumChar.length];
            for (int i = 0; i < sumChar.length; i++) {
                sumByte[i] = (byte) sumChar[i];
            }

            // BleCommands.createM4FileLastPackage frames the 16 checksum bytes as the final
            // package.
            byte[] checkSumData = BleCommands.createM4FileLastPackage(sumByte);
            rxCharacteristic.setValue(checkSumData);
            LogUtils.e("-------------W:data:[" + checkSumData + "]-------------");
            // sendingM4 is still true at this point. The write callback for this package then
            // calls again with an index past the end, and that call ends the transfer.
            if (bluetoothGatt.writeCharacteristic(rxCharacteristic)) {
                String rec = new String("传输M4 Bin chechSum 完成------");
                String strTemp = describeBytes(rec.getBytes());
                BleConstants.DEFAULT_SEND_M4_BIN_INTENT.putExtra("action_send_m4_bin_file", strTemp);
                broadcast(BleConstants.DEFAULT_SEND_M4_BIN_INTENT);
                rxOkCount++;
                LogUtils.e("传输M4 Bin chechSum 完成-----------");
                broadcast(new Intent("sendM4Success"));

            } else {
                String rec = new String("传输M4 Bin checkSum 失败!!!!!!");
                String strTemp = describeBytes(rec.getBytes());
                BleConstants.DEFAULT_SEND_M4_BIN_INTENT.putExtra("action_send_m4_bin_file", strTemp);
                broadcast(BleConstants.DEFAULT_SEND_M4_BIN_INTENT);
                rxFailCount++;
                LogUtils.e("传输M4 Bin checkSum 失败!!!!!!");
                broadcast(new Intent("sendM4Failure"));
            }

            LogUtils.e("send package length ------------");
        }

        // Reached from the write callback after the checksum package. Clearing sendingM4 stops the
        // chain of writes.
        if (index > m4DataLength) {
            sendingM4 = false;
            LogUtils.e("##finish the M4 Bin data send------------");
            String rec = new String("##传输M4 Bin完成------");
            String strTemp = describeBytes(rec.getBytes());
            BleConstants.DEFAULT_SEND_M4_BIN_INTENT.putExtra("action_send_m4_bin_file", strTemp);
            broadcast(BleConstants.DEFAULT_SEND_M4_BIN_INTENT);
        }
    }


    private void logError(String msg) {
        LogUtils.e(msg);
    }

    /**
     * Safe to call more than once. Resetting syncingSteps makes the next 0x1F packet open a new
     * database and announce a new start.
     */
    private void closeStepRecordStore() {
        if (stepRecordStore != null) {
            stepRecordStore.close();
            stepRecordStore = null;
        }
        syncingSteps = false;
    }

    /**
     * Returns the smallest packet length that covers the highest index handleCharacteristic reads
     * for that command, for example 16 for 0x0A, which reads res[15]. An empty array gets 1, so
     * the caller rejects it before res[0] is read.
     */
    private static int minimumLength(byte[] res) {
        if (res.length == 0) {
            return 1;
        }
        switch (res[0]) {
            case 0x10:
            case 0x11:
            case 0x17:
                return 3;
            case 0x13:
            case 0x0D:
            case 0x0E:
            case 0x09:
                return 6;
            case 0x0A:
                return 16;
            case 0x14:
            case 0x19:
            case 0x1F:
                return 15;
            case 0x06:
            case 0x1C:
                return 2;
            case 0x18:
                return (res.length > 1 && (res[1] == 1 || res[1] == 2)) ? 8 : 2;
            case 0x1B:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Builds an "RX:" line with the current time and the bytes in hex, logs it and returns it. The
     * progress broadcasts pass text through here too, so they carry a hex dump of the encoded
     * string, not readable text.
     */
    private String describeBytes(byte[] data) {
        StringBuilder sb = new StringBuilder();
        sb.append("RX:");
        sb.append(" 时间： ");
        sb.append(BleCommands.getCurrentTime() + " ");
        for (int index = 0; index < data.length; index++) {
            sb.append(ByteUtils.byteTohex(data[index]));
            sb.append(" ");
        }
        sb.append("\n");
        Log.i("KKK", "反馈 : " + sb.toString());
        return sb.toString();
    }


    /**
     * LocalBroadcastManager delivers only inside this app's process, so receivers must register
     * with that manager and not with a Context.
     */
    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


}
