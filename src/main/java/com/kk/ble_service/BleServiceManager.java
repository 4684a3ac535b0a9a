/*
 * Single entry point for the app's Bluetooth devices. It owns one handler each for the BOND
 * device, the scale and the left and right knee straps, and routes each public call to the handler
 * picked by method name or DeviceType. Scanning and connecting go through BleApi, which reports
 * connection results back to the handler passed as its listener, while commands are built by
 * CommandBuilder and sent with that handler's sendSingleCmd. Connect calls store a user and a
 * connection callback on a handler, and syncTime and syncUserInfo later read that user back. Types
 * a switch does not list are ignored and nothing is sent.
 */
package com.kk.ble_service;

import android.app.Application;

import com.kk.ble_service.bond.BondCommandManager;
import com.kk.ble_service.bond.KneeBleManager;
import com.kk.ble_service.bond.KneeDeviceConnection;
import com.kk.ble_service.bond.ScaleDeviceConnection;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.BondHistoryListener;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.callback.DataReceiveListener;
import com.kk.ble_service.callback.ElectricListener;
import com.kk.ble_service.callback.KneeHistoryListener;
import com.kk.ble_service.callback.KneeOriginalHistoryListener;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.RealMotionListener;
import com.kk.ble_service.callback.ReceiveResultListener;
import com.kk.ble_service.callback.ScanResultListener;
import com.kk.ble_service.callback.SportListener;
import com.kk.ble_service.command.CommandBuilder;
import com.kk.ble_service.command.DeviceType;
import com.kk.ble_service.command.SportMode;

public class BleServiceManager {
    /**
     * volatile lets the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile BleServiceManager
            instance;
    /**
     * Only remembers the flag passed to initBLE so that isEnableLog can report it; it has no other
     * effect here.
     */
    private boolean logEnabled = false;
    private BleApi bleApi;
    /**
     * There is one long-lived handler per device kind. Each handler is also the BleConnectListener
     * given to scanAndConnect, so connection events land on the same object that later sends
     * commands.
     */
    private BondCommandManager bondDevice;
    private ScaleDeviceConnection scaleDevice;
    /**
     * The left and right knee use different handler classes but are driven through the same
     * methods everywhere below.
     */
    private KneeBleManager lKneeDevice;
    private KneeDeviceConnection rKneeDevice;

    /**
     * The constructor is private so that get() is the only way to obtain the manager. Building it
     * creates all handlers at once, before any device is connected.
     */
    private BleServiceManager() {
        DeviceType currentType = DeviceType.BOND;
        this.bleApi = new BleApiImpl();
        this.bondDevice = new BondCommandManager();
        this.scaleDevice = new ScaleDeviceConnection();
        this.lKneeDevice = new KneeBleManager();
        this.rKneeDevice = new KneeDeviceConnection();
    }

    /**
     * The unlocked check skips synchronisation once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two managers.
     */
    public static BleServiceManager get() {
        if (instance == null) {
            synchronized (BleServiceManager.class) {
                if (instance == null) {
                    instance = new BleServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bind commands differ by device: BOND uses the single-argument form with 2, while the knees
     * use 3 plus 0x01 for left or 0x02 for right. The reply goes to rawDataListener.
     */
    public void bindBond(RawDataListener rawDataListener) {
        this.bondDevice.sendSingleCmd(CommandBuilder.getBind((byte) 2), rawDataListener);
    }

    public void bindLKnee(RawDataListener rawDataListener) {
        this.lKneeDevice.sendSingleCmd(CommandBuilder.getBind((byte) 3,(byte)0x01), rawDataListener);
    }

    public void bindRKnee(RawDataListener rawDataListener) {
        this.rKneeDevice.sendSingleCmd(CommandBuilder.getBind((byte)3,(byte)0x02), rawDataListener);
    }

    /**
     * Stops whatever scan is running, whichever device type started it.
     */
    public void cancleScan() {
        this.bleApi.cancelScan();
    }

    /**
     * The user and connect callback are stored on the handler before scanning starts, so they are
     * already in place when the handler receives the connect result.
     */
    public void connectBond(String mac, UserEntity userInfo, ConnectStateListener connectStateListener) {
        this.bondDevice.setUserEntity(userInfo);
        this.bondDevice.setConnectCallBack(connectStateListener);
        this.bleApi.scanAndConnect(DeviceType.BOND, mac, this.bondDevice);
    }

    /**
     * LKeeStrap selects the same scan name as the right knee, so only the mac tells the two straps
     * apart.
     */
    public void connectLKnee(String mac, UserEntity userInfo, ConnectStateListener connectStateListener) {
        this.lKneeDevice.setUserEntity(userInfo);
        this.lKneeDevice.setConnectCallBack(connectStateListener);
        this.bleApi.scanAndConnect(DeviceType.LKeeStrap, mac, this.lKneeDevice);
    }

    public void connectRKnee(String mac, UserEntity userInfo, ConnectStateListener connectStateListener) {
        this.rKneeDevice.setUserEntity(userInfo);
        this.rKneeDevice.setConnectCallBack(connectStateListener);
        this.bleApi.scanAndConnect(DeviceType.RKeeStrap, mac, this.rKneeDevice);
    }

    /**
     * Only the user is stored for the scale. No ConnectStateListener is set here, and
     * resetConnectCallback does not reach the scale either.
     */
    public void connectScale(String mac, UserEntity scaleUserInfo) {
        this.scaleDevice.setScalUserEntity(scaleUserInfo);
        this.bleApi.scanAndConnect(DeviceType.SCALE, mac, this.scaleDevice);
    }

    /**
     * Disconnect is handled by each device handler itself rather than through BleApi.
     */
    public void disConnectBond() {
        this.bondDevice.disConnect();
    }

    public void disConnectLKnee() {
        this.lKneeDevice.disConnect();
    }

    public void disConnectRKnee() {
        this.rKneeDevice.disConnect();
    }

    /**
     * SCALE and any other unlisted type send nothing and never call rawDataListener. A null
     * deviceType throws NullPointerException from the switch, as it does in every switch below.
     */
    public void getFirmWareVersion(RawDataListener rawDataListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendSingleCmd(CommandBuilder.getFirmwareVersion(), rawDataListener);
                break;
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getFirmwareVersion(), rawDataListener);
                break;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getFirmwareVersion(), rawDataListener);
                break;
        }
    }

    /**
     * Unlike setHeartAndCal, this sends the same heart command for cycle without changing the
     * heart callback and with no raw-data listener.
     */
    public void getHeartAndCal(int cycle) {
        this.bondDevice.sendSingleCmd(CommandBuilder.getHeart(cycle), null);
    }

    /**
     * The BLE layer is initialised here through BleApi, so this call comes before scans and
     * connects. The flag is also kept for isEnableLog.
     */
    public void initBLE(Application application, boolean isEnableLog) {
        this.logEnabled = isEnableLog;
        this.bleApi.initBLE(application, isEnableLog);
    }

    public boolean isBlueEnable() {
        return this.bleApi.isBlueEnable();
    }

    /**
     * Connection state comes from each handler, not from BleApi. There is no such query for the
     * scale.
     */
    public boolean isBondConnected() {
        return this.bondDevice.isConnected();
    }

    public boolean isEnableLog() {
        return this.logEnabled;
    }

    public boolean isLKneeConnected() {
        return this.lKneeDevice.isConnected();
    }

    public boolean isRKneeConnected() {
        return this.rKneeDevice.isConnected();
    }

    public boolean isSupportBLE() {
        return this.bleApi.isSupportBLE();
    }

    /**
     * Same dispatch as getFirmWareVersion but with the OTA command; the scale gets nothing.
     */
    public void ota(RawDataListener rawDataListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendSingleCmd(CommandBuilder.getOTA(), rawDataListener);
                break;
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getOTA(), rawDataListener);
                break;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getOTA(), rawDataListener);
                break;

        }
    }

    /**
     * Replaces the connection callback on the BOND handler and both knee handlers at once, so one
     * listener then hears all three. The scale handler is left unchanged.
     */
    public void resetConnectCallback(ConnectStateListener callback) {
        this.bondDevice.setConnectCallBack(callback);
        this.lKneeDevice.setConnectCallBack(callback);
        this.rKneeDevice.setConnectCallBack(callback);
    }

    /**
     * Scan-only calls pass isDfu false or true to pick the normal or the DFU scan rule. Results
     * arrive once, when the scan finishes.
     */
    public void scanBond(ScanResultListener scanResultListener) {
        this.bleApi.onlyScan(DeviceType.BOND, scanResultListener, false);
    }

    /**
     * With isDfu true, the BOND type gets the KK_DFU rule, which is the same rule that scanKneeDFU
     * ends up with.
     */
    public void scanDFU(ScanResultListener scanResultListener) {
        this.bleApi.onlyScan(DeviceType.BOND, scanResultListener, true);
    }

    /**
     * LKeeStrap stands for both knees here. BleApiImpl gives the left and right knee the same scan
     * rule, so this scan finds either strap.
     */
    public void scanKnee(ScanResultListener scanResultListener) {
        this.bleApi.onlyScan(DeviceType.LKeeStrap, scanResultListener, false);
    }

    public void scanKneeDFU(ScanResultListener scanResultListener) {
        this.bleApi.onlyScan(DeviceType.LKeeStrap, scanResultListener, true);
    }

    public void scanScale(ScanResultListener scanResultListener) {
        this.bleApi.onlyScan(DeviceType.SCALE, scanResultListener, false);
    }

    /**
     * The device type is both used to pick the handler and passed on to it. SCALE and unlisted
     * types do nothing, and no listener is called.
     */
    public void sendActionCommand(BleActionCommandEntity bleActionCommandEntity, DataReceiveListener bytesListener, ReceiveResultListener receiveResultListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendActonComandCmd(bleActionCommandEntity, bytesListener, receiveResultListener, deviceType);
                return;
            case LKeeStrap:
                this.lKneeDevice.sendActonComandCmd(bleActionCommandEntity, bytesListener, receiveResultListener, deviceType);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendActonComandCmd(bleActionCommandEntity, bytesListener, receiveResultListener, deviceType);
                return;
            default:
                return;
        }
    }

    public void setCurrentType(DeviceType deviceType) {
    }

    /**
     * The SportListener is installed on the BOND handler before the heart command is sent, so it
     * is already set when the command goes out.
     */
    public void setHeartAndCal(int cycle, SportListener sportListener) {
        this.bondDevice.setHeartCallBack(sportListener);
        this.bondDevice.sendSingleCmd(CommandBuilder.getHeart(cycle), null);
    }

    /**
     * Practise uses the mode byte 10 for every device. BOND gets the heart listener and the knees
     * get the motion listener; whichever listener the chosen device does not use is ignored.
     */
    public void startPractise(int actionCode, int postCode, RawDataListener rawDataListener, SportListener heartListener, RealMotionListener motionListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.setHeartCallBack(heartListener);
                this.bondDevice.sendSingleCmd(CommandBuilder.getStartExercise((byte) 10, actionCode, postCode), rawDataListener);
                return;
            case LKeeStrap:
                this.lKneeDevice.setRealMottionCallBack(motionListener);
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getStartExercise((byte) 10, actionCode, postCode), rawDataListener);
                return;
            case RKeeStrap:
                this.rKneeDevice.setRealMottionCallBack(motionListener);
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getStartExercise((byte) 10, actionCode, postCode), rawDataListener);
                return;
            default:
                return;
        }
    }

    /**
     * Knees only: this asks the strap for real-time motion with mode 10 and no raw listener, and
     * leaves the motion callback as last set by startPractise or startRun. BOND and SCALE send
     * nothing.
     */
    public void startRealMotionForOnlineClass(int actionCode, DeviceType deviceType) {
        switch (deviceType) {
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getRealTimeMottion((byte) 10, actionCode), null);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getRealTimeMottion((byte) 10, actionCode), null);
                return;
        }
    }

    /**
     * The mode byte follows sportMode: RUN_IN gives 8 and any other SportMode gives 9. For
     * example, RUN_IN with firstPostCode 3 sends getRealTimeMottion(8, 3) to the chosen knee.
     */
    public void startRealMotionForRun(int firstPostCode, DeviceType deviceType,SportMode sportMode) {
        switch (deviceType) {
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getRealTimeMottion(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, firstPostCode), null);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getRealTimeMottion(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, firstPostCode), null);
                return;
        }
    }

    /**
     * Uses the same 8-or-9 choice as startRealMotionForRun, but with two post codes and the
     * listener setup of startPractise. The callback is set before the start command is sent.
     */
    public void startRun(int firstPostCode, int secondPostCode, RawDataListener rawDataListener, SportListener heartListener, RealMotionListener motionListener, DeviceType deviceType,SportMode sportMode) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.setHeartCallBack(heartListener);
                this.bondDevice.sendSingleCmd(CommandBuilder.getStartExercise(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, firstPostCode, secondPostCode), rawDataListener);
                return;
            case LKeeStrap:
                this.lKneeDevice.setRealMottionCallBack(motionListener);
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getStartExercise(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, firstPostCode, secondPostCode), rawDataListener);
                return;
            case RKeeStrap:
                this.rKneeDevice.setRealMottionCallBack(motionListener);
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getStartExercise(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, firstPostCode, secondPostCode), rawDataListener);
                return;
            default:
                return;
        }
    }

    /**
     * The stop command is sent first, with the listener for its reply. Then the streaming callback
     * set by startPractise is cleared to null: the heart callback for BOND, the motion callback
     * for the knees.
     */
    public void stopPractise(int actionCode, RawDataListener rawDataListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendSingleCmd(CommandBuilder.getStopExercise((byte) 10, actionCode), rawDataListener);
                this.bondDevice.setHeartCallBack(null);
                return;
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getStopExercise((byte) 10, actionCode), rawDataListener);
                this.lKneeDevice.setRealMottionCallBack(null);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getStopExercise((byte) 10, actionCode), rawDataListener);
                this.rKneeDevice.setRealMottionCallBack(null);
                return;
            default:
                return;
        }
    }

    /**
     * A stop built from RUN_IN carries 8 and any other mode carries 9, so passing the mode given
     * to startRun produces the same byte. Callbacks are cleared after sending, as in stopPractise.
     */
    public void stopRun(int actionCode, RawDataListener rawDataListener, DeviceType deviceType,SportMode sportMode) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendSingleCmd(CommandBuilder.getStopExercise(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, actionCode), rawDataListener);
                this.bondDevice.setHeartCallBack(null);
                return;
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getStopExercise(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, actionCode), rawDataListener);
                this.lKneeDevice.setRealMottionCallBack(null);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getStopExercise(sportMode==SportMode.RUN_IN? (byte) 8:(byte)9, actionCode), rawDataListener);
                this.rKneeDevice.setRealMottionCallBack(null);
                return;
            default:
                return;
        }
    }

    /**
     * Electric sync is delegated whole to the chosen handler; SCALE and unlisted types do nothing.
     */
    public void syncElectric(ElectricListener electricListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.syncElectric(electricListener);
                return;
            case LKeeStrap:
                this.lKneeDevice.syncElectric(electricListener);
                return;
            case RKeeStrap:
                this.rKneeDevice.syncElectric(electricListener);
                return;
            default:
                return;
        }
    }

    /**
     * History sync uses different commands and listener types for BOND and the knees. Both knees
     * share getKneeHistory.
     */
    public void syncHistory(BondHistoryListener bondHistoryListener) {
        this.bondDevice.syncHistory(CommandBuilder.getHistory(), bondHistoryListener);
    }

    public void syncLKneeHistory(KneeHistoryListener kneeHistoryListener) {
        this.lKneeDevice.syncHistory(CommandBuilder.getKneeHistory(), kneeHistoryListener);
    }
    /**
     * Original knee history has only a left-knee entry point here.
     */
    public void syncOriginalLKneeHistory(KneeOriginalHistoryListener kneeOriginalHistoryListener){
        this.lKneeDevice.syncOriginalHistory(CommandBuilder.getOriginalKneeHistory(), kneeOriginalHistoryListener);
    }

    public void syncRKneeHistory(KneeHistoryListener kneeHistoryListener) {
        this.rKneeDevice.syncHistory(CommandBuilder.getKneeHistory(), kneeHistoryListener);
    }

    /**
     * The time command is built from the UserEntity stored on the chosen handler by its connect
     * call, so the user sent is the one given at the last connect. The scale is not covered.
     */
    public void syncTime(RawDataListener rawDataListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendSingleCmd(CommandBuilder.getSyncTime(this.bondDevice.getUserEntity()), rawDataListener);
                return;
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getSyncTime(this.lKneeDevice.getUserEntity()), rawDataListener);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getSyncTime(this.rKneeDevice.getUserEntity()), rawDataListener);
                return;
            default:
                return;
        }
    }

    /**
     * As in syncTime, the data sent is the UserEntity stored by the last connect call for that
     * device. SCALE is skipped even though connectScale stores a user through setScalUserEntity.
     */
    public void syncUserInfo(RawDataListener rawDataListener, DeviceType deviceType) {
        switch (deviceType) {
            case BOND:
                this.bondDevice.sendSingleCmd(CommandBuilder.getUserData(this.bondDevice.getUserEntity()), rawDataListener);
                return;
            case LKeeStrap:
                this.lKneeDevice.sendSingleCmd(CommandBuilder.getUserData(this.lKneeDevice.getUserEntity()), rawDataListener);
                return;
            case RKeeStrap:
                this.rKneeDevice.sendSingleCmd(CommandBuilder.getUserData(this.rKneeDevice.getUserEntity()), rawDataListener);
                return;
            default:
                return;
        }
    }
}
