/*
 * Scans for Bluetooth LE devices whose name starts with "KK" or equals "DC8_DFU" (ignoring case),
 * and lists them. Tapping one connects to it and walks a five-step progress dialog: connect, init
 * on GATT connect, step-data sync, user-info setup, then a binding report and writing today's
 * totals back to the watch before opening MyEquipNewActivity. Control moves through broadcasts
 * handled by bleReceiver, Handler messages with codes 1 to 7, a 5-second ReconnectTimer fallback,
 * and presenter callbacks. The flags syncStarted and syncScheduled keep the connect-time sync
 * command and the queued setup messages from being issued more than once per attempt.
 */
package com.kk.user.presentation.equip.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.kk.database.model.StepRecord;
import com.kk.sport.model.UserInfo2;
import com.kk.sport.timer.ReconnectTimer;
import com.kk.sport.services.BleConstants;
import com.kk.sport.services.BleServiceManager;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.equip.callback.DeviceCheckListener;
import com.kk.user.equip.callback.TodayDataListener;
import com.kk.user.presentation.equip.presenter.EquipSyncPresenter;
import com.kk.user.profile.DeviceBindPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.adapter.BluetoothDeviceAdapter;
import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import app.database.RunDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen that both lists scan results and drives the connect-and-sync sequence; it receives
 * device-check results and binding-upload results as listener callbacks.
 */
public class SearchEquipsActivity extends BaseTitleActivity implements BluetoothDeviceAdapter.OnDeviceClickListener, DeviceCheckListener, AvatarUploadView {
    private ProgressBar progressBar = null;
    private TextView statusText = null;
    private KKPullToRefreshView pullToRefreshView;
    private BluetoothDeviceAdapter adapter;
    /**
     * Same list instance is handed to the adapter in findViews, so devices added in recordDevice
     * appear after notifyDataSetChanged; kept in discovery order and unique by address.
     */
    List<BluetoothDevice> devices;
    /**
     * Keyed by device address; the scan path always stores 0 here because handler case 7 calls
     * recordDevice with rssi 0.
     */
    Map<String, Integer> deviceRssiMap;
    private BluetoothAdapter bluetoothAdapter;
    private EquipSyncPresenter equipPresenter;

    private final DeviceBindPresenter bindPresenter = new DeviceBindPresenter(this);

    private RunDatabase syncDao;
    private BleServiceManager bleService = null;
    /**
     * Read from the launching intent; when true, initData closes any existing BLE connection right
     * after binding the service.
     */
    private boolean needShutPreConn = false;

    private void onSyncIdle() {
    }

    /**
     * 记录一个已扫描到的蓝牙设备
     */
    private void recordDevice(BluetoothDevice aDevice, int rssi) {
        // Linear search by address; a device seen again only overwrites its map entry and does not
        // grow the list or refresh the adapter.
        boolean exists = false;
        for (BluetoothDevice device : devices) {
            if (device.getAddress().equals(aDevice.getAddress())) {
                exists = true;
                break;
            }
        }
        deviceRssiMap.put(aDevice.getAddress(), rssi);
        if (!exists) {
            devices.add(aDevice);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the progress bar and "scanning" text while scanning, otherwise hides the bar and shows
     * the pull-to-refresh hint.
     */
    protected void setScanning(boolean scanning) {
        progressBar.setVisibility(scanning ? View.VISIBLE : View.INVISIBLE);
        statusText.setText(getString(scanning ? R.string.progress_scanning : R.string.pull_refresh_scan));
    }

    @Override
    protected void findViews() {
        super.findViews();
        progressBar = (ProgressBar) findViewById(R.id.progress_Scan);
        statusText = (TextView) findViewById(R.id.tv_text_status);
        pullToRefreshView = findViewById(R.id.pull_Devices);
        pullToRefreshView.setLayoutManager(new GridLayoutManager(this, 1));
        // Collections are created before the adapter is built because the adapter receives this
        // exact list.
        devices = new ArrayList<>();
        deviceRssiMap = new HashMap<>();

        adapter = new BluetoothDeviceAdapter(this, devices, pullToRefreshView);

        adapter.setListener(this);
        pullToRefreshView.setAdapter(adapter);
    }


    /**
     * Set on the first GATT-connected broadcast after a tap and cleared in onItemClick; it blocks
     * repeat sync commands and makes later disconnect broadcasts skip closing the service.
     */
    private boolean syncStarted = false;

    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while the activity is closing are ignored so no dialogs or
            // commands start.
            if (isFinishing()) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals("action_sync_step_data_start", intent.getAction())) {
                showLoading("正在同步数据(3/5)...");
                // The watch has begun sending data, so the 5-second no-response fallback is
                // cancelled.
                syncTimer.cancel();
            }
            // 同步数据完成
            if (TextUtils.equals("action_sync_step_data_finish", intent.getAction())) {
                // All stored sync records for the current user go to processSyncData; an empty or
                // null result moves straight on to startSyncFlow.
                ArrayList<StepRecord> allSyncData = syncDao.queryAllSyncData(UserProfileStore.getUserCode());
                processSyncData(allSyncData);
            }

            // the watch took the user: the binding is reported, its success continues in uploadSuccess
            if (TextUtils.equals(BleConstants.ACTION_CONFIG_USER_INFO_SUCCESS, action)) {
                bindPresenter.updateMacAddress("armlet", connectAddress, "1");
            }
            if (TextUtils.equals("action_check_m4_version", intent.getAction())) {
                // Stores the reported version string in preferences under the same key as the
                // action name.
                SpUtil.put("action_check_m4_version", intent.getStringExtra("action_check_m4_version"));
            }
            if (TextUtils.equals("action_check_dfu_version", intent.getAction())) {
                SpUtil.put("action_check_dfu_version", intent.getStringExtra("action_check_dfu_version"));
            }
            // 已经连接上手表了
            if (TextUtils.equals(action, "action_gatt_connected")) {
                showLoading("腕表正在初始化(2/5)...");
                // Only the first connected broadcast per attempt issues the sync command; later
                // ones just refresh the dialog text.
                if (syncStarted) {
                    return;
                }
                syncStarted = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The user code must parse as an int for the sync command; a missing
                        // service, empty code or lost connection silently skips the command and
                        // the timer.
                        if (bleService == null || TextUtils.isEmpty(UserProfileStore.getUserCode()) || !bleService.isConnected()) {
                            return;
                        }
                        int userId = Integer.valueOf(UserProfileStore.getUserCode());
                        boolean isSuss = bleService.syncStepDataProc(userId);
                        LogUtils.i(isSuss ? "同步数据命令下发成功" : "同步数据命令下发失败");
                        // Starting the timer after the command means startSyncFlow runs 5 s later
                        // unless a sync-start broadcast cancels it first.
                        syncTimer.start();

                    }
                });
            }
            // 断开连接
            if (TextUtils.equals(action, "action_gatt_disconnected")) {
                // Once sync has started, a disconnect is ignored; before that the service
                // connection is closed on the UI thread.
                if (syncStarted) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bleService != null) {
                            bleService.close();
                        }
                    }
                });
            }
        }
    };

    /**
     * Counts down 5000 ms with 1000 ms ticks; onFinish treats silence from the watch as "no data"
     * and continues with startSyncFlow.
     */
    ReconnectTimer syncTimer = new ReconnectTimer(5 * 1000, 1000) {
        @Override
        public void onFinish() {
            super.onFinish();
            LogUtils.i("腕表没有任何数据返回,开始下一步操作... ");
            startSyncFlow();
        }
    };
    /**
     * Guards startSyncFlow so the setup messages are queued only once; uploadFailed resets it so a
     * later attempt can queue them again.
     */
    boolean syncScheduled = false;

    private void startSyncFlow() {
        if (syncScheduled) {
            return;
        }
        // User info is sent at 500 ms, and both version checks at 1000 ms; the numbers are the
        // handler's message codes 3, 5 and 4.
        handler.sendEmptyMessageDelayed(3, 500); //下发用户资料
        handler.sendEmptyMessageDelayed(5, 1000); //检测DFU版本
        handler.sendEmptyMessageDelayed(4, 1000); //检测M4版本
        onSyncIdle();
        syncScheduled = true;
    }

    private void queryTodayData() {
        // The callback is set before the query so its result is received; success and failure both
        // end in goToMyEquip.
        equipPresenter.setQueryCallback(new TodayDataListener() {
            @Override
            public void queryFailed() {
                LogUtils.i("腕表今日数据接口获取失败");
                goToMyEquip();
            }

            @Override
            public void querySuccess(EquipTodayDataEntity entity) {
                LogUtils.i("腕表今日数据接口获取成功");
                if (entity != null && bleService != null) {
                    // Writes the server's steps, distance and calorie totals back to the watch; a
                    // null entity or service skips the write but still leaves the screen.
                    boolean isSuss = bleService.reWriteDataToEquip(entity.getSteps(), entity.getDistance(), entity.getCalorie());
                    LogUtils.i(isSuss ? "反写成功" : "反写失败");
                }
                goToMyEquip();
            }
        });
        equipPresenter.queryAndWriteToEquip();
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new EquipSyncPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_equip;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Right-hand help icon opening a web page in KKWebViewActivity, with padding given in
        // pixels.
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.mipmap.icon_title_help);
        iv.setPadding(16, 16, 16, 16);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchEquipsActivity.this, KKWebViewActivity.class);
                intent.putExtra("url", "http://www.sample-vendor.example/page/wanbiaoshuoming");
                intent.putExtra("tag", "equip_descrip");
                startActivity(intent);
            }
        });


        return new KKAppBar.TitleViewConfig(getString(R.string.scan_result))
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(iv);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void initData() {
        super.initData();
        // Read before the support check so it is set even when the method returns early.
        needShutPreConn = getIntent().getBooleanExtra("needShutPreConn", false);
        // On unsupported hardware bluetoothAdapter stays null, which makes onResume and onStop
        // skip all scanning.
        if (!CommonUtils.isSupportEquipBooth(getApplicationContext())) {
            return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // No Bluetooth adapter at all: show a toast and close the screen.
        if (bluetoothAdapter == null) {
            ToastUtil.showToast("不支持蓝牙");
            finish();
            return;
        }

        this.bleService = BleServiceManager.getInstance(SearchEquipsActivity.this);
        bleService.bindBleService();
        if (bleService != null && needShutPreConn) {
            bleService.close();
        }
        syncDao = new RunDatabase(getApplicationContext());
        // The presenter built in getPresenter is cast back here for the sync-specific calls.
        equipPresenter = (EquipSyncPresenter) mPresenter;
        IntentFilter filters = new IntentFilter();
        filters.addAction("action_gatt_connected");
        filters.addAction("action_gatt_disconnected");
        filters.addAction("action_check_m4_version");
        filters.addAction("action_check_dfu_version");
        filters.addAction("action_sync_step_data_finish");
        filters.addAction("action_sync_step_data_start");
        filters.addAction(BleConstants.ACTION_CONFIG_USER_INFO_SUCCESS);
        // Registered for the seven actions handled in bleReceiver and unregistered in onDestroy.
        DensityUtil.registerReceiver(this, bleReceiver, filters);
    }

    /**
     * 打开蓝牙回调
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 matches the enable-Bluetooth request in onResume; a denial closes the
        // screen, acceptance starts scanning.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                setScanning(true);
                bluetoothAdapter.startLeScan(scanCallback);
                ToastUtil.showToast("已打开蓝牙");
            } else {
                ToastUtil.showToast("打开蓝牙失败");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending handler messages and the timer are cleared so no setup step or startSyncFlow
        // fires after destruction.
        handler.removeCallbacksAndMessages(null);
        syncTimer.cancel();
        DensityUtil.unRegisterReceiver(this, bleReceiver);
    }

    @Override
    public void onFailed() {
        // A failed device check does not stop the flow; setup continues as it would after success.
        startSyncFlow();
    }

    @Override
    public void onItemClick(int position) {
        // With Bluetooth off the tap does nothing beyond the toast, leaving any scan running.
        if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
            ToastUtil.showToast("请先打开蓝牙后继续操作");
            return;
        }
        // Message 1 shows the 1/5 dialog; scanning is stopped before connecting.
        handler.sendEmptyMessage(1);
        setScanning(false);
        bluetoothAdapter.stopLeScan(scanCallback);
        // A rapid repeat tap still stops the scan and shows the dialog, but returns before
        // connecting again.
        if (DensityUtil.isFastClick()) {
            return;
        }
        // Kept for the binding report and for saving the MAC address in uploadSuccess; clearing
        // syncStarted lets the new connection issue its sync command.
        connectAddress = devices.get(position).getAddress();
        syncStarted = false;
        if (bleService != null) {
            // The previous connection is closed first, and connect is only called if the service
            // no longer reports a connection.
            bleService.close();
            if (!bleService.isConnected()) {
                bleService.connect(connectAddress);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bleService != null) {
            // The service is unbound while paused and bound again in onResume.
            bleService.unBindService();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onResume() {
        super.onResume();
        if (bleService != null) {
            bleService.bindBleService();
        }
        if (bluetoothAdapter == null) {
            return;
        }
        // When Bluetooth is off, the result arrives in onActivityResult with request code 6.
        if (!bluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 6);
        } else {
            setScanning(true);
            bluetoothAdapter.startLeScan(scanCallback);
        }

        // If a device is already connected, the screen closes; the scan started above is stopped
        // in onStop.
        if (bleService != null && bleService.isConnected()) {
            LogUtils.i("SearchEqipsActivity 已连接了设备------");
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onStop() {
        super.onStop();
        setScanning(false);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }


    @Override
    public void onSuccess() {
        // The stored equip record for the user is deleted before the setup messages are queued.
        syncDao.deleteEquipRecord(UserProfileStore.getUserCode());
        startSyncFlow();
    }

    @Override
    public void showLoadingDialog(int wh) {

    }


    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Only named devices pass: names starting with "KK" (case-sensitive) or equal to
            // "DC8_DFU" in any case; matches are posted to the handler as code 7 so the list is
            // changed on its thread.
            Message msg = handler.obtainMessage();
            boolean isKKDevice = !TextUtils.isEmpty(device.getName()) && device.getName().startsWith("KK");
            boolean isDfuDevice = !TextUtils.isEmpty(device.getName()) && device.getName().equalsIgnoreCase("DC8_DFU");
            if (isKKDevice || isDfuDevice) {
                msg.obj = device;
                msg.what = 7;
                msg.sendToTarget();
            }
        }
    };
    String connectAddress = "";
    /**
     * Message codes: 1 connecting dialog, 2 close dialog, 3 send user info, 4 M4 version check, 5
     * DFU version check, 7 add a scanned device.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showLoading("正在连接,请稍后(1/5)...");
                    break;
                case 2:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
                case 3:
                    showLoading("正在配置用户信息(4/5)...");
                    UserInfo2 user = new UserInfo2();
                    // Profile values are stored as strings and parsed here; an empty pulse becomes
                    // 0, while the others must be numeric.
                    user.setHeight(Integer.valueOf(UserProfileStore.getHeight()));
                    user.setWeight(Float.valueOf(UserProfileStore.getWeight()));
                    user.setAge(UserProfileStore.getAge());
                    user.setSex(Integer.valueOf(UserProfileStore.getSexValue()));
                    user.setPulse(TextUtils.isEmpty(UserProfileStore.getPulse()) ? 0 : Integer.valueOf(UserProfileStore.getPulse()));
                    user.setUser_id(Integer.valueOf(UserProfileStore.getUserCode()));

                    if (bleService == null) {
                        return;
                    }
                    boolean isSuss = bleService.setUserInfoToEquip(user);
                    LogUtils.i(isSuss ? "用户资料设置成功" : "用户资料设置失败");
                    // Drops any further queued code-3 messages so user info is sent only once per
                    // batch.
                    removeMessages(3);
                    break;
                case 4:
                    if (bleService == null) {
                        return;
                    }
                    // If the first check reports false, it is issued one more time and that result
                    // is not checked.
                    if (!bleService.checkM4version()) {
                        bleService.checkM4version();
                    }
                    break;
                case 5:
                    if (bleService == null) {
                        return;
                    }
                    if (!bleService.checkDFUVersion()) {
                        bleService.checkDFUVersion();
                    }
                    break;

                case 7:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    // Scan signal strength is not passed through, so 0 is recorded.
                    recordDevice(device, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void checkDeviceResult(DeviceCheckUpdateResult result) {
    }

    @Override
    public void chechDeviceBindResult(boolean isBind) {
    }

    @Override
    public void checkDeviceBindFail(String errorMsg) {
    }

    @Override
    public void uploadSuccess() {
        // The reported address becomes the user's saved MAC address, then today's data is fetched
        // for writing back to the watch.
        LogUtils.i("address : " + connectAddress + "上报成功");
        UserProfileStore.setMacAddress(connectAddress);
        showLoading("正在同步数据到腕表中(5/5)...");
        queryTodayData();
    }

    private void goToMyEquip() {
        // Message 2 closes the loading dialog before the next screen starts and this one finishes.
        handler.sendEmptyMessage(2);

        boolean firstConnect = (Boolean) SpUtil.get("first_connect", false);
        Intent intent = new Intent(SearchEquipsActivity.this, MyEquipNewActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void uploadFailed() {
        LogUtils.i("操作失败");
        // Connection and dialog are dropped, and syncScheduled is cleared so the setup messages
        // can be queued again on a later attempt.
        bleService.close();
        handler.sendEmptyMessage(2);
        syncScheduled = false;
    }

    private void processSyncData(final ArrayList<StepRecord> stepRecords) {
        // No records means nothing to process, so setup continues at once; otherwise the records
        // are serialized to JSON on a background thread.
        if (stepRecords == null || stepRecords.isEmpty()) {
            startSyncFlow();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stepRecordString = JSON.toJSONString(stepRecords);
                if (TextUtils.isEmpty(stepRecordString)) {
                    return;
                }
            }
        }).start();
    }

    private void showLoading(String loadingText) {
        // A closing activity must not show a new dialog, so any open one is dismissed instead;
        // shown dialogs can be cancelled by the user.
        if (isFinishing()) {
            LoadingDialogUtils.closeLoadingDialog();
        } else {
            com.kk.user.widget.LoadingDialog2 dialog = LoadingDialogUtils.showLoadingDialog(this, loadingText);
            dialog.setCancelable(true);
        }
    }
}
