/*
 * Handles the link to a smart scale. Once connected, it subscribes to notifications on
 * characteristic fff4 of service fff0, acting as its own notify callback, and when that succeeds
 * it writes the resistance command to fff1. Each notified packet goes to BodyfatCalculator with
 * the device MAC and the user set by setScalUserEntity. The computed result, or null, comes back
 * through resultCallback, which sends the command once more after a first null result and
 * otherwise disconnects.
 */
package com.kk.ble_service.bond;

import android.annotation.SuppressLint;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.kk.ble_service.bodyfat.BodyfatCalculator;
import com.kk.ble_service.callback.BleConnectListener;
import com.kk.ble_service.callback.ResultListener;
import com.kk.ble_service.command.CommandBuilder;
import com.kk.ble_service.command.CommandSender;
import com.kk.ble_service.business.entity.ResultEntity;
import com.kk.ble_service.business.entity.UserEntity;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * @description 智能秤 连接
 */
public class ScaleDeviceConnection extends BleNotifyCallback implements BleConnectListener {
    private BleDevice connectedDevice;
    /**
     * Counts null results since the last disconnect by resultCallback, which resets it to 0.
     */
    private int retryCount = 0;
    private UserEntity scaleUser;

    @Override
    public void OnConnectSuccess(boolean isConnected, BleDevice deviceConnect) {
        if (isConnected) {
            connectedDevice = deviceConnect;
            BleManager.getInstance()
                    .notify(connectedDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff4-0000-1000-8000-00805f9b34fb", this);
        } else {
            System.out.println("蓝牙连接失败!!!");
        }
    }

    @Override
    public void OnDisConnect(boolean isActive, BleDevice deviceConnect) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onCharacteristicChanged(byte[] data) {
        System.out.println("onCharacteristicChanged-->>" + HexUtil.formatHexString(data, true));
        // observeOn(newThread) runs the body-fat computation on a new thread instead of the
        // notification thread; the consumer uses the captured data array.
        Flowable.just(data)
                .observeOn(Schedulers.newThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        BodyfatCalculator.get().OnCompute(data, connectedDevice.getMac(), scaleUser, resultCallback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        System.out.println(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        System.out.println("onNotifyFailure-->>Enter!");
        // Without notifications no measurement can arrive, so the link is dropped.
        BleManager.getInstance().disconnect(connectedDevice);
    }

    @Override
    public void onNotifySuccess() {
        // Sends the resistance command as soon as notifications are enabled.
        CommandSender.sendCmd(CommandBuilder.getResistanceWriteData(), connectedDevice,
                "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb");
    }

    public void setScalUserEntity(UserEntity userEntity) {
        this.scaleUser = userEntity;
    }

    private ResultListener resultCallback = new ResultListener() {

        @Override
        public void onReceiveData(ResultEntity resultEntity) {
            System.out.println(resultEntity);
            // A first null result resends the command (retryCount becomes 1). A second null result
            // (retryCount 2) falls through, so after two null results, or after any non-null
            // result, the count resets and the scale is disconnected.
            if (resultEntity == null) {
                retryCount++;
                if (retryCount < 2) {
                    CommandSender.sendCmd(CommandBuilder.getResistanceWriteData(), connectedDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff1-0000-1000-8000-00805f9b34fb");
                    return;
                }
            }
            retryCount = 0;
            BleManager.getInstance().disconnect(connectedDevice);
        }
    };
}
