/*
 * Manages one BLE link to a knee strap. Once connected, it subscribes to notifications on
 * characteristic 6e400003 of service 6e400001 and routes each incoming packet by its first byte to
 * the history, heart-rate, real-time motion, action or raw handlers. It writes commands to
 * characteristic 6e400002. Every write goes through the static sendCmd, which runs writes one at a
 * time on a single shared thread. History sync is a handshake: a header packet opens a record,
 * detail packets follow and each is acknowledged with buildHistoryAck, and restartHistorySync
 * requests the next record until an all-0xFF header ends the sync.
 */
package com.kk.ble_service.bond;

import android.annotation.SuppressLint;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.kk.ble_service.bodyfat.ByteUtils;
import com.kk.ble_service.callback.BleConnectListener;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.callback.DataReceiveListener;
import com.kk.ble_service.callback.ElectricListener;
import com.kk.ble_service.callback.KneeHistoryListener;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.RealMotionListener;
import com.kk.ble_service.callback.ReceiveResultListener;
import com.kk.ble_service.callback.SportListener;
import com.kk.ble_service.command.CommandBuilder;
import com.kk.ble_service.command.DeviceType;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataEntity;
import com.kk.ble_service.business.entity.KneeHistoryEntity;
import com.kk.ble_service.business.entity.RealMottionEntity;
import com.kk.ble_service.business.entity.UserEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 膝盖设备蓝牙连接
 */

public class KneeDeviceConnection implements BleConnectListener {
    private BleDevice device;
    private ConnectStateListener connectCallback;
    /**
     * Set by each connect or disconnect event, so it is true as soon as the link is up, even
     * before notifications are enabled.
     */
    private boolean connected = false;
    private SportListener heartCallback;
    private RealMotionListener realMotionCallback;
    private UserEntity userEntity;
    private RawDataListener singleCmdCallback;
    private ElectricListener electricCallback;
    private KneeHistoryListener historyCallback;
    private KneeHistoryEntity historyEntity;
    /**
     * The record that is receiving detail packets. buildHistoryAck reads its sportType and
     * startTime, so it must be set before any ack is built.
     */
    private KneeHistoryDataEntity currentDataEntity;
    private DataReceiveListener actionDataCallback;
    private ReceiveResultListener actionResultCallback;
    /**
     * Passed back with action data and action results so listeners can tell which device sent
     * them. It is set by sendActonComandCmd.
     */
    private DeviceType deviceType;

    /**
     * These are shared by every instance. Each queued write stores its own target here, on the
     * pool's one thread, just before writeData reads them.
     */
    private static String sendServiceUuid;
    private static BleDevice sendDevice;
    private static String sendCharUuid;
    /**
     * Created on the first sendCmd. Its single thread keeps queued writes in order and stops the
     * shared target fields from changing during a write.
     */
    private static Scheduler ioScheduler;

    /**
     * True while the next 0x1c or 0x1d packet is expected to be a record header rather than detail
     * data.
     */
    private boolean isWaitHistory = false;

    /**
     * allPackage is the number of detail packets expected for the current record; nPackage is the
     * number of the packet being waited for, counting from 1.
     */
    private int allPackage = 0;
    private int nPackage = 0;


    /**
     * Receives the result of the notification setup and every incoming packet from characteristic
     * 6e400003.
     */
    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {

        @Override
        public void onNotifyFailure(BleException exception) {
            System.out.println("cmd onNotifyFailure-->>" + exception.getDescription());
            // On failure, a fixed two-byte packet goes to the raw-command listener so a caller
            // waiting on sendSingleCmd still gets a reply, and then the link is torn down.
            byte[] singleCmd = new byte[]{0x30, 0x03};
            if (singleCmdCallback != null) {
                singleCmdCallback.OnDataReceive(singleCmd);
            }
            if (connectCallback != null) {
                connectCallback.OnConnectSuccess(false);
            }
            disConnect();
        }


        @Override
        public void onNotifySuccess() {
            System.out.println("cmd onNotifySuccess-->>Enter!");
            // Connection success reaches the caller only here, after notifications are live, and
            // not when the link itself comes up.
            if (connectCallback != null) {
                connectCallback.OnConnectSuccess(true);
            }
        }


        @Override
        public void onCharacteristicChanged(byte[] data) {
            System.err.println("rihgt - cmd receive-->>" + HexUtil.formatHexString(data, true));
            // Empty packets are ignored; the first byte chooses the handler below.
            if (data == null || data.length == 0) {
                return;
            }
            // History headers and history details share these two type bytes; parseHistoryData
            // tells them apart by isWaitHistory.
            if (data[0] == (byte) 0x1c || data[0] == (byte) 0x1d) {
                parseHistoryData(data);
            } else if (data[0] == 0x16) {
                // parseHeartData reads up to index 17, so packets shorter than 18 bytes are
                // dropped.
                if (data.length < 18) {
                    return;
                }
                // Byte 1 carries the packet's sport type. If it differs from the sport last set
                // through CommandBuilder, the listener gets OnDiffSport instead of data.
                if (data[1] != CommandBuilder.getCurrentSportType()) {
                    if (heartCallback != null) {
                        heartCallback.OnDiffSport();
                    }
                } else {
                    parseHeartData(data);
                }
            } else if (data[0] == 0x15) {
                // parseRealMotion reads up to index 28, hence the 29-byte minimum.
                if (data.length < 29) {
                    return;
                }
                if (data[1] != CommandBuilder.getCurrentSportType()) {
                    if (realMotionCallback != null) {
                        realMotionCallback.OnDiffSport(DeviceType.RKeeStrap);
                    }
                } else {
                    parseRealMotion(data);
                }
            } else if (data[0] == 0x10) {
                if (actionDataCallback != null) {
                    String content = HexUtil.formatHexString(data, true);
                    actionDataCallback.OnDataReceive(data, content, deviceType);
                }
            } else if (data[0] == 0x31) {
                ByteUtils.parseActionResultData(data, actionResultCallback, deviceType);
            } else if (singleCmdCallback != null) {
                singleCmdCallback.OnDataReceive(data);
            }
        }
    };

    /**
     * On success it stores the device and enables notifications; the outcome of that arrives in
     * notifyCallback.
     */
    @Override
    public void OnConnectSuccess(boolean isConnect, BleDevice deviceConnect) {
        connected = isConnect;
        if (isConnect) {
            device = deviceConnect;
            BleManager.getInstance()
                    .notify(device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e", notifyCallback);
        } else {
            System.out.println("蓝牙连接失败!!!");
            if (connectCallback != null) {
                connectCallback.OnConnectSuccess(false);
            }
        }
    }

    @Override
    public void OnDisConnect(boolean isActive, BleDevice deviceConnect) {
        // Clears the flag for both kinds of disconnect; isActive is passed on so the caller can
        // tell them apart.
        connected = false;
        if (connectCallback != null) {
            connectCallback.OnDisConnect(isActive);
        }
    }

    /**
     * Queues one write. Null commands and commands shorter than 20 bytes are dropped without
     * notice; buildHistoryAck builds exactly 20 bytes so its acks pass. The device and UUIDs are
     * copied into the static fields only inside the queued task, so each write uses its own target
     * even when several writes are queued.
     */
    @SuppressLint("CheckResult")
    public static void sendCmd(byte[] cmd, BleDevice device, String serviceUuid, String charUuid) {
        if (cmd == null || cmd.length < 20) {
            return;
        }
        byte key = cmd[0];
        if (ioScheduler == null) {
            ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        }
        // subscribeOn and observeOn both use the single-thread pool, so each consumer runs there
        // in the order the commands were submitted.
        Flowable.just(cmd).subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe(new Consumer<byte[]>() {
            @Override
            public void accept(byte[] bytes) throws Exception {
                sendDevice = device;
                sendServiceUuid = serviceUuid;
                sendCharUuid = charUuid;
                writeData(bytes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                System.err.println(throwable.getMessage());
            }
        });
    }

    /**
     * Stops the UART notification and the battery notification, then drops the link.
     */
    public void disConnect() {
        BleManager.getInstance().stopNotify(device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e");
        BleManager.getInstance().stopNotify(device, "0000180f-0000-1000-8000-00805f9b34fb", "00002a19-0000-1000-8000-00805f9b34fb");
        BleManager.getInstance().disconnect(device);
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Stores the action listeners and the device type for later packets of type 0x10 and 0x31,
     * then writes the built action command.
     */
    public void sendActonComandCmd(BleActionCommandEntity bleActionCommandEntity, DataReceiveListener actionDataCallback, ReceiveResultListener actionResultCallback, DeviceType deviceType) {
        this.deviceType = deviceType;
        this.actionDataCallback = actionDataCallback;
        this.actionResultCallback = actionResultCallback;
        byte[] cmd = CommandBuilder.sendActionData(bleActionCommandEntity);
        sendCmd(cmd, device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    /**
     * Replaces the raw-command listener, so only the latest caller receives packets that match no
     * other type.
     */
    public void sendSingleCmd(byte[] cmd, RawDataListener singleCmdCallback) {
        this.singleCmdCallback = singleCmdCallback;
        sendCmd(cmd, device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    public void setConnectCallBack(ConnectStateListener connectCallback) {
        this.connectCallback = connectCallback;
    }

    public void setHeartCallBack(SportListener heartCallback) {
        this.heartCallback = heartCallback;
    }

    public void setRealMottionCallBack(RealMotionListener realMotionCallback) {
        this.realMotionCallback = realMotionCallback;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    /**
     * Reads the standard Battery Level characteristic (0x2A19) of the Battery Service (0x180F)
     * once.
     */
    public void syncElectric(ElectricListener electricCallback) {
        this.electricCallback = electricCallback;
        BleManager.getInstance().read(device,
                "0000180f-0000-1000-8000-00805f9b34fb",
                "00002a19-0000-1000-8000-00805f9b34fb", new BleReadCallback() {
                    @Override
                    public void onReadSuccess(byte[] data) {
                        System.out.println("onReadSuccess:" + HexUtil.formatHexString(data, true));
                        if (KneeDeviceConnection.this.electricCallback != null) {
                            // Only a level from 1 to 100 is passed on as read. An empty read, 0,
                            // or anything above 100 is reported as 0; for example, byte 0x64 gives
                            // 100 and byte 0xC8 gives 0.
                            if (data != null && data.length > 0 && (data[0] & 0xFF) > 0 && (data[0] & 0xFF) <= 100) {
                                KneeDeviceConnection.this.electricCallback.OnReceiveElectric(data[0] & 0xFF);
                            } else {
                                KneeDeviceConnection.this.electricCallback.OnReceiveElectric(0);
                            }
                        }
                    }

                    @Override
                    public void onReadFailure(BleException exception) {
                        // A failed read is also reported as level 0.
                        if (KneeDeviceConnection.this.electricCallback != null) {
                            KneeDeviceConnection.this.electricCallback.OnReceiveElectric(0);
                        }
                    }
                });
    }

    /**
     * Starts a new sync: the collected records are reset, and the next history packet is treated
     * as a record header.
     */
    public void syncHistory(byte[] cmd, KneeHistoryListener historyCallback) {
        this.historyCallback = historyCallback;
        historyEntity = new KneeHistoryEntity();
        historyEntity.datas = new ArrayList<>();
        isWaitHistory = true;
        sendCmd(cmd, device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    }

    /**
     * In header mode, a packet either ends the sync or opens a record and asks for its first
     * detail packet. In detail mode, a packet adds up to 21 details to the current record and is
     * then acknowledged, or the next record is requested.
     */
    private void parseHistoryData(byte[] data) {
        if (isWaitHistory) {
            // Header fields reach index 21, so headers shorter than 22 bytes are ignored and
            // header mode stays on.
            if (data.length < 22) {
                return;
            }
            // Any accepted header switches to detail mode; only restartHistorySync turns header
            // mode back on.
            isWaitHistory = false;
            // Bytes 1 to 21 all equal to 0xFF mark the end of history; the listener then gets
            // every record collected since syncHistory.
            if (isHistoryEnd(data)) {
                historyCallback.onReceiveData(historyEntity);
            } else {
                currentDataEntity = new KneeHistoryDataEntity();
                historyEntity.datas.add(currentDataEntity);
                // The null check and clear make sure the details list starts empty.
                if (currentDataEntity.details == null) {
                    currentDataEntity.details = new ArrayList<>();
                }
                currentDataEntity.details.clear();
                currentDataEntity.sportType = data[1];
                // The header holds five four-byte integers, at indexes 2, 6, 10, 14 and 18, for
                // start time, duration, steps, calories and distance.
                currentDataEntity.startTime = ByteUtils.byteArrayToInt(new byte[]{data[2], data[3], data[4], data[5]});
                currentDataEntity.duration = ByteUtils.byteArrayToInt(new byte[]{data[6], data[7], data[8], data[9]});
                currentDataEntity.steps = ByteUtils.byteArrayToInt(new byte[]{data[10], data[11], data[12], data[13]});
                currentDataEntity.cal = ByteUtils.byteArrayToInt(new byte[]{data[14], data[15], data[16], data[17]});
                currentDataEntity.distance = ByteUtils.byteArrayToInt(new byte[]{data[18], data[19], data[20], data[21]});
                // When the duration is four 0xFF bytes, no detail packets are requested and the
                // code moves straight on to the next record.
                if (currentDataEntity.duration == ByteUtils.byteArrayToInt(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF})) {
                    restartHistorySync();
                } else {
                    // One detail packet covers 210 duration units, rounded up. For example,
                    // duration 450 gives 450 / 210 = 2 with remainder 30, so 3 packets are
                    // expected.
                    allPackage = currentDataEntity.duration / 210;
                    if (currentDataEntity.duration % 210 > 0) {
                        allPackage++;
                    }
                    // The first ack asks for packet 1.
                    nPackage = 1;
                    byte[] dataAnswer = buildHistoryAck();
                    sendCmd(dataAnswer, device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
                }
            }
        } else {
            // Detail packets that arrive with no open record are ignored.
            if (currentDataEntity == null) {
                return;
            }
            // 每包最多21条明细，每条11字节
            for (int i = 0; i < 231 && i + 18 < data.length; i += 11) {
                // Each detail starts at i + 8 and spans 11 bytes, ending at i + 18, so the loop
                // stops when that byte would pass the end of the packet. In the last expected
                // packet, a detail of all 0xFF bytes is unused space and stops the parse.
                if (nPackage == allPackage && isEmptyDetail(data, i + 8)) {
                    break;
                }
                KneeHistoryDataDetailEntity kneeHistoryDataDetailEntity = new KneeHistoryDataDetailEntity();
                kneeHistoryDataDetailEntity.intensity = data[i + 8] & 0xff;
                kneeHistoryDataDetailEntity.pressure = data[i + 9] & 0xff;
                // The bit strings of the nine bytes are joined and cut into fields of 12, 9, 9,
                // 13, 12 and 12 bits: speed is bits 0–11, step frequency 12–20, stride 21–29,
                // vertical amplitude 30–42, landing time 43–54 and air time 55–66.
                String content = ByteUtils.getBit(data[i + 10]) + ByteUtils.getBit(data[i + 11])
                        + ByteUtils.getBit(data[i + 12]) + ByteUtils.getBit(data[i + 13])
                        + ByteUtils.getBit(data[i + 14]) + ByteUtils.getBit(data[i + 15])
                        + ByteUtils.getBit(data[i + 16]) + ByteUtils.getBit(data[i + 17])
                        + ByteUtils.getBit(data[i + 18]);
                kneeHistoryDataDetailEntity.speed = Integer.parseInt(content.substring(0, 12), 2);
                kneeHistoryDataDetailEntity.stepFreq = Integer.parseInt(content.substring(12, 21), 2);
                kneeHistoryDataDetailEntity.stride = Integer.parseInt(content.substring(21, 30), 2);
                kneeHistoryDataDetailEntity.verticalAmplitude = Integer.parseInt(content.substring(30, 43), 2);
                kneeHistoryDataDetailEntity.landTime = Integer.parseInt(content.substring(43, 55), 2);
                kneeHistoryDataDetailEntity.airTime = Integer.parseInt(content.substring(55, 67), 2);
                currentDataEntity.details.add(kneeHistoryDataDetailEntity);
            }

            // After the last expected packet, the record is complete and the next record is
            // requested; otherwise the ack asks for the next packet number. For example, with
            // allPackage 3, packet 3 raises nPackage to 4, which calls restartHistorySync.
            nPackage++;
            if (nPackage > allPackage) {
                restartHistorySync();
            } else {
                byte[] dataAnswer = buildHistoryAck();
                sendCmd(dataAnswer, device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
            }
        }
    }

    /**
     * Builds one live motion sample from a 29-byte packet. Steps, calories and distance are
     * four-byte integers at 2, 6 and 10, and intensity and pressure are at 14 and 15. Bytes 16–24
     * are bit-packed like a history detail, and the duration is at 25–28.
     */
    private void parseRealMotion(byte[] data) {
        RealMottionEntity realMottionEntity = new RealMottionEntity();
        realMottionEntity.sportType = data[1];
        realMottionEntity.steps = ByteUtils.byteArrayToInt(new byte[]{data[2], data[3], data[4], data[5]});
        realMottionEntity.cal = ByteUtils.byteArrayToInt(new byte[]{data[6], data[7], data[8], data[9]});
        realMottionEntity.distance = ByteUtils.byteArrayToInt(new byte[]{data[10], data[11], data[12], data[13]});
        realMottionEntity.exerciseIntensity = data[14] & 0xff;
        realMottionEntity.kneePressure = data[15] & 0xff;
        String content = ByteUtils.getBit(data[16]) + ByteUtils.getBit(data[17])
                + ByteUtils.getBit(data[18]) + ByteUtils.getBit(data[19])
                + ByteUtils.getBit(data[20]) + ByteUtils.getBit(data[21])
                + ByteUtils.getBit(data[22]) + ByteUtils.getBit(data[23])
                + ByteUtils.getBit(data[24]);
        realMottionEntity.speed = Integer.parseInt(content.substring(0, 12), 2);
        realMottionEntity.cadence = Integer.parseInt(content.substring(12, 21), 2);
        realMottionEntity.stride = Integer.parseInt(content.substring(21, 30), 2);
        realMottionEntity.verticalAmplitude = Integer.parseInt(content.substring(30, 43), 2);
        realMottionEntity.touchTime = Integer.parseInt(content.substring(43, 55), 2);
        realMottionEntity.vacateTime = Integer.parseInt(content.substring(55, 67), 2);
        realMottionEntity.duration = ByteUtils.byteArrayToInt(new byte[]{data[25], data[26], data[27], data[28]});
        if (realMotionCallback != null) {
            realMotionCallback.OnRealMottionBack(realMottionEntity, DeviceType.RKeeStrap);
        }
    }

    /**
     * Reads the static target fields, so it may only run from sendCmd's queued task after those
     * fields are set. Success and failure are only logged.
     */
    private static void writeData(byte[] data) {
        BleManager.getInstance().write(sendDevice,
                sendServiceUuid,
                sendCharUuid, data, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        System.err.println("right_send-->>" + HexUtil.formatHexString(justWrite, true));
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        System.out.println(exception.getDescription());
                    }
                });
    }

    /**
     * True when bytes 1 to 21 are all 0xFF; the caller has already checked that the packet has at
     * least 22 bytes.
     */
    private boolean isHistoryEnd(byte[] data) {
        boolean isHistoryEnd = true;
        for (int i = 1; i < 22; i++) {
            if (data[i] != (byte) 0xFF) {
                isHistoryEnd = false;
                break;
            }
        }
        return isHistoryEnd;
    }

    /**
     * Heart rate is in byte 2, followed by calories, steps and distance as four-byte integers. The
     * bits of bytes 15–17 give a 12-bit speed and then a 9-bit cadence.
     */
    private void parseHeartData(byte[] data) {
        if (heartCallback != null) {
            int heartRate = data[2] & 0xFF;
            int cal = ByteUtils.byteArrayToInt(new byte[]{data[3], data[4], data[5], data[6]});
            int steps = ByteUtils.byteArrayToInt(new byte[]{data[7], data[8], data[9], data[10]});
            int distance = ByteUtils.byteArrayToInt(new byte[]{data[11], data[12], data[13], data[14]});
            String content = ByteUtils.getBit(data[15])
                    + ByteUtils.getBit(data[16])
                    + ByteUtils.getBit(data[17]);
            int speed = Integer.parseInt(content.substring(0, 12), 2);
            int cadence = Integer.parseInt(content.substring(12, 21), 2);
            heartCallback.OnHeartBack(heartRate, steps, cal, distance, speed, cadence);
        }
    }

    /**
     * Checks the 11 bytes from offset to offset + 10.
     */
    private boolean isEmptyDetail(byte[] data, int offset) {
        // Called only for the last expected packet, where trailing details can be padding.
        boolean isEmpty = true;
        for (int i = 0; i < 11; i++) {
            if (data[i + offset] != (byte) 0xFF) {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Closes the current record by sending an ack with packet number 65535. After 500 ms it turns
     * header mode back on and asks for the next record with the history command.
     */
    @SuppressLint("CheckResult")
    private void restartHistorySync() {
        nPackage = 65535;
        sendCmd(buildHistoryAck(), device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
        Flowable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                isWaitHistory = true;
                sendCmd(CommandBuilder.getKneeHistory(), device, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                System.err.println(throwable.getMessage());
            }
        });
    }

    /**
     * Builds the 20-byte ack that sendCmd requires: type 0x1d, the record's sport type, its start
     * time in bytes 2–5, bytes 2 and 3 of nPackage's conversion in bytes 6–7, and 0xea in byte 8.
     * The remaining bytes stay zero.
     */
    private byte[] buildHistoryAck() {
        byte[] dataAnswer = new byte[20];
        dataAnswer[0] = (byte) 0x1d;
        dataAnswer[1] = currentDataEntity.sportType;
        byte[] startTimes = ByteUtils.intToByteArray(currentDataEntity.startTime);
        System.arraycopy(startTimes, 0, dataAnswer, 2, startTimes.length);
        byte[] nPackageByte = ByteUtils.intToByteArray(nPackage);
        dataAnswer[6] = nPackageByte[2];
        dataAnswer[7] = nPackageByte[3];
        dataAnswer[8] = (byte) 0xea;
        return dataAnswer;
    }
}
