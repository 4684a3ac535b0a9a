/*
 * Connects the user's stored Bluetooth devices one after another, arm band, then left knee, then
 * right knee, and reports each step to a single listener. A device with no stored address, or
 * whose reconnect flag is off, is skipped. An already connected device is counted at once;
 * otherwise a connection starts and the chain resumes when bleConnectCallback reports its result.
 * One shared instance holds the running count, the reconnect flags and the finish flag, and the
 * query methods read stored addresses and the service's connection state.
 */
package com.kk.user.device.connect;

import android.text.TextUtils;
import android.util.Log;

import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.view.device.DeviceType;

public class DeviceConnectController {
    private DeviceConnectListener connectListener;
    /**
     * Created lazily by getInstance with double-checked locking; every caller shares its counters
     * and flags.
     */
    private static DeviceConnectController instance;
    /**
     * Reset to 0 by connectDevices and raised once per device found connected, so the count passed
     * to connectSuccess is the running total of the current pass.
     */
    private int connectCount;//已连接设备数量
    /**
     * Default true and restored by resetNeedReconnect; setNeedReconnectInfo can turn one off so an
     * unconnected device is passed over and the chain moves on.
     */
    private boolean needReconnectArm = true;
    private boolean needReconnectLeft = true;
    private boolean needReconnectRight = true;
    /**
     * While true the listener gets no callbacks, but the chain itself still runs.
     */
    private boolean isFinish = false;//当前页面是否已经关闭了

    private DeviceConnectController() {
    }

    public static DeviceConnectController getInstance() {
        if (instance == null) {
            synchronized (DeviceConnectController.class) {
                if (instance == null) {
                    instance = new DeviceConnectController();
                }
            }
        }
        return instance;
    }
    /**
     * The device being handled; onConnectResult reads it to choose the next step.
     */
    private DeviceType deviceType;

    public void setDevicesConnectStatusCallBack(DeviceConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * The same callback goes to every connect call, so a result continues the chain from whichever
     * device deviceType names.
     */
    private ConnectStateListener bleConnectCallback= new ConnectStateListener() {
        @Override
        public void OnConnectSuccess(boolean isSuccess) {
            onConnectResult(isSuccess);
            Log.e("wl", "DeviceConnectController--OnConnectSuccess: ");
        }

        @Override
        public void OnDisConnect(boolean isActiveDisConnect) {
            Log.e("wl", "DeviceConnectController--OnDisConnect: ");
            // A disconnect not started actively by the app shows a toast; the listener hears about
            // every disconnect.
            if(!isActiveDisConnect){
                ToastUtil.showToast("蓝牙已断开");
            }
            if(connectListener!=null){
                connectListener.disconnect();
            }
        }
    };
    public void connectDevices(boolean isNeedReconnect) {
        // Clearing the finish flag and the count first makes each call a fresh pass.
        isFinish = false;
        connectCount = 0;
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            Log.e("wl", "DeviceConnectController: 臂带地址不为空");
            deviceType = DeviceType.ARM;
            // An already connected arm band is counted, and because deviceType is ARM,
            // onConnectResult goes on to the left knee.
            if (BleServiceManager.get().isBondConnected()) {
                onConnectResult(true);
            } else if (!BleServiceManager.get().isBondConnected()&&needReconnectArm) {
                if (connectListener != null && !isFinish) {
                    connectListener.connecting(deviceType);
                }
                UserEntity userEntity = UserProfileStore.getUser();
                String mMacAddress = UserProfileStore.getMacAddress();
                // The chain pauses here and resumes from OnConnectSuccess once the service
                // reports.
                BleServiceManager.get().connectBond(mMacAddress,userEntity,bleConnectCallback);
            } else {
                connectLeftKnee();
            }
        } else {
            connectLeftKnee();
        }
    }

    private void connectLeftKnee() {
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapLeft())) {
            Log.e("wl", "DeviceConnectController: 左系带地址不为空");
            deviceType = DeviceType.LKNEE;
            if (BleServiceManager.get().isLKneeConnected()) {
                // An already connected left knee is counted, and onConnectResult goes on to the
                // right knee.
                onConnectResult(true);
            } else if (!BleServiceManager.get().isLKneeConnected()&&needReconnectLeft) {
                if (connectListener != null && !isFinish) {
                    connectListener.connecting(deviceType);
                }
                UserEntity userEntity = UserProfileStore.getUser();
                String mMacAddress = UserProfileStore.getKneecapLeft();
                Log.e("wl", "DeviceConnectController: 左系带发起连接");
                BleServiceManager.get().connectLKnee(mMacAddress,userEntity,bleConnectCallback);

            } else {
                connectRightKnee();
            }
        } else {
            connectRightKnee();
        }
    }

    private void connectRightKnee() {
        // Set before the checks, so an onConnectResult for the right knee ends the chain instead
        // of starting another step.
        deviceType = DeviceType.RKNEE;
        // Three cases: address stored, not connected and reconnect on starts a connection; address
        // stored and connected counts it; anything else reports failure.
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapRight()) && !BleServiceManager.get().isRKneeConnected()&&needReconnectRight) {
            if (connectListener != null && !isFinish) {
                connectListener.connecting(deviceType);
            }
            UserEntity userEntity = UserProfileStore.getUser();
            String mMacAddress = UserProfileStore.getKneecapRight();
            BleServiceManager.get().connectRKnee(mMacAddress,userEntity,bleConnectCallback);
        } else if (!TextUtils.isEmpty(UserProfileStore.getKneecapRight()) && BleServiceManager.get().isRKneeConnected()) {
            connectCount++;
            if (connectListener != null && !isFinish) {
                connectListener.connectSuccess(deviceType, true, connectCount);
            }
        } else {
            // Also reached when no right-knee address is stored, so a pass that starts no
            // connection here ends with a false RKNEE report carrying the count so far; with only
            // the arm connected that is connectSuccess(RKNEE, false, 1).
            if (connectListener != null && !isFinish) {
                connectListener.connectSuccess(deviceType, false, connectCount);
            }
        }
        // Runs after every right-knee step, including one that has just started a connection.
        BleServiceManager.get().resetConnectCallback(bleConnectCallback);

    }

    /**
     * A failed result still moves on to the next device, without raising the count.
     */
    private void onConnectResult(boolean isSuccess) {
        if (isSuccess) {
            connectCount++;
        }
        if (connectListener != null && !isFinish) {
            Log.e("wl", "DeviceConnectController: devicesType连接状态--" + isSuccess);
            connectListener.connectSuccess(deviceType, isSuccess, connectCount);
        }
        if (deviceType == DeviceType.ARM) {
            connectLeftKnee();
        } else if (deviceType == DeviceType.LKNEE) {
            connectRightKnee();
        }
    }

    public boolean getArmConnectSate() {
        // With no stored address this reports false, whatever the service says.
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            return BleServiceManager.get().isBondConnected();
        } else {
            return false;
        }
    }

    public boolean getLeftConnectSate() {
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapLeft())) {
            return BleServiceManager.get().isLKneeConnected();
        } else {
            return false;
        }
    }

    public boolean getRightConnectSate() {
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapRight())) {
            return BleServiceManager.get().isRKneeConnected();
        } else {
            return false;
        }
    }

    public int needConnectCount() {
        // Counts stored addresses, 0 to 3; isNeedConnect is true exactly when this count is above
        // zero.
        int count = 0;
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            count++;
        }
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapLeft())) {
            count++;
        }
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapRight())) {
            count++;
        }
        return count;
    }

    public boolean isNeedConnect() {
        if(!TextUtils.isEmpty(UserProfileStore.getMacAddress()) || !TextUtils.isEmpty(UserProfileStore.getKneecapLeft()) || !TextUtils.isEmpty(UserProfileStore.getKneecapRight())){
            return true;
        }else{
            return false;
        }
    }

    public boolean isNeedConnectArm(){
        return !TextUtils.isEmpty(UserProfileStore.getMacAddress());
    }

    public boolean isNeedConnectLKnee(){
        return !TextUtils.isEmpty(UserProfileStore.getKneecapLeft());
    }

    public boolean isNeedConnectRKnee(){
        return !TextUtils.isEmpty(UserProfileStore.getKneecapRight());
    }
    public void setNeedReconnectInfo(boolean needReconnectArm,boolean needReconnectLeft,boolean needReconnectRight){
        this.needReconnectArm = needReconnectArm;
        this.needReconnectLeft = needReconnectLeft;
        this.needReconnectRight = needReconnectRight;
    }

    public void resetNeedReconnect(){
        needReconnectArm = true;
        needReconnectLeft = true;
        needReconnectRight = true;
        isFinish = false;
    }

    public void setmFinishCallback(boolean isFinish){
        this.isFinish = isFinish;
    }
    public boolean getArmDeviceNeedReconnectStatus(){
        // These ignore stored addresses: a device with its flag on and not connected reports true
        // even when no address is stored.
        return needReconnectArm&&!BleServiceManager.get().isBondConnected();
    }

    public boolean getLeftDeviceNeedReconnectStatus(){
        return needReconnectLeft&&!BleServiceManager.get().isLKneeConnected();
    }
    public boolean getRightDeviceNeedReconnectStatus(){
        return needReconnectRight&&!BleServiceManager.get().isRKneeConnected();
    }
    public boolean getReconnectState(){
        // True when any device has its flag on and is not connected.
        return (needReconnectArm&&!BleServiceManager.get().isBondConnected())||(needReconnectLeft&&!BleServiceManager.get().isLKneeConnected())||(needReconnectRight&&!BleServiceManager.get().isRKneeConnected());
    }

    public boolean checkIsShowDeviceLayout(){
        // With the default flags this returns true until setNeedReconnectInfo turns all three off.
        return BleServiceManager.get().isBondConnected()||BleServiceManager.get().isLKneeConnected()||BleServiceManager.get().isRKneeConnected()||needReconnectArm||needReconnectLeft||needReconnectRight;
    }
}
