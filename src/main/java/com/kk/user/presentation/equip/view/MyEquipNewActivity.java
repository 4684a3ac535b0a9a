/*
 * Shows one bound wearable and drives its Bluetooth work through BleServiceManager: connecting, a
 * handshake of user info, time, firmware version and battery, history sync with server upload,
 * firmware update through a DFU screen, and unbinding. The device is an armband, left knee strap
 * or right knee strap, chosen by the bind_type extra that initData reads into bindType, and almost
 * every later step switches on that value. Device replies arrive as raw byte frames in
 * handleDeviceData, whose first byte picks the next command, so the handshake is a chain of
 * command, reply, next command. Synced history becomes JSON held in pendingSyncData; it is
 * uploaded, resent on failure, saved to a per-device file and uploaded again on the next start.
 */
package com.kk.user.presentation.equip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.BleDeviceEntity;
import com.kk.ble_service.business.entity.BondHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.BondHistoryEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataEntity;
import com.kk.ble_service.business.entity.KneeHistoryEntity;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.BondHistoryListener;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.callback.ElectricListener;
import com.kk.ble_service.callback.KneeHistoryListener;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.ScanResultListener;
import com.kk.ble_service.command.DeviceType;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.dfu.DFUpdateActivity;
import com.kk.user.presentation.equip.presenter.BondIndexPresenter;
import com.kk.user.presentation.equip.presenter.EquipSyncPresenter;
import com.kk.user.equip.callback.BondIndexListener;
import com.kk.user.equip.callback.DeviceCheckListener;
import com.kk.user.profile.DeviceBindPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.model.ArmbandDataBean;
import com.kk.user.presentation.equip.model.BondIndexEntity;
import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;
import com.kk.user.presentation.equip.model.UploadBondHistoryEntity;
import com.kk.user.presentation.equip.model.UploadLKneeHistoryEntity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.RxSchedulers;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.UpdateCallback;
import com.kk.user.widget.UpdateDialog;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter, dialog and permission callback interfaces so that network results
 * (bond index, update check, upload, unbind) and permission results come straight back to this
 * screen; several of these callbacks are left empty.
 */
public class MyEquipNewActivity extends BaseTitleActivity implements View.OnClickListener, UpdateDialog.UpdateListener,
        UpdateCallback, DeviceCheckListener, BondIndexListener, BlePermissionHelper.BleCallback, AvatarUploadView {
    @BindView(R.id.tvSyncData)
    TextView tvSyncData;
    @BindView(R.id.tvUnbindDevice)
    TextView tvUnbindDevice;
    @BindView(R.id.tvShop)
    TextView tvShop;

    @BindView(R.id.rlShop)
    RelativeLayout rlShop;

    @BindView(R.id.tvElectricValue)
    TextView tvElectricValue;
    /**
     * Built anew in checkDeviceResult each time an update is offered, with this activity as its
     * click listener.
     */
    UpdateDialog updateDialog;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    /**
     * Created in getTitleViewConfig rather than bound from the layout.
     */
    private ImageView ivHelp;

    /**
     * Same object as mPresenter, cast in initData; it is null before then, so uploads and update
     * checks must not run earlier.
     */
    private EquipSyncPresenter equipPresenter;
    private DeviceBindPresenter macPresenter;//绑定设备的
    /**
     * Created with the field, so it exists before initData; results come back through
     * getIndexSuccess and getIndexFailed.
     */
    private BondIndexPresenter indexPresenter = new BondIndexPresenter(this);
    /**
     * Stays null until getIndexSuccess runs; dialPhone returns early while it is null.
     */
    private BondIndexEntity bondIndex;

    @BindView(R.id.ivDeviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivConnectState)
    ImageView ivConnectState;
    @BindView(R.id.tvMacAddress)
    TextView tvMacAddress;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * MAC of the device shown on this screen, filled by loadMacAddress and passed to every connect
     * call; it stays empty for an unknown bindType.
     */
    private String currentMac = "";
    private int bindType; //1 手环   2 左膝盖  3 右膝盖

    @BindView(R.id.layout_heart)
    FrameLayout layout_heart;
    @BindView(R.id.ivHeartbeat)
    ImageView ivHeartbeat;
    /**
     * Server key for the device type, set in loadBondIndex; unbindDevice and forceUnbind send the
     * same three strings.
     */
    private String bindKey;

    //外部库权限，用以回传
    private PermissionHelper permissionRequester;

    /**
     * Set true by syncUserInfo so that the time-sync reply goes on to the firmware query; nothing
     * in this class sets it back to false.
     */
    private boolean needFirmwareQuery = false;


    /**
     * Text version built by showFirmwareVersion and sent to the server update check.
     */
    private String firmwareVersion;

    /**
     * Shared by all three connect calls. On success it starts the handshake chain with
     * syncUserInfo; on failure it only toasts and closes the loading dialog opened in initData.
     */
    private ConnectStateListener connectCallback = new ConnectStateListener() {

        @Override
        public void OnConnectSuccess(boolean isSuccess) {
            Log.e(TAG, "OnConnectSuccess: " +  isSuccess);

            if (isSuccess) {

                showSyncState(true, "同步数据");

                syncUserInfo();
            } else {
                ToastUtil.showToast("设备连接失败");
                LoadingDialogUtils.closeLoadingDialog();

            }

        }

        // After a disconnect it sends state events and relabels the sync button as offline;
        // tapping it then reaches connectDevice through onClick.
        @Override
        public void OnDisConnect(boolean isActive) {
            Log.e(TAG, "蓝牙已断开: " + isActive);
            dispatchConnectEvent(isActive);
            System.err.println("蓝牙连接已断开OnDisConnect:" + isActive);

            tvSyncData.setText("设备离线,点击连接");
        }
    };

    /**
     * Every command here that expects a raw reply (user info, time, firmware version, OTA) uses
     * this one listener, so handleDeviceData must tell replies apart by their first byte.
     */
    private RawDataListener dataCallback = new RawDataListener() {//同步时间、同步个人信息、获取系统信息
        @Override
        public void OnDataReceive(byte[] bytes) {
            handleDeviceData(bytes);
        }
    };


    /**
     * The scan ends the wait begun when the device entered OTA mode, so the loading dialog closes
     * before the result is checked.
     */
    private ScanResultListener scanCallback = new ScanResultListener() {//扫描ota设备
        @Override
        public void OnScanResult(List<BleDeviceEntity> list) {
            LoadingDialogUtils.closeLoadingDialog();

            handleScanResult(list);

        }
    };

    /**
     * Last step of the handshake: the value is shown as a percentage, e.g. 85 gives "85%", and the
     * loading dialog closes.
     */
    private ElectricListener electricCallback = new ElectricListener() {//获取电池电量
        @Override
        public void OnReceiveElectric(int electric) {
            tvElectricValue.setText(electric+"%");
            Log.e("wl", "OnReceiveElectric: " + electric);
            LoadingDialogUtils.closeLoadingDialog();

        }
    };

    /**
     * Merges all armband records into one upload. Summary fields (start time, duration, sport
     * type, steps, calories, distance) come from the first record only, while the detail lists of
     * every record are joined in order; two records with 3 and 4 details give one record with the
     * first record's totals and 7 details.
     */
    private BondHistoryListener bondHistoryCallback = new BondHistoryListener() {//同步历史数据

        @Override
        public void onReceiveData(BondHistoryEntity bondHistoryEntity) {
            showSyncState(true, "同步数据");

            // Re-enables the button that the sync click disabled, whether or not any data came
            // back.
            tvSyncData.setClickable(true);
            if (bondHistoryEntity != null && bondHistoryEntity.datas != null && !bondHistoryEntity.datas.isEmpty()) {
                System.err.println("同步历史数据成功!!!");

                UploadBondHistoryEntity uploadEntity = new UploadBondHistoryEntity();
                ArmbandDataBean record = new ArmbandDataBean();
                // Type 0 marks the armband payload; the knee callback sets 1 or 2.
                uploadEntity.setType(0);
                record.setStartTime(bondHistoryEntity.datas.get(0).startTime);
                record.setDuration(bondHistoryEntity.datas.get(0).duration);
                // The sport type is cast to int and then turned into its decimal text, since the
                // record stores it as a string.
                record.setSportType((int) bondHistoryEntity.datas.get(0).sportType + "");
                record.setSteps(bondHistoryEntity.datas.get(0).steps);
                record.setCal(bondHistoryEntity.datas.get(0).cal);
                record.setDistance(bondHistoryEntity.datas.get(0).distance);

                List<BondHistoryDataDetailEntity> datasBeanList = new ArrayList<>();
                for (int i = 0; i < bondHistoryEntity.datas.size(); i++) {
                    datasBeanList.addAll(bondHistoryEntity.datas.get(i).details);
                }
                record.setDetails(datasBeanList);

                uploadEntity.setRecord(record);


                try {
                    String json = com.alibaba.fastjson.JSON.toJSONString(uploadEntity);

                    System.err.println(json);
                    Log.e(TAG, "onReceiveData: " + json);
                    // Stored before the upload so onFailed can resend the same JSON or save it for
                    // the next start.
                    pendingSyncData = json;
                    uploadSyncData(json, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                System.err.println("没有历史数据......");
                // An empty or missing history only toasts; pendingSyncData keeps its earlier
                // value.
                ToastUtil.showToast("暂无可同步数据");
            }
        }
    };


    /**
     * Shared by the left and right knee syncs; the side is taken from bindType, not from the data.
     */
    private KneeHistoryListener kneeHistoryCallback = new KneeHistoryListener() {
        /**
         * 上传历史数据对象
         */
        @Override
        public void onReceiveData(KneeHistoryEntity kneeHistoryEntity) {

            tvSyncData.setClickable(true);
            showSyncState(true, "同步数据");

            if (kneeHistoryEntity != null && kneeHistoryEntity.datas != null && !kneeHistoryEntity.datas.isEmpty()) {
                System.err.println("同步历史数据成功!!!");

                UploadLKneeHistoryEntity uploadEntity = new UploadLKneeHistoryEntity();



                // bindType 2 maps to type 1 and 3 to type 2; any other value leaves the type
                // unset.
                switch (bindType) {
                    case 2:
                        uploadEntity.setType(1);
                        break;
                    case 3:
                        uploadEntity.setType(2);
                        break;
                }

                KneeHistoryDataEntity record = new KneeHistoryDataEntity();

                record.startTime = kneeHistoryEntity.datas.get(0).startTime;
                record.duration = kneeHistoryEntity.datas.get(0).duration;
                record.sportType = kneeHistoryEntity.datas.get(0).sportType;
                record.steps = kneeHistoryEntity.datas.get(0).steps;
                record.cal = kneeHistoryEntity.datas.get(0).cal;
                record.distance = kneeHistoryEntity.datas.get(0).distance;

                List<KneeHistoryDataDetailEntity> datasBeanList = new ArrayList<>();
                // Same merge as the armband: totals from the first record, details from every
                // record in order.
                for (int i = 0; i <= kneeHistoryEntity.datas.size() - 1; i++) {

                    datasBeanList.addAll(kneeHistoryEntity.datas.get(i).details);
                }
                record.details = datasBeanList;


                uploadEntity.setRecord(record);


                try {
                    String json = com.alibaba.fastjson.JSON.toJSONString(uploadEntity);
                    //暂存数据，用于网络失败重传

                    System.err.println(json);
                    Log.e(TAG, "onReceiveData: " + json);
                    pendingSyncData = json;
                    // The upload type is 2 for both knees; the side travels inside the JSON type
                    // field set above.
                    uploadSyncData(json, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                System.err.println("没有历史数据......");
                ToastUtil.showToast("暂无可同步数据");
            }
        }
    };


    /**
     * bindType should be 1, 2 or 3; with any other value the device switches in this screen do
     * nothing and isDeviceConnected returns false.
     */
    public static void startMyEquipNewActivity(Activity fromActivity, int bindType) {
        Intent intent = new Intent(fromActivity, MyEquipNewActivity.class);
        intent.putExtra("bind_type", bindType);
        fromActivity.startActivity(intent);
    }


    /**
     * 初始化方法
     *
     */
    @Override
    protected void initData() {
        super.initData();

        // A missing extra reads as 0, which matches none of the device types.
        bindType = getIntent().getIntExtra("bind_type", 0);
        // The heart-rate entry is only offered for the armband.
        if (bindType != 1) {
            layout_heart.setVisibility(View.GONE);
        } else {
            layout_heart.setVisibility(View.VISIBLE);

        }
        // Order matters: currentMac must be loaded before the permission callback can call
        // connectDevice, and the presenter must be assigned before loadSavedSyncData uploads.
        loadMacAddress();//加载本地存储的mac地址
        showDeviceInfo();//刷新本地数据

        EquipSyncPresenter presenter = (EquipSyncPresenter) mPresenter;
        equipPresenter = presenter;//网络请求执行类
        macPresenter = new DeviceBindPresenter(this);//绑定设备类：获取绑定设备数量、绑定设备、解绑设备
        permissionRequester = new PermissionHelper(this);

        // Resends any JSON a previous visit failed to upload.
        loadSavedSyncData();

        // When the device is already connected, the user info and time steps are skipped and the
        // chain starts at the firmware query: version, then update check, then battery.
        if (isDeviceConnected()) {

            requestFirmwareVersion();//获取固件版本
            showSyncState(true, "同步数据");
            Log.e("wl", "initData: getFirmWareVersion");

        } else {
            // When it is not connected, the cancelable loading dialog stays up until the connect
            // callback or a permission refusal closes it; grantedAll starts the connection once
            // Bluetooth permissions are granted.
            showLoading("正在连接设备,请稍后!", true);
            showSyncState(false, "未连接设备");


            permissionHelper = new BlePermissionHelper(this, this);
            permissionHelper.requestPermissions();//请求蓝牙相关权限

        }
        // Runs in both branches, so the server texts load whether or not the device connects.
        loadBondIndex();
    }

    //获取设备首页信息*********************
    @Override
    public void getIndexFailed() { }
    @Override
    public void getIndexSuccess(BondIndexEntity data) {
        // Server values replace the defaults from showDeviceInfo only when they are non-empty; a
        // null result changes nothing on screen.
        bondIndex = data;
        if (bondIndex != null) {//获取设备首页信息成功，赋值
            if (!TextUtils.isEmpty(bondIndex.getIndex_title()))
                tvTitle.setText(bondIndex.getIndex_title());
            if (!TextUtils.isEmpty(bondIndex.getDevice_name()))
                tvDeviceName.setText(bondIndex.getDevice_name());
            if (!TextUtils.isEmpty(bondIndex.getPhone_num()))
                tvPhone.setText(bondIndex.getPhone_num());
        }
    }

//********************************************************************************** 初始化
    @Override
    protected PageLifecycle getPresenter() {
        // The base class keeps this as mPresenter, which initData casts back to
        // EquipSyncPresenter.
        return new EquipSyncPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_equip_new;
    }

    /**
     * 右上角帮助说明按钮
     */
    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // The help icon opens one web manual page for the armband and another for both knee
        // straps.
        ivHelp = new ImageView(this);
        ivHelp.setImageResource(R.drawable.ic_right_help);
        ivHelp.setOnClickListener((v) -> {
            if (bindType == 1)
                KKWebViewActivity.startWebViewActivity(this, "https://help.device-site.example/device/reports/bd_manual.html", "");
            else
                KKWebViewActivity.startWebViewActivity(this, "https://help.device-site.example/device/reports/manual.html", "");
        });
        return new KKAppBar.TitleViewConfig("我的设备")
                .setLeftOnClickListener(mBackOnClickListener)
                .setRightObject(new View[]{ivHelp});
    }
    @Override
    protected void findViews() {
        // Sends every clickable area to onClick; tvEmotionRecord is looked up by id because it has
        // no bound field.
        super.findViews();
        CommonUtils.clickView(rlShop, this);
        CommonUtils.clickView(tvSyncData, this);
        CommonUtils.clickView(rlPhone, this);
        CommonUtils.clickView(tvUnbindDevice, this);
        CommonUtils.clickView(layout_heart, this);
        CommonUtils.clickView(findViewById(R.id.tvEmotionRecord), this);
    }

    /**
     * Picks the stored MAC for this device type; an unknown bindType leaves currentMac empty.
     */
    private void loadMacAddress() {
        switch (bindType) {
            case 1:
                currentMac = UserProfileStore.getMacAddress();
                break;
            case 2:
                currentMac = UserProfileStore.getKneecapLeft();
                break;
            case 3:
                currentMac = UserProfileStore.getKneecapRight();
                break;
        }
    }
    /**
     * 加载设备首页信息
     */
    private void loadBondIndex() {
        // For an unknown bindType bindKey stays null and is still passed to the presenter.
        switch (bindType) {
            case 1:
                bindKey = "armlet";
                break;
            case 2:
                bindKey = "kneecapleft";
                break;
            case 3:
                bindKey = "kneecapright";
                break;
        }
        indexPresenter.getBondIndex(bindKey);
    }
//********************************************************************************** 初始化

    //显示本地数据到页面上*********************************
    /**
     * 更新页面显示
     */
    private void showDeviceInfo() {
        // Fills the page from local storage before the server index arrives; the knee cases share
        // one title and icon and differ only in their stored name and MAC.
        switch (bindType) {
            case 1:
                tvTitle.setText("星跃智能运动臂带");
                ivDeviceIcon.setBackgroundResource(R.drawable.bg_default_bond);//图片

                tvDeviceName.setText((String) SpUtil.get("arm_name", ""));
                tvMacAddress.setText(UserProfileStore.getMacAddress());

                break;

            case 2:
                tvTitle.setText("星跃智能运动膝带");
                ivDeviceIcon.setBackgroundResource(R.drawable.bg_default_knee);//图片


                tvDeviceName.setText((String) SpUtil.get("knee_left_name", ""));
                tvMacAddress.setText(UserProfileStore.getKneecapLeft());


                break;

            case 3:
                tvTitle.setText("星跃智能运动膝带");
                ivDeviceIcon.setBackgroundResource(R.drawable.bg_default_knee);//图片

                tvDeviceName.setText((String) SpUtil.get("knee_right_name", ""));
                tvMacAddress.setText(UserProfileStore.getKneecapRight());

                break;
        }
    }
//********************************************************************************** 显示本地数据到页面上

    //点击事件
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.rlPhone:
                call();
                break;

            case R.id.rlShop:
                intent = new Intent(this, KKStoreActivity.class);
                intent.putExtra("intent_tag", 1);
                startActivity(intent);

                break;

            case R.id.tvEmotionRecord:
                startActivity(new Intent(this, EquipmentEmotionRecordActivity.class));
                break;

            case R.id.tvUnbindDevice: //解绑

                showUnbindConfirm();
                break;
            case R.id.tvSyncData://同步数据
                // Syncing only starts while connected: the button is disabled, and the history
                // callbacks, an error reply (ID 48) and the two-second timer each enable it again.
                // While not connected the tap starts a connection instead.
                if (isDeviceConnected()) {
                    syncHistory();
                    showSyncState(true, "同步数据中");//图片显示 文字

                    tvSyncData.setClickable(false);
                    startSyncTimeoutTimer();
                } else {
                    ToastUtil.showToast("设备连接中,请稍后!");

                    connectDevice();
                }
                break;

            case R.id.layout_heart:
                startActivity(new Intent(this, CheckHeartRateActivity.class));
                break;


        }
    }

    //每2秒恢复一次同步按钮可点击
    private void startSyncTimeoutTimer() {
        // Ticks every 2 seconds for at most 300 ticks (about 10 minutes) on the main thread, bound
        // to the page lifecycle; each tick makes the sync button clickable, so a sync whose reply
        // never comes keeps it disabled for about 2 seconds.
        Flowable.interval(2, TimeUnit.SECONDS).take(300).compose(RxSchedulers.threadOnMain()).as(bindLifecycle()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tvSyncData.setClickable(true);
            }
        });
    }

    //解绑确认弹窗
    private void showUnbindConfirm() {

        // The dialog cannot be dismissed by tapping outside; the unbind runs from the
        // negative-click callback, and the positive callback does nothing beyond the superclass
        // handler.
        DialogFragment dialogFragment = new ConfirmDialog("提示", "您确定要解除与此设备的绑定吗？", "取消", "解除绑定", false, new DialogClickListener() {


            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
                unbindDevice();
            }

            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                super.onPostiveClick(dialog, which);
            }
        });


        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "exitTip");
    }
    /**
     * 解绑设备
     */
    private void unbindDevice() {

        // Each branch needs a stored user code and a live connection to that device; otherwise the
        // user is offered a forced unbind. The request sent is the same as in forceUnbind: the
        // device key, its stored MAC and the flag "2".
        if (bindType == 1) {//手环
            if (TextUtils.isEmpty(UserProfileStore.getUserCode()) || !BleServiceManager.get().isBondConnected()) {
                showUnbindTip();
                return;
            }
            String code = UserProfileStore.getUserCode();
            int id = Integer.valueOf(code);
            macPresenter.updateMacAddress("armlet", UserProfileStore.getMacAddress(), "2");
        } else if (bindType == 2) {//左膝
            if (TextUtils.isEmpty(UserProfileStore.getUserCode()) || !BleServiceManager.get().isLKneeConnected()) {
                showUnbindTip();
                return;
            }
            String code = UserProfileStore.getUserCode();
            int id = Integer.valueOf(code);
            macPresenter.updateMacAddress("kneecapleft", UserProfileStore.getKneecapLeft(), "2");
        } else if (bindType == 3) {//右膝
            if (TextUtils.isEmpty(UserProfileStore.getUserCode()) || !BleServiceManager.get().isRKneeConnected()) {
                showUnbindTip();
                return;
            }
            String code = UserProfileStore.getUserCode();
            int id = Integer.valueOf(code);
            macPresenter.updateMacAddress("kneecapright", UserProfileStore.getKneecapRight(), "2");

        }


    }

    /**
     * 设备未连接时的强制解绑提示
     *
     */
    private void showUnbindTip() {

        // Forced unbinding also runs from the negative-click callback; unlike the first dialog
        // this one keeps the default cancelable setting.
        DialogFragment dialogFragment = new ConfirmDialog("温馨提示", "腕表未连接，是否强制解除绑定！", "暂不解绑", "强制解绑", false, new DialogClickListener() {

            @Override
            public void onNagetiveClick(DialogInterface dialog, int which) {
                super.onNagetiveClick(dialog, which);
                forceUnbind();
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "exitTip");

    }
    /**
     * 强制解绑
     */
    private void forceUnbind() {

        // Sends the unbind request without checking the connection or the user code.
        if (bindType == 1) {//手环
            macPresenter.updateMacAddress("armlet", UserProfileStore.getMacAddress(), "2");
        } else if (bindType == 2) {//左膝
            macPresenter.updateMacAddress("kneecapleft", UserProfileStore.getKneecapLeft(), "2");
        } else if (bindType == 3) {//右膝
            macPresenter.updateMacAddress("kneecapright", UserProfileStore.getKneecapRight(), "2");
        }


    }

    /**
     * 拨打电话
     */
    private void call() {
        // The dialog texts come from string resources; only the positive button goes on to the
        // phone permission request.
        DialogFragment dialogFragment = new ConfirmDialog(getString(2131821362), getString(2131821366),
                getString(android.R.string.ok), getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                requestCallPermission();
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "Dialog");

    }

    private void requestCallPermission() {
        // A denied permission does nothing further.
        permissionRequester.requestPhone().launcher(new PermissionCallback() {


            @Override
            public void launch(boolean granted) {
                if (granted) {
                    dialPhone();
                }
            }
        });
    }

    private void dialPhone() {


        // The number comes from the server index, so nothing can be dialed before getIndexSuccess
        // has run.
        if (bondIndex == null) {
            return;
        }
        // The number is passed through StringUtils.filterUnNumber, and a call is placed only when
        // the result is non-empty.
        String phone = StringUtils.filterUnNumber(bondIndex.getPhone_num().toString());

        //联系我们
        if (!TextUtils.isEmpty(phone)) {
            DensityUtil.callPhone(this, phone);
        }
    }
    /**
     * 数据同步操作
     */
    private void syncHistory() {
        // Both knees report to kneeHistoryCallback, which tells them apart by bindType.
        switch (bindType) {
            case 1:
                BleServiceManager.get().syncHistory(bondHistoryCallback);
                break;
            case 2:
                BleServiceManager.get().syncLKneeHistory(kneeHistoryCallback);
                break;
            case 3:
                BleServiceManager.get().syncRKneeHistory(kneeHistoryCallback);
                break;
        }

    }
    /**
     * 同步个人信息操作
     */
    private void syncUserInfo() {

        // First step of the handshake; the device's reply with ID 5 makes handleDeviceData call
        // syncTime.
        switch (bindType) {
            case 1:
                BleServiceManager.get().syncUserInfo(dataCallback, DeviceType.BOND);
                break;
            case 2:
                BleServiceManager.get().syncUserInfo(dataCallback, DeviceType.LKeeStrap);
                break;
            case 3:
                BleServiceManager.get().syncUserInfo(dataCallback, DeviceType.RKeeStrap);
                break;
        }
        needFirmwareQuery = true;
    }


    /**
     * 同步时间操作
     */
    private void syncTime() {

        // The device answers with ID 7, which leads on to the firmware query when
        // needFirmwareQuery is set.
        switch (bindType) {
            case 1:
                BleServiceManager.get().syncTime(dataCallback, DeviceType.BOND);
                break;
            case 2:
                BleServiceManager.get().syncTime(dataCallback, DeviceType.LKeeStrap);
                break;
            case 3:
                BleServiceManager.get().syncTime(dataCallback, DeviceType.RKeeStrap);
                break;
        }

    }

    /**
     * 获取固件版本操作
     */
    private void requestFirmwareVersion() {

        // The device answers with ID 23, which carries the version bytes.
        switch (bindType) {
            case 1:
                BleServiceManager.get().getFirmWareVersion(dataCallback, DeviceType.BOND);
                break;
            case 2:
                BleServiceManager.get().getFirmWareVersion(dataCallback, DeviceType.LKeeStrap);
                break;
            case 3:
                BleServiceManager.get().getFirmWareVersion(dataCallback, DeviceType.RKeeStrap);
                break;
        }

    }
    /**
     * 平台解绑成功后，断开设备并清除本地mac地址
     */
    @Override
    public void uploadSuccess() {


        // After the server confirms the unbind: three stored flags are removed, only this device
        // type is disconnected, its MAC in UserProfileStore is blanked and the screen closes.
        ToastUtil.showToast("解绑成功");


        SpUtil.remove("action_check_dfu_version");
        SpUtil.remove("action_check_m4_version");
        SpUtil.remove("first_connect");

        switch (bindType) {
            case 1:
                BleServiceManager.get().disConnectBond();
                UserProfileStore.setMacAddress("");

                break;
            case 2:
                BleServiceManager.get().disConnectLKnee();
                UserProfileStore.setKneecapLeftMac("");


                break;
            case 3:
                BleServiceManager.get().disConnectRKnee();
                UserProfileStore.setKneecapRightMac("");

                break;
        }


        finish();

    }


//    平台网络校验操作*************************************
    @Override
    public void chechDeviceBindResult(boolean isSucc) { }
    @Override
    public void checkDeviceBindFail(String str) { }
//   平台网络校验操作*********************************************************


    /**
     * 判断设备是否为连接状态
     * @return
     */
    private boolean isDeviceConnected() {
        // Asks the BLE service about the one device this screen shows; an unknown type counts as
        // not connected.
        switch (bindType) {
            case 1:
                return BleServiceManager.get().isBondConnected();
            case 2:
                return BleServiceManager.get().isLKneeConnected();
            case 3:
                return BleServiceManager.get().isRKneeConnected();
            default:
                return false;
        }
    }


    /**
     * Created only in initData's not-connected branch; onActivityResult cases 1 and 2 use it.
     */
    private BlePermissionHelper permissionHelper;

    /**
     * 设备权限校验与连接回调
     */
    @Override
    public void grantedAll() {
        // The connect outcome arrives in connectCallback.
        connectDevice();//连接设备

    }
    @Override
    public void refusePermission() {
        // Closes the loading dialog opened in initData, since no connection will be attempted.
        LoadingDialogUtils.closeLoadingDialog();

        ToastUtil.showToast("相关权限被拒绝，无法启动蓝牙功能!");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1 is the Bluetooth enable result, 2 asks for permissions again, 3 closes
        // the screen on RESULT_OK, and 4 is the DFU result started by handleScanResult.
        switch (requestCode) {
            case 1://蓝牙权限
                if (resultCode == RESULT_OK) {
                    permissionHelper.OnBleEnable();
                }
                break;
            case 2:
                // Asks again whatever the result code is.
                permissionHelper.requestPermissions();

                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 4://DFU固件更新结果
                // On success it waits 1000 ms, posted through tvTitle so it runs on the main
                // thread, then reconnects; the reconnect repeats the whole handshake and so reads
                // the firmware version again.
                if (data.getBooleanExtra("update_state", false)) {
                    ToastUtil.showToast("固件更新成功,正在重新连接!");
                    tvTitle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectDevice();
                        }
                    }, 1000);

                } else {
                    ToastUtil.showToast("固件更新失败!");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 连接操作核心
     */
    private void connectDevice() {
        // Uses currentMac from loadMacAddress together with the stored user; the result arrives in
        // connectCallback.
        UserEntity user = UserProfileStore.getUser();
        switch (bindType) {
            case 1:
                BleServiceManager.get().connectBond(currentMac, user, connectCallback);//手环
                break;
            case 2:
                BleServiceManager.get().connectLKnee(currentMac, user, connectCallback);//左膝
                break;
            case 3:
                BleServiceManager.get().connectRKnee(currentMac, user, connectCallback);//右膝
                break;
        }
    }

    @Override
    public void onSuccess() {
        // After a successful upload the device's retry file is overwritten with an empty string,
        // so loadSavedSyncData skips it next time.
        Log.e(TAG, "onSuccess: ");
        ToastUtil.showToast("同步数据成功");
        switch (bindType) {
            case 1:
                CommonUtils.saveFile(this, "", bondSyncFile);
                break;
            case 2:
                CommonUtils.saveFile(this, "", lKneeSyncFile);
                break;
            case 3:
                CommonUtils.saveFile(this, "", rKneeSyncFile);
                break;
        }
    }

    /**
     * Starts at 3 and only ever decreases in this class. Failures one to three resend while the
     * count goes 2, 1, 0, and the fourth failure saves the JSON to file.
     */
    private int retryCount = 3;

    @Override
    public void onFailed() {
        Log.e("wl", "onFailed: " + retryCount);

        if (retryCount > 0) {
            retryCount--;
            // Armband uploads use type 1 and both knees type 2, the same as the first upload.
            uploadSyncData(pendingSyncData, bindType == 1 ? 1 : 2);
        } else {
            Toast.makeText(MyEquipNewActivity.this, "同步数据失败", Toast.LENGTH_LONG).show();
            switch (bindType) {
                case 1:
                    Log.e("wl", "onFailed1111: " + pendingSyncData);

                    // The unsent JSON goes to this device's file, where loadSavedSyncData finds it
                    // on the next start.
                    CommonUtils.saveFile(this, pendingSyncData, bondSyncFile);
                    break;
                case 2:
                    Log.e("wl", "onFailed222: " + pendingSyncData);

                    CommonUtils.saveFile(this, pendingSyncData, lKneeSyncFile);
                    break;
                case 3:
                    Log.e("wl", "onFailed1333: " + pendingSyncData);

                    CommonUtils.saveFile(this, pendingSyncData, rKneeSyncFile);
                    break;
            }
        }

    }

    /**
     * Latest JSON sent to the server, from a fresh sync or from a saved file; onFailed resends or
     * saves exactly this text.
     */
    private String pendingSyncData;

    /**
     * When the device's file holds text left by a failed upload, that text becomes pendingSyncData
     * and is uploaded again, so the retry and save rules apply to it too. The right knee also uses
     * upload type 2.
     */
    private void loadSavedSyncData() {
        switch (bindType) {
            case 1:
                if (!TextUtils.isEmpty(CommonUtils.loadFile(this, bondSyncFile))) {
                    pendingSyncData = CommonUtils.loadFile(this, bondSyncFile);
                    uploadSyncData(CommonUtils.loadFile(this, bondSyncFile), 1);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(CommonUtils.loadFile(this, lKneeSyncFile))) {
                    pendingSyncData = CommonUtils.loadFile(this, lKneeSyncFile);

                    uploadSyncData(CommonUtils.loadFile(this, lKneeSyncFile), 2);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(CommonUtils.loadFile(this, rKneeSyncFile))) {
                    pendingSyncData = CommonUtils.loadFile(this, rKneeSyncFile);

                    uploadSyncData(CommonUtils.loadFile(this, rKneeSyncFile), 2);
                }
                break;
        }
    }

    /**
     * One file per device type, so a failed upload for one device never overwrites another
     * device's pending data.
     */
    private String bondSyncFile = "sync_data.txt";
    private String lKneeSyncFile = "sync_lknee_data.txt";
    private String rKneeSyncFile = "sync_rknee_data.txt";

    /**
     * Sends one event for each device type that is not connected at this moment, with type number
     * 1, 2 or 3 and the isActive flag, so a single disconnect can send up to three events.
     */
    private void dispatchConnectEvent(boolean isActive) {

        if (!BleServiceManager.get().isBondConnected())
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 1, isActive));
        if (!BleServiceManager.get().isLKneeConnected())
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 2, isActive));
        if (!BleServiceManager.get().isRKneeConnected())
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 3, isActive));

    }

    /**
     * 设备连接时的动态状态
     *
     * @param isConnected
     * @param state
     */
    private void showSyncState(boolean isConnected, String state) {
        // The icon shows the connected state and the text shows the given step or hint.
        ivConnectState.setBackgroundResource(isConnected ? R.drawable.ic_electric_connected : R.drawable.ic_electric_unconnected);
        tvSyncData.setText(state);//设备连接状态
    }

    /**
     * The first byte selects the reply type. The second byte means different things per reply: an
     * error code for ID 48 and the major version for ID 23. Frames are read without a length
     * check, so a reply must hold at least two bytes, and three for ID 23.
     */
    private void handleDeviceData(byte[] data) {

        byte ID = data[0];
        byte firmWareId = data[1];
        Log.e("wl", "同步" + (int) ID);

        switch (ID) {
            // The time reply moves on to the firmware query only once syncUserInfo has run during
            // this visit.
            case 7://同步时间
                if (needFirmwareQuery) {
                    requestFirmwareVersion();
                }
                Log.e("wl", "11111同步时间成功");

                break;

            // An error reply closes the loading dialog, passes the code to CommonUtils.handleError
            // and resets the sync button, so a failed sync does not stay locked.
            case 48://错误
                LoadingDialogUtils.closeLoadingDialog();

                CommonUtils.handleError(firmWareId);
                tvSyncData.setClickable(true);
                tvSyncData.setText("同步数据");
                break;

            // The user-info reply moves the handshake on to time sync.
            case 5://同步个人信息
                Log.e("wl", "11111同步信息成功");
                //同步时间
                syncTime();

                break;

            // Sent by the device after startOta; it now shows up as a separate DFU device, so a
            // scan is needed to find it.
            case 15://进入OTA模式
                //扫描OTA设备
                Log.e(TAG, "FLAG_OTA: ");
                ToastUtil.showToast("更新准备中!");
                scanOtaDevice();

                break;

            case 23://获取固件版本
                Log.e("wl", "11111获取版本号成功");

                for (int i = 0; i < data.length; i++) {
                    Log.e("wl", "OnDataReceive: " + data[i]);
                }
                // The version must be parsed first because checkDeviceUpdate reads
                // firmwareVersion.
                showFirmwareVersion(data);//解析获取版本号
                // The battery query follows at once, without waiting for the server's update
                // answer.
                checkDeviceUpdate(firmwareVersion);//检查固件更新
                //同步电量操作准备开始

                switch (bindType) {
                    case 1:
                        BleServiceManager.get().syncElectric(electricCallback, DeviceType.BOND);
                        break;
                    case 2:
                        BleServiceManager.get().syncElectric(electricCallback, DeviceType.LKeeStrap);
                        break;
                    case 3:
                        BleServiceManager.get().syncElectric(electricCallback, DeviceType.RKeeStrap);
                        break;
                }

                break;
        }
    }

    /**
     * 获取版本号并显示
     * @param data
     */
    private void showFirmwareVersion(byte[] data) {
        // Minor versions below 10 get a leading zero: bytes 1 and 5 give "1.05", bytes 2 and 12
        // give "2.12". The masks read each byte as 0 to 255.
        if ((data[2] & 0xFF) < 10) {
            firmwareVersion = (data[1] & 0xFF) + ".0" + (data[2] & 0xFF);
        } else {
            firmwareVersion = (data[1] & 0xFF) + "." + (data[2] & 0xFF);
        }
        tvVersion.setText(firmwareVersion);//设备版本号
    }

    /**
     * Both knees use the same knee DFU scan; the result goes to scanCallback.
     */
    private void scanOtaDevice() {

        switch (bindType) {

            case 1:
                BleServiceManager.get().scanDFU(scanCallback);
                break;
            case 2:
                BleServiceManager.get().scanKneeDFU(scanCallback);
                break;
            case 3:
                BleServiceManager.get().scanKneeDFU(scanCallback);
                break;
        }

    }

    /**
     * Puts the device into OTA mode; its reply with ID 15 starts the DFU scan.
     */
    private void startOta() {
        switch (bindType) {

            case 1:
                BleServiceManager.get().ota(dataCallback, DeviceType.BOND);
                break;
            case 2:
                BleServiceManager.get().ota(dataCallback, DeviceType.LKeeStrap);
                break;
            case 3:
                BleServiceManager.get().ota(dataCallback, DeviceType.RKeeStrap);
                break;
        }
    }


    /**
     * Keeps the MAC of the last entry named "KK_DFU"; equals is called on each name, so every
     * entry must have a non-null name. An empty list or no match toasts a scan failure.
     */
    private void handleScanResult( List<BleDeviceEntity> results) {
        String mac = "";
        for (BleDeviceEntity entity : results) {
            System.out.println(entity.getName() + "-->>" + entity.getMac());
            Log.e("wl", entity.getName() + "-->>" + entity.getMac());

            if (entity.getName().equals("KK_DFU")) {
                mac = entity.getMac();
            }
        }

        if (!TextUtils.isEmpty(mac)) {
            Intent intent = new Intent(this, DFUpdateActivity.class);
            intent.putExtra("mac", mac);
            intent.putExtra("path", Constants.sessionTag);
            // Request code 4 sends the DFU outcome to onActivityResult.
            startActivityForResult(intent, 4);
        } else {
            ToastUtil.showToast("扫描OTA设备失败");
        }
    }

    @Override
    public void downFileOk() {
        Log.e(TAG, "downFileOk: ");
        showLoading("设备进入OTA模式，不可退出当前界面", false);
        ToastUtil.showToast("下载文件完成,启动OTA模式!");
        startOta();
    }

    @Override
    public void checkDeviceResult(DeviceCheckUpdateResult updateResult) {
        // A positive result shows the update dialog with the file URL; downFileOk continues the
        // OTA chain after the download. Any other result is treated as already up to date.
        if (updateResult.isSucc()) {

            updateDialog = new UpdateDialog(this, updateResult.getContent(), updateResult.getTitle(), updateResult.getThumbnail());
            updateDialog.setClickListener(this);
            updateDialog.setUpdateFileUrl(updateResult.getUrl());
            updateDialog.show();
        } else {
            ToastUtil.showToast("已是最新版本");
        }
    }
    /**
     * 校验OTA固件是否更新
     * @param str
     */
    private void checkDeviceUpdate(String str) {
        // Both knee sides are checked under the single "knee" key.
        if (bindType == 1) {
            equipPresenter.checkDeviceUpdate(str, "armlet");
        } else if (bindType == 2 || bindType == 3) {
            equipPresenter.checkDeviceUpdate(str, "knee");
        } else {
            ToastUtil.showToast("设备类型参数错误");
        }
    }



    /**
     * These interface callbacks are left empty; this screen does not react to them.
     */
    @Override
    public void showLoadingDialog(int resId) { }
    @Override
    public void refreshAvatar() { }
    @Override
    public void updateSucesss() { }
    @Override
    public void updateFail() { }


    @Override
    public void uploadFailed() { }
    @Override
    public void canle() { }

    private void showLoading(String str, boolean cancelable) {
        // If the activity is finishing, any open loading dialog is closed instead of a new one
        // being shown on a closing window.
        if (isFinishing()) {
            LoadingDialogUtils.closeLoadingDialog();
            return;
        }
        LoadingDialogUtils.showLoadingDialog(MyEquipNewActivity.this, str).setCancelable(cancelable);
    }
    /**
     * Type 1 is used for the armband and 2 for both knees; onSuccess and onFailed treat
     * pendingSyncData as the text that was sent.
     */
    private void uploadSyncData(String json,int type) {
        equipPresenter.uploadSyncData(json, type);
    }

}
