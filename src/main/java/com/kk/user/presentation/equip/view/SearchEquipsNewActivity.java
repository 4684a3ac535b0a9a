/*
 * Pairs one Bluetooth device, chosen by the "bind_type" extra (1 armband bond, 2 left knee, 3
 * right knee). Once permissions are granted it scans and lists the results. A tap asks the
 * presenter whether that MAC is already bound elsewhere, and only then connects. A successful
 * connection starts a 2-second timer that resends the bind command until a 0x11 reply arrives.
 * That reply triggers the server MAC update, then time sync, then user-info sync, all through one
 * data listener. When uploadSuccess fires, the MAC and name are stored per bind type. bindType,
 * macAddress and deviceName are shared state, set in initData and onItemClick and read by every
 * later step.
 */
package com.kk.user.presentation.equip.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.BleDeviceEntity;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.ScanResultListener;
import com.kk.ble_service.command.DeviceType;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.DeviceBindPresenter;
import com.kk.user.presentation.equip.adapter.BleDeviceAdapter;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.RxSchedulers;
import com.kk.user.widget.ConnectFailDialog;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ReSelectDialog;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each implemented interface is a callback source: adapter taps, presenter results, permission
 * outcome, and the pairing dialog's reselect.
 */
public class SearchEquipsNewActivity extends BaseTitleActivity implements BleDeviceAdapter.ItemClickListener, AvatarUploadView, BlePermissionHelper.BleCallback, ReSelectDialog.ReSelectListener {

    /**
     * Tag for Log.e output; several calls below pass the same literal directly instead.
     */
    private static String logTag = "wl";
    private KKPullToRefreshView pullRefreshView;
    private BleDeviceAdapter deviceAdapter;
    /**
     * The adapter holds this same list, so items appended here show after notifyDataSetChanged,
     * and onItemClick indexes it by position.
     */
    private List<BleDeviceEntity> deviceList;
    private DeviceBindPresenter presenter;
    /**
     * The values 1, 2 and 3 select the slot in every switch below; any other value falls through
     * them without connecting, binding or syncing.
     */
    private int bindType;
    private BlePermissionHelper permissionHelper;
    private ReSelectDialog bindingDialog;
    private ConnectFailDialog bindSuccessDialog;
    /**
     * Handle for the bind-command interval; it is null whenever no timer runs.
     */
    private io.reactivex.disposables.Disposable timerDisposable;

    /**
     * Empty until a list item is tapped; it then feeds the connect, the server update and the
     * local save.
     */
    private String macAddress = "";
    /**
     * Set to true when a 0x11 reply reports acceptance; nothing here resets it.
     */
    private boolean isBound;  //标志位 是否绑定
    private String deviceName;
    /**
     * Budget of extra scans after empty results; it only counts down, so at most four rescans
     * happen per activity.
     */
    private int scanRetryCount = 4;
    private Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_equips_new;
    }

    @Override
    protected void findViews() {
        super.findViews();
        ProgressBar viewMuji = (ProgressBar) findViewById(R.id.loadingView);
        TextView tvRank = (TextView) findViewById(R.id.tvRanks);
        pullRefreshView = (KKPullToRefreshView) findViewById(R.id.pullRefreshView);
        // A span count of 1 lays devices out as a single column.
        pullRefreshView.setLayoutManager(new GridLayoutManager(this, 1));
        deviceList = new ArrayList<>();
        deviceAdapter = new BleDeviceAdapter(this, deviceList, pullRefreshView);
        deviceAdapter.setListener(this);
        pullRefreshView.setAdapter(deviceAdapter);

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new DeviceBindPresenter(this);
    }


    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The back arrow drops the armband bond connection before finishing, whatever bindType is.
        return new KKAppBar.TitleViewConfig(getString(R.string.search_device))
                .setLeftOnClickListener(v -> {
                    BleServiceManager.get().disConnectBond();
                    finish();
                });
    }

    @Override
    public void grantedAll() {
        Log.e(logTag, "grantedAll: ");
        // Scanning starts only after the helper reports every permission granted.
        startScan();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = (DeviceBindPresenter) mPresenter;
        // A missing extra yields 0, which matches no case in the switches below.
        bindType = getIntent().getIntExtra("bind_type", 0);
        permissionHelper = new BlePermissionHelper(this, this);
        // The outcome comes back through grantedAll or refusePermission.
        permissionHelper.requestPermissions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the Bluetooth-enable prompt and only RESULT_OK is forwarded; request 2
        // returns from a settings screen, so permissions are checked again.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {//已打开蓝牙
                permissionHelper.OnBleEnable();
            }

        } else if (requestCode == 2) {
            //跳到设置界面再次检测
            permissionHelper.requestPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the bond disconnect still happens while the activity is finishing.
        BleServiceManager.get().disConnectBond();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancel is issued only when the fastble scanner reports an active scan.
        if (com.clj.fastble.BleManager.getInstance().getScanSate() == com.clj.fastble.data.BleScanState.STATE_SCANNING) {
            BleServiceManager.get().cancleScan();
        }
        // A null token removes every pending runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(int position) {
        macAddress = deviceList.get(position).getMac();
        deviceName = deviceList.get(position).getName();
        // This dialog stays up until the connect result or checkDeviceBindFail closes it.
        LoadingDialogUtils.showLoadingDialog(this, "\u6821\u9a8c\u7ed1\u5b9a\u72b6\u6001...");
        // The answer arrives through chechDeviceBindResult or checkDeviceBindFail.
        presenter.checkDeviceBind(getDeviceTypeName(), macAddress);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void reSelect() {
        // Only stops resending the bind command; the connection itself is left open.
        disposeTimer();
    }

    @Override
    public void refusePermission() {
        ToastUtil.showToast("\u84dd\u7259\u8bbe\u5907\u9700\u8981\u76f8\u5173\u6743\u9650,\u62d2\u7edd\u65e0\u6cd5\u4f7f\u7528\u90e8\u5206\u529f\u80fd");
    }

    @Override
    public void chechDeviceBindResult(boolean alreadyBound) { //是否已被其他账户绑定
        // true means another account owns the device: a toast is shown and no connect is
        // attempted; false moves on to connectDevice.
        if (alreadyBound) {
            ToastUtil.showToast("\u5f53\u524d\u8bbe\u5907\u5df2\u7ecf\u88ab\u5176\u4ed6\u8d26\u6237\u7ed1\u5b9a!");
        } else {
            connectDevice();
        }
    }

    @Override
    public void checkDeviceBindFail(String msg) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(msg);
    }


    /**
     * One listener is shared by all three connect calls in connectDevice.
     */
    private ConnectStateListener connectListener = new ConnectStateListener() {
        @Override
        public void OnConnectSuccess(boolean isSuccess) {
            Log.e(logTag, "OnConnectSuccess: " + isSuccess);
            LoadingDialogUtils.closeLoadingDialog();
            if (isSuccess) {
                // The bind timer starts before the isFinishing check, so commands go out even when
                // the dialog is skipped.
                startSyncTimer();
                if (isFinishing()) {
                    return;
                }
                bindingDialog = new ReSelectDialog(SearchEquipsNewActivity.this);
                // Setting the listener routes the dialog's reselect to reSelect, which stops the
                // timer.
                bindingDialog.setListener(SearchEquipsNewActivity.this);
                bindingDialog.show();   //连接成功即展示配对操作

            } else {
                ToastUtil.showToast("\u8fde\u63a5\u8bbe\u5907\u5931\u8d25\uff0c\u8bf710s\u4e4b\u540e\u518d\u8bd5");
            }
        }

        @Override
        public void OnDisConnect(boolean isActive) {
            Log.e(logTag, "\u84dd\u7259\u5df2\u65ad\u5f00: " + isActive);
            // disconnectDevices runs for every disconnect; the toast appears only when isActive is
            // false.
            disconnectDevices(isActive);
            if (!isActive) {
                ToastUtil.showToast("\u84dd\u7259\u5df2\u65ad\u5f00");
            }
            LoadingDialogUtils.closeLoadingDialog();
        }
    };


    /**
     * Passed to bind, syncTime and syncUserInfo, so every device reply lands here with its command
     * id in data[0].
     */
    private RawDataListener bleDataListener = new RawDataListener() {
        @Override
        public void OnDataReceive(byte[] data) {
            // data[0] is the command id. Replies chain: 0x11 (bind result) calls syncTime, then
            // 0x07 (time synced) calls syncUserInfo, then 0x05 only logs.
            switch (data[0]) {
                case 0x05://同步用户信息
                    Log.e(logTag, "\u540c\u6b65\u7528\u6237\u4fe1\u606f: " + data[1]);
                    break;

                case 0x07://同步时间
                    Log.e(logTag, "\u540c\u6b65\u65f6\u95f4: " + data[1]);
                    syncUserInfo();
                    break;

                case 0x11://绑定结果
                    Log.e(logTag, "\u8bbe\u5907\u7c7b\u578b: " + data[1]);
                    Log.e(logTag, "\u4f4d\u7f6e\u6807\u8bc6: " + data[2]);
                    Log.e(logTag, "\u662f\u5426\u540c\u610f\u7ed1\u5b9a: " + data[3]);

                    // Any 0x11 reply ends the resend loop and closes the pairing dialog, whether
                    // the bind was accepted or not.
                    disposeTimer();
                    bindingDialog.dismiss();
                    // data[1] is the device type and data[3] == 1 means accepted; otherwise
                    // data[4] carries the error code. For example, {0x11, 3, 2, 1} takes the knee
                    // branch, gives "kneecapright" and calls updateMacAddress("kneecapright", mac,
                    // "1").
                    if (data[1] == 2) {//臂带
                        if (data[3] == 1) {
                            isBound=true;
                            showLoading("\u7ed1\u5b9a\u8bbe\u5907\u4e2d", true);
                            presenter.updateMacAddress("armlet", macAddress, "1");
                        } else {
                            showBindError(data[4]);
                        }

                    } else if (data[1] == 3)  //护膝
                    {
                        String position;
                        // Side code 1 means left; any other value is treated as right.
                        if (data[2] == 1) {
                            position = "kneecapleft";
                        } else {
                            position = "kneecapright";
                        }
                        if (data[3] == 1) {
                            isBound=true;
                            showLoading("\u7ed1\u5b9a\u8bbe\u5907\u4e2d", true);
                            presenter.updateMacAddress(position, macAddress, "1");
                        } else {
                            showBindError(data[4]);
                        }
                    }

                    // Sent after every 0x11 reply, including rejected ones and unknown device
                    // types; its 0x07 reply then starts syncUserInfo.
                    syncTime();
                    break;

                // 0x0F and any unlisted ids fall through with no action.
                case 0x0F:
                    break;

            }
        }
    };

    private ScanResultListener scanCallback = new ScanResultListener() {
        @Override
        public void OnScanResult(List<BleDeviceEntity> deviceEntities) {
            // With the count at 4, four empty scans in a row trigger four rescans; after that,
            // empty results are ignored.
            if (deviceEntities.size() == 0) {
                if (scanRetryCount > 0) {
                    startScan();
                    scanRetryCount--;
                    Log.e("wl", "OnScanResult: " + scanRetryCount);
                }
            } else {
                Log.e("wl", "OnScanResult: \u5df2\u626b\u82d7\u5230\u8bbe\u5907");
                // New results are appended after whatever is already listed.
                deviceList.addAll(deviceEntities);
                deviceAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void uploadSuccess() {
        Log.e("wl", "uploadSuccess: ");
        // Both saves pick their slot from bindType before the loading dialog closes.
        saveMacAddress();
        saveDeviceName();
        LoadingDialogUtils.closeLoadingDialog();
        bindSuccessDialog = new ConnectFailDialog(SearchEquipsNewActivity.this);
        bindSuccessDialog.setListener(new ConnectFailDialog.ConnectListener() {
            @Override
            public void continueConnect() {
                // continueConnect opens EquipHomeActivity; goHome returns to MyEquipNewActivity
                // with the same bindType; both finish this screen.
                Intent intent = new Intent(SearchEquipsNewActivity.this, EquipHomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void goHome() {
                MyEquipNewActivity.startMyEquipNewActivity(SearchEquipsNewActivity.this, bindType);
                finish();
            }
        });
        // Together with the key listener below, which consumes every key including back, the
        // dialog can close only through its two choices.
        bindSuccessDialog.setCanceledOnTouchOutside(false);
        bindSuccessDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        bindSuccessDialog.show();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void showLoadingDialog(int type) {

    }

    @Override
    public void refreshAvatar() {

    }

    private void connectDevice() {
        // The current user profile is read now and passed to the delayed connect.
        UserEntity info = UserProfileStore.getUser();
        showLoading("\u6b63\u5728\u8fde\u63a5\u8bbe\u5907,\u8bf7\u7a0d\u540e!", true);
        // The 500 ms delay is posted on a view, so the connect runs on the main thread; each case
        // first drops any existing connection for its slot.
        pullRefreshView.postDelayed(() -> {
            switch (bindType) {
                case 1:
                    BleServiceManager.get().disConnectBond();
                    BleServiceManager.get().connectBond(macAddress, info, connectListener);
                    break;

                case 2:
                    BleServiceManager.get().disConnectLKnee();
                    BleServiceManager.get().connectLKnee(macAddress, info, connectListener);
                    break;

                case 3:
                    BleServiceManager.get().disConnectRKnee();
                    BleServiceManager.get().connectRKnee(macAddress, info, connectListener);
                    break;
            }

        }, 500);


    }

    /**
     * 停止定时器
     */
    private void disposeTimer() {
        // Nothing happens when no timer is running, so callers may invoke this at any time.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * 绑定位置对应的设备类型名，用于网络请求
     */
    private String getDeviceTypeName() {
        if (bindType == 1) {
            return "armlet";
        } else if (bindType == 2) {
            return "kneecapleft";
        } else if (bindType == 3) {
            return "kneecapright";
        }
        // Bind types other than 1–3 produce an empty name for the server check.
        return "";
    }

    private void saveMacAddress() {
        // Values outside 1–3 store nothing.
        switch (bindType) {
            case 1://存储对应的mac地址
                UserProfileStore.setMacAddress(macAddress);
                break;

            case 2:
                UserProfileStore.setKneecapLeftMac(macAddress);
                break;

            case 3:
                UserProfileStore.setKneecapRightMac(macAddress);
                break;
        }

    }

    private void saveDeviceName() {
        switch (bindType) {
            case 1://存储对应的name
                // Each slot keeps its name under its own preference key.
                SpUtil.put("arm_name", deviceName);
                break;

            case 2:
                SpUtil.put("knee_left_name", deviceName);
                break;

            case 3:
                SpUtil.put("knee_right_name", deviceName);
                break;
        }
    }


    /**
     * 每2秒发送一次绑定指令
     */
    private void startSyncTimer() {
        disposeTimer();
        // Disposing first prevents two timers from running at once; the first emission comes after
        // 2 seconds, and bindLifecycle ties the subscription to this page's lifecycle.
        timerDisposable = Flowable.interval(2, TimeUnit.SECONDS)
                .compose(RxSchedulers.threadOnMain())
                .as(bindLifecycle())
                .subscribe(aLong -> bindDevice());
    }

    /**
     * 同步时间
     */
    private void syncTime() {
        // Maps the slot to its DeviceType: 2 LKeeStrap, 3 RKeeStrap, 1 BOND.
        switch (bindType) {
            case 2:
                BleServiceManager.get().syncTime(bleDataListener, DeviceType.LKeeStrap);
                break;

            case 3:
                BleServiceManager.get().syncTime(bleDataListener, DeviceType.RKeeStrap);
                break;

            case 1:
                BleServiceManager.get().syncTime(bleDataListener, DeviceType.BOND);
                break;
        }
    }

    /**
     * 同步用户信息
     */
    private void syncUserInfo() {
        switch (bindType) {
            case 2:
                BleServiceManager.get().syncUserInfo(bleDataListener, DeviceType.LKeeStrap);
                break;

            case 3:
                BleServiceManager.get().syncUserInfo(bleDataListener, DeviceType.RKeeStrap);
                break;

            case 1:
                BleServiceManager.get().syncUserInfo(bleDataListener, DeviceType.BOND);
                break;
        }
    }

    /**
     * 绑定设备
     */
    private void bindDevice() {
        switch (bindType) {
            case 2:
                // The current type is set before each bind command is sent.
                BleServiceManager.get().setCurrentType(DeviceType.LKeeStrap);
                BleServiceManager.get().bindLKnee(bleDataListener);
                break;

            case 3:
                BleServiceManager.get().setCurrentType(DeviceType.RKeeStrap);
                BleServiceManager.get().bindRKnee(bleDataListener);
                break;

            case 1:
                BleServiceManager.get().setCurrentType(DeviceType.BOND);
                BleServiceManager.get().bindBond(bleDataListener);
                break;

        }
    }


    /**
     * 设备断开连接回调处理
     */
    private void disconnectDevices(boolean isActive) { //设备断开连接
        // Each slot found disconnected publishes its own event (64, slot, isActive), so a single
        // disconnect can publish up to three events.
        if (!BleServiceManager.get().isBondConnected()) {//臂带未连接
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 1, isActive));
        }
        if (!BleServiceManager.get().isLKneeConnected()) {//左护膝未连接
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 2, isActive));
        }
        if (!BleServiceManager.get().isRKneeConnected()) {//右护膝未连接
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 3, isActive));
        }
    }

    private void showBindError(byte data) {
        // Codes 0, 1 and 2 each show a toast; any other code shows nothing.
        if (data == 0) {
            ToastUtil.showToast("\u7ed1\u5b9a\u9519\u8bef");
        } else if (data == 1) {
            ToastUtil.showToast("flash\u9519\u8bef");
        } else if (data == 2) {
            ToastUtil.showToast(" \u8fd0\u52a8\u6a21\u5f0f\u4e0d\u652f\u6301\u7ed1\u5b9a,\u8bf7\u5148\u624b\u52a8\u7ed3\u675f\u8bbe\u5907\u8fd0\u52a8\u6a21\u5f0f");
        }

    }


    /**
     * 扫描设备
     */
    private void startScan() {
        switch (bindType) {
            case 2:
                // Both knee sides use scanKnee; the two cases differ only in their log text.
                BleServiceManager.get().scanKnee(scanCallback);
                Log.e(logTag, "\u5de6\u819d\u5e26\u626b\u63cf ");
                break;

            case 3:
                BleServiceManager.get().scanKnee(scanCallback);
                Log.e(logTag, "\u53f3\u819d\u5e26\u626b\u63cf ");
                break;

            case 1:
                BleServiceManager.get().scanBond(scanCallback);
                Log.e(logTag, "\u81c2\u5e26\u626b\u63cf ");
                break;
            default:
                Log.e(logTag, "\u7f3a\u4e4f\u641c\u7d22\u7c7b\u578b");
                break;
        }

    }

    /**
     * 显示加载对话框
     */
    private void showLoading(String msg, boolean isCancelable) {
        // While finishing, any open loading dialog is closed instead of opening a new one.
        if (isFinishing()) {
            LoadingDialogUtils.closeLoadingDialog();
            return;
        }

        LoadingDialogUtils.showLoadingDialog(this, msg).setCancelable(isCancelable);
    }

}
