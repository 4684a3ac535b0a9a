/*
 * Queues byte frames for writing to a BLE characteristic through FastBle. sendCmd wraps each frame
 * in an RxJava Flowable and delays it 200 ms on one shared single-thread scheduler, which is
 * created on first use. When the delay ends, the subscriber stores that call's device and UUIDs in
 * static fields and calls writeData. writeData issues the FastBle write and only logs whether it
 * succeeded or failed.
 */
package com.kk.ble_service.command;

import android.annotation.SuppressLint;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/***
 * 创建一个指令发送器，该类仅负责以指定的格式将指令发送给指定的设备
 * */
public class CommandSender {

    /**
     * Target of the current write; set just before each writeData call and read only inside
     * writeData.
     */
    private static BleDevice connectedDevice;
    private static String serviceUuid;
    private static String characteristicUuid;
    /**
     * Single-thread scheduler shared by all sends; null until the first sendCmd call creates it.
     */
    private static Scheduler threadScheduler;

    private static void writeData(byte[] data) {
        BleManager.getInstance().write(
                connectedDevice,
                serviceUuid,
                characteristicUuid,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Logs the bytes just written as spaced hex text on standard error.
                        System.err.println("send-->>"+ HexUtil.formatHexString(justWrite, true));
                    }
                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A failed write is only logged; the caller is not told and nothing is
                        // retried.
                        System.out.println(exception.getDescription());
                    }
                });
    }

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * check about that, so a queued send cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    public static void sendCmd(
            byte[] data,BleDevice bleDevice,
            String service,String characteristic) {

        if (threadScheduler == null){
            threadScheduler= Schedulers.from(Executors.newSingleThreadScheduledExecutor());
        }

        // Each call gets its own 200 ms delay on a single thread, so back-to-back commands
        // reach writeData in the order they were sent.
        Flowable.just(data)
                .delay(200, TimeUnit.MILLISECONDS, threadScheduler)
                .subscribeOn(threadScheduler)
                .observeOn(threadScheduler)
                .subscribe(
                        new Consumer<byte[]>() {
                            @Override
                            public void accept(byte[] bytes) throws Exception {
                                // These are static. The delayed write sets them from this call's
                                // values right before writeData runs, so each command goes to its
                                // own target.
                                connectedDevice=bleDevice;
                                serviceUuid=service;
                                characteristicUuid=characteristic;
                                writeData(bytes);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors in the stream are printed and then dropped.
                                System.err.println(throwable.getMessage());
                            }
                        });
    }
}
