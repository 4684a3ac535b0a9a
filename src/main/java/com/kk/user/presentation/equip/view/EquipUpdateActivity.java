/*
 * Runs a firmware update for the paired watch on a screen with the back button disabled: it looks
 * for nordic.bin and m4.bin under the equip path, holds a screen wake lock, binds the BLE service
 * and, one second later, sends the M4 image if it exists or else starts the Nordic DFU step. When
 * the M4 transfer ends, statusReceiver deletes m4.bin, closes BLE after 5 s and, if a Nordic image
 * remains, starts reconnection attempts after 3 minutes; the next GATT connect then starts the
 * Nordic step. That step puts the device into DFU mode and, 3 s later, broadcasts an action that
 * dfuReceiver turns into a scan for a device named KK_DFU, which is then handed to DfuService.
 * Reaching 100% progress deletes nordic.bin; disconnects, failures, scan timeouts and reconnect
 * timeouts all close the screen, and onDestroy undoes the bindings, receivers, wake lock and
 * timers.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.kk.sport.command.BleCommands;
import com.kk.sport.timer.ReconnectTimer;
import com.kk.sport.ble.BleManager;
import com.kk.sport.services.BleServiceManager;
import com.kk.sport.services.DfuService;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.EquipPathUtil;
import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.event.UserProfileStore;

import java.io.File;

/**
 * 设备  按钮都被屏蔽的 界面
 */
public class EquipUpdateActivity extends BaseActivity {

    private Animation rotateAnimation;
    private ImageView loadingImage;
    private File nordicFile;
    private File m4File;

    /**
     * Counts how many times the enter-DFU broadcast has been handled; dfuReceiver allows three
     * scans before it gives up.
     */
    private int dfuRetryCount = 0;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * True only while a DFU scan is running; both the scan callback and the 25 s timeout check and
     * clear it, so only one of them acts.
     */
    private boolean scanning = false;
    private Handler handler = null;

    private BluetoothManager bluetoothManager;
    private BleServiceManager bleService = null;

    /**
     * 重连时 间   (每10S重连一次  1分钟就放弃了)
     */
    private ReconnectTimer reconnectTimer = null;

    /**
     * Kept in a field so that a later GATT connect or onDestroy can remove the delayed reconnect
     * start before it fires.
     */
    private Runnable reconnectStartRunnable = null;

    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equip_update;
    }

    @Override
    protected void initData() {
        super.initData();
        //如果没有 升级包 那么 直接finish
        nordicFile = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        m4File = new File(EquipPathUtil.getKKEquipPath(), "m4.bin");
        // The screen finishes only when both images are missing; if either one is present, the
        // update goes ahead.
        if (!nordicFile.exists() && !m4File.exists()) {
            LogUtils.i(" EquipUpdateActivity 无升级包...");
            finish();
        }

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim screen lock that also wakes the screen when it is acquired keeps the device awake
        // during the long transfer; onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "runlock");
        wakeLock.acquire();

        handler = new Handler();
        new BleManager(this);
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        IntentFilter intentFilter = new IntentFilter("sendM4Failure");
        intentFilter.addAction("sendM4Success");
        intentFilter.addAction("action_gatt_connected");
        intentFilter.addAction("action_gatt_disconnected");
        intentFilter.addAction("first_package_failed");
        // Registered on the application context through DensityUtil, so onDestroy must unregister
        // it the same way and not through unregisterReceiver.
        DensityUtil.registerReceiver(getApplicationContext(), statusReceiver, intentFilter);

        //DFU 升级 广播
        IntentFilter intentFilter2 = new IntentFilter("com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED");
        intentFilter2.addAction("no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS");
        intentFilter2.addAction("com.bbtracker.broadcast.action_update_failed");
        //进入 dfu 升级模式 的 broadcast
        intentFilter2.addAction("com.digicare.mobile.action.pwoernap_dfu");
        // Unlike statusReceiver, this receiver is registered on the activity itself, and onDestroy
        // removes it with unregisterReceiver.
        registerReceiver(dfuReceiver, intentFilter2);


        // 加载动画
        rotateAnimation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_loading);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        // loadingImage is set in findViews, so it must already be assigned when this line runs or
        // startAnimation throws a NullPointerException.
        loadingImage.startAnimation(rotateAnimation);

        bleService = BleServiceManager.getInstance(this);

        //首先绑定ble 服务
        bleService.bindBleService();

        //1秒后执行 ，保证绑定服务成功
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                firstOTAUpdate();
            }
        }, 1000L);

        // Built with 60000 ms in total and 10000 ms per tick; each tick tries to connect, and when
        // the time runs out the service is closed and the screen finishes.
        reconnectTimer = new ReconnectTimer(60000L, 10000L) {
            @Override
            public void onFinish() {
                super.onFinish();
                if (bleService != null) {
                    bleService.close();
                }
                finish();
                LogUtils.i(" EquipUpdateActivity 重连超时，不再重连.....");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
                // A reconnect is attempted only when a MAC address is stored; with an empty one
                // the tick does nothing.
                if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                    if (bleService != null) {
                        bleService.connect(UserProfileStore.getMacAddress());
                        LogUtils.i(" EquipUpdateActivity 正在尝试重连.....");
                    }
                }

            }
        };
    }

    @Override
    protected void findViews() {
        super.findViews();
        loadingImage = findViewById(R.id.loading_image);
    }

    /**
     * 屏幕旋转的时候，加载动画需要 重新设置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The animation is restarted only if it had already started, so a rotation before initData
        // does not start it early.
        if (rotateAnimation != null && loadingImage != null && rotateAnimation.hasStarted()) {
            loadingImage.clearAnimation();
            loadingImage.startAnimation(rotateAnimation); // 重新设置加载动画
        }
    }

    @Override
    public void onBackPressed() {
        //禁止返回按钮
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors initData: unbind BLE, release the wake lock, unregister both receivers,
        // stop DfuService and cancel pending reconnect work so that nothing calls back into a
        // destroyed screen.
        super.onDestroy();
        if (bleService != null) {
            bleService.unBindService();
            bleService = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        //解除 绑定
        DensityUtil.unRegisterReceiver(getApplicationContext(), statusReceiver);

        unregisterReceiver(dfuReceiver);

        //关掉 dfuService
        stopService(new Intent(this, DfuService.class));
        // Removes a reconnect start that is still waiting out its 180 s delay, so that the timer
        // is not started after destroy.
        if (handler != null && reconnectStartRunnable != null) {
            handler.removeCallbacks(reconnectStartRunnable);
        }
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void m4OTAUpdate() {
        // If the file cannot be read into bytes or the service is null, nothing is sent and the
        // screen stays open.
        byte[] bytes = FirmwareFileUtil.getM4BinFileFromUpdate(m4File);
        if (bytes != null && bleService != null) {
            bleService.sendM4BinFile(bytes);
        }
    }

    /**
     * 第一次 进入升级流程
     */
    private void firstOTAUpdate() {

        //腕表未连接则退出
        if (bleService != null && !bleService.isConnected()) {
            ToastUtil.showToast("腕表还未连接...");
            finish();
            return;
        }

        // M4 always goes first when both images exist; the Nordic step runs later, after the
        // device reconnects.
        if (m4File.exists()) {
            m4OTAUpdate();
        } else {
            nordicOTAUpdate();
        }
    }

    /**
     * 进入Nordic OTA升级流程
     */
    private void nordicOTAUpdate() {
        if (nordicFile.exists()) {
            // The returned command is only checked for null here; the switch to DFU mode itself is
            // done by enterDFUMode.
            byte[] bytes = BleCommands.enterOTAUpdateMode();
            if (bytes != null && bleService != null) {
                //让手环进入DFU模式
                if (bleService.enterDFUMode()) {
                    // The 3 s delay gives the device time to restart in DFU mode before
                    // dfuReceiver starts scanning for it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //发送进入dfu 广播
                            sendBroadcast(new Intent("com.digicare.mobile.action.pwoernap_dfu"));
                        }
                    }, 3000L);
                    LogUtils.e(" EquipUpdateActivity 进入DFU升级模式成功。。。");
                } else {
                    LogUtils.e(" EquipUpdateActivity 进入DFU升级模式失败。。。");
                    finish();
                }
            }
        } else {
            finish();
            LogUtils.i(" EquipUpdateActivity 没找到DFU升级包");
        }
    }

    /**
     * M4,Nordic固件 升级的 广播接收
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Both M4 end actions take this same path: m4.bin is deleted, BLE is closed after 5 s,
            // and the stored M4 version check is cleared.
            if (TextUtils.equals(action, "sendM4Success") || TextUtils.equals(action, "sendM4Failure")) {
                LogUtils.i(" EquipUpdateActivity M4升级成功");
                if (m4File != null && m4File.exists()) {
                    m4File.delete();
                }

                //关闭 bleService
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bleService != null) {
                            bleService.close();
                        }

                    }
                }, 5000L);
                SpUtil.remove("action_check_m4_version");

                // With a Nordic image left, the reconnect timer starts only after 180000 ms (3
                // minutes); without one, the update is complete.
                if (nordicFile != null && nordicFile.exists()) {
                    reconnectStartRunnable = new Runnable() {
                        @Override
                        public void run() {
                            reconnectTimer.start();
                        }
                    };
                    handler.postDelayed(reconnectStartRunnable, 180000L);
                    LogUtils.i(" EquipUpdateActivity M4升级成功,有nordic更新");
                } else {
                    LogUtils.i(" EquipUpdateActivity M4升级成功,无nordic更新");
                    //nordic 不需要升级的，升级完毕
                    finish();

                }
            }
            // A connect cancels any running or pending reconnect and then starts the Nordic step,
            // or reports success if no Nordic image is left.
            if (TextUtils.equals(action, "action_gatt_connected")) {
                reconnectTimer.cancel();
                if (reconnectStartRunnable != null) {
                    handler.removeCallbacks(reconnectStartRunnable);
                }
                if (nordicFile != null && nordicFile.exists()) {
                    nordicOTAUpdate();
                } else {
                    ToastUtil.showToast("升级成功...");
                    finish();
                }
            }
            if (TextUtils.equals(action, "action_gatt_disconnected")) {
                // A disconnect restarts the reconnect countdown, so a link that drops mid-update
                // gets up to the full timer window to come back.
                reconnectTimer.start();
            }

            if (TextUtils.equals(action, "first_package_failed")) {
                finish();
            }
        }
    };

    /**
     * Nordic DFU 升级的广播
     */
    private BroadcastReceiver dfuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            //手环断开
            if (TextUtils.equals(action, "com.digicare.ble.broadcast.ACTION_GATT_DISCONNECTED")) {
                LogUtils.i(" EquipUpdateActivity DFU升级过程中断开了");
                finish();
            }
            //升级中
            if (TextUtils.equals(action, "no.nordicsemi.android.broadcast.dfu.BROADCAST_PROGRESS")) {
                // Progress defaults to 0 when the extra is missing; only exactly 100 counts as
                // done and deletes nordic.bin.
                int dfu_value = intent.getIntExtra("no.nordicsemi.android.extra.dfu.EXTRA_DATA", 0);
                if (dfu_value == 100) {
                    LogUtils.i(" EquipUpdateActivity 正在升级DFU...100===");
                    ToastUtil.showToast("升级成功");
                    if (nordicFile != null && nordicFile.exists()) {
                        nordicFile.delete();
                    }
                    SpUtil.remove("action_check_dfu_version");
                    finish();
                } else {
                    LogUtils.i(" EquipUpdateActivity 正在升级DFU...");
                }
            }
            //升级失败
            if (TextUtils.equals(action, "com.bbtracker.broadcast.action_update_failed")) {
                // The DFU service is stopped here before finishing, so a failed transfer does not
                // keep running in the background.
                stopService(new Intent(EquipUpdateActivity.this, DfuService.class));
                finish();
                LogUtils.i(" EquipUpdateActivity DFU升级失败...");
            }

            //收到 动作 去扫描 dfu 设备
            if (TextUtils.equals(action, "com.digicare.mobile.action.pwoernap_dfu")) {
                // Waits 1 s after the enter-DFU broadcast before scanning.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The counter is checked before it is incremented: values 0, 1 and 2 each start a
                // scan, and the fourth broadcast sees 3 and finishes.
                if (dfuRetryCount < 3) {
                    scanDfuDevice();
                } else {
                    LogUtils.i(" EquipUpdateActivity 进入DFU模式后搜索设备失败...");
                    finish();
                }

                dfuRetryCount++;
            }
        }
    };

    /**
     * 扫描 dfu 升级模式 的设备
     */
    private void scanDfuDevice() {
        // The scan has no filter; devices are matched by name inside scanCallback.
        bluetoothAdapter.startLeScan(scanCallback);//全局搜索，没有filter
        scanning = true;

        // 定时停止搜索设备
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果已经搜索到，直接返回
                if (!scanning) {
                    return;
                }

                bluetoothAdapter.stopLeScan(scanCallback); //停止搜索

                scanning = false;
                ToastUtil.showToast("Find DFU device fail!\ue62c");
                finish();
            }
        }, 25000L);
    }

    //搜索DFU 的 callback
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            // Devices that advertise no name are ignored, because the match below depends on the
            // name.
            if (device.getName() != null) {
                LogUtils.i(" EquipUpdateActivity 进入DFU升级模式后搜到的设备 ： name = " + device.getName() + " ; Mac : " + device.getAddress() + " ; State = " + (device.getBondState() == BluetoothDevice.BOND_NONE));
                // A device matches only while scanning is true, if its name equals KK_DFU ignoring
                // case, and if it is not bonded.
                if (device != null && scanning && device.getName().equalsIgnoreCase("KK_DFU") && device.getBondState() == BluetoothDevice.BOND_NONE) {
                    final String address = device.getAddress();
                    final String name = device.getName();
                    bluetoothAdapter.stopLeScan(scanCallback);
                    try {
                        scanning = false;
                        // Starts DfuService with the device address and name after 4 s, once the
                        // scan has been stopped.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent service = new Intent(EquipUpdateActivity.this, DfuService.class);
                                service.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_ADDRESS", address);
                                service.putExtra("no.nordicsemi.android.extra.dfu.EXTRA_DEVICE_NAME", name);
                                startService(service);
                            }
                        }, 4000L);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
}
