/*
 * Shows the paired watch's stats for today (distance, kcal, steps, heart rate), its battery level
 * and connection state, and drives Bluetooth sync with it. initData binds the shared
 * BleServiceManager and connects to the stored MAC address. Each connect event then runs
 * scheduleSyncMessages and checkFirmwareVersion, which queue numbered commands on
 * EquipActivityHandler. The device's replies come back as broadcasts to equipReceiver, and system
 * Bluetooth events go to systemReceiver; both are registered in onResume and removed in onPause. A
 * five-minute ReconnectTimer retries after disconnects, and the text of syncTv ("连接" or "同步")
 * doubles as the connection state that click handlers read.
 */
package com.kk.user.presentation.equip.view;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.replace.R;
import com.kk.sport.timer.ReconnectTimer;
import com.kk.sport.services.BleServiceManager;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.equip.callback.WatchIndexListener;
import com.kk.user.equip.callback.DeviceCheckListener;
import com.kk.user.presentation.equip.presenter.EquipSyncPresenter;
import com.kk.user.presentation.equip.presenter.WatchIndexPresenter;
import com.kk.user.entity.appindexv7.PrivateCourseBean;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.custom.view.CustomCourseActivity;
import com.kk.user.presentation.course.custom.view.CustomCoursefeedbackActivity;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;
import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;
import com.kk.user.presentation.equip.model.WatchIndexEntity;
import com.kk.user.presentation.me.view.DataCenterActivity;
import com.kk.user.utils.EquipUpdateUtil;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.MyNoScrollView;
import com.kk.user.widget.TwoButtonDialog;
import com.kk.user.widget.VerticalProgressBar;
import com.kk.database.model.StepRecord;
import app.database.RunDatabase;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 功能: 我的手环/表
 */
public class MyEquipActivity extends BaseActivity implements View.OnClickListener, WatchIndexListener, DeviceCheckListener {

    @BindView(R.id.myLinerlayout)
    LinearLayout myLinerlayout;
    /**
     * Its label text is state as well as a button: "连接" after a disconnect and "同步" once connected
     * or synced, and onClick and the heart-rate link both compare against these exact strings.
     */
    @BindView(R.id.sync_tv)
    TextView syncTv;
    @BindView(R.id.kkToolbar)
    Toolbar kkToolbar;
    @BindView(R.id.tvConnectState)
    TextView tvConnectState;
    /**
     * Shows the battery percentage from the action_surplus_capatity broadcast; it is reset to 0 on
     * disconnect or when Bluetooth turns off.
     */
    @BindView(R.id.progressBar)
    VerticalProgressBar progressBar;
    @BindView(R.id.tvTodayDistance)
    TextView tvTodayDistance;
    @BindView(R.id.distance_unit)
    TextView distanceUnit;
    @BindView(R.id.ivDistance)
    ImageView ivDistance;
    @BindView(R.id.tvTodayKcal)
    TextView tvTodayKcal;
    @BindView(R.id.ivKcal)
    ImageView ivKcal;
    @BindView(R.id.tvTodayStep)
    TextView tvTodayStep;
    @BindView(R.id.ivStep)
    ImageView ivStep;
    /**
     * Holds the heart rate from the server index; a value of "0" makes the heart-record button ask
     * for an automatic measurement.
     */
    @BindView(R.id.tvHeartRate)
    TextView tvHeartRate;
    @BindView(R.id.ivHeart)
    ImageView ivHeart;
    @BindView(R.id.tvDistanceTitle)
    TextView tvDistanceTitle;
    @BindView(R.id.tvKcalTitle)
    TextView tvKcalTitle;
    @BindView(R.id.tvStepTitle)
    TextView tvStepTitle;
    @BindView(R.id.tvHeartTitle)
    TextView tvHeartTitle;
    /**
     * The large centre value, copied from whichever quadrant (distance, kcal, step, heart) was
     * last tapped, or "--" when that quadrant is empty.
     */
    @BindView(R.id.tvTopCenterContent)
    TextView tvTopCenterContent;
    /**
     * Normally the unit of the centre value; in the heart tab with no reading it becomes an
     * underlined "马上测量" link with its own click listener.
     */
    @BindView(R.id.tvTopCenterUnit)
    TextView tvTopCenterUnit;
    @BindView(R.id.ivDownArrow)
    ImageView ivDownArrow;
    @BindView(R.id.ivTopArrow)
    ImageView ivTopArrow;
    @BindView(R.id.tvBattery)
    TextView tvBattery;
    @BindView(R.id.ivTopCenterImg)
    ImageView ivTopCenterImg;
    /**
     * rlLongBottom and rlShotBottom are swapped by upView and downView, so at most one of them is
     * visible after either call.
     */
    @BindView(R.id.rlLongBottom)
    RelativeLayout rlLongBottom;
    @BindView(R.id.rlShotBottom)
    RelativeLayout rlShotBottom;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvBottomHeartRecord)
    TextView tvBottomHeartRecord;
    @BindView(R.id.tvBottomActiveRecord)
    TextView tvBottomActiveRecord;
    @BindView(R.id.tvBottomStepRecord)
    TextView tvBottomStepRecord;
    @BindView(R.id.tvBottomRunRecord)
    TextView tvBottomRunRecord;
    @BindView(R.id.ivBottomMenuBg)
    ImageView ivBottomMenuBg;
    @BindView(R.id.rlBottomMenu)
    RelativeLayout rlBottomMenu;
    @BindView(R.id.scrollView)
    MyNoScrollView scrollView;
    @BindView(R.id.rlheart)
    RelativeLayout rlHeart;
    @BindView(R.id.rlKcal)
    RelativeLayout rlKcal;
    @BindView(R.id.rlStep)
    RelativeLayout rlStep;
    @BindView(R.id.rlDistance)
    RelativeLayout rlDistance;
    @BindView(R.id.rlayout_left)
    RelativeLayout rlayoutLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlayout_right)
    RelativeLayout rlayoutRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_top_center)
    ImageView ivTopCenter;
    @BindView(R.id.ivCustomCourse)
    ImageView ivCustomCourse;
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;


    /**
     * Screen height minus the action bar and a 50dp strip; the dial area gets 2/3 of it and the
     * short bottom panel the rest.
     */
    private int contentHeight;
    private WatchIndexPresenter watchPresenter;
    private EquipSyncPresenter lifecycleHelper;

    /**
     * Last index returned by WatchIndexPresenter; it stays null until getIndexSuccess runs, so
     * every reader checks for null and falls back ("KM", "BPM").
     */
    private WatchIndexEntity watchIndex;

    /**
     * 私教课数据
     */
    private PrivateCourseBean privateCourse;

    /**
     * 内部的一个必不可少的handler
     */
    private EquipActivityHandler handler = null;
    /**
     * 链接服务类
     */
    private BleServiceManager bleService = null;
    /**
     * 检测版本和更新工具类
     */
    private EquipUpdateUtil updateUtil = null;
    /**
     * 步数数据库(同步数据库相关操作)
     */
    private RunDatabase stepDataStore = null;

    /**
     * 触摸OnTounch起始Y的值， 在OnTouch down的时候赋值
     */
    private float touchDownY = 0;
    /**
     * 触摸TouchUp的时候Y的值
     */
    private float touchUpY = 0;
    /**
     * 电源管理 (防止CPU睡眠)
     */
    private PowerManager powerManager = null;
    /**
     * Acquired in onCreate and onResume, released in onPause and onDestroy, so the screen stays on
     * only while this page is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    protected int getLayoutId() {
        // On KitKat and later the status bar is made translucent before the layout id is handed
        // back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_myequip;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new WatchIndexPresenter(this);
    }


    /**
     * Two fixed decimals for kilometres, e.g. 1.5 is shown as "1.50".
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    @Override
    protected void findViews() {
        super.findViews();
        // The flag is cleared before the tip page starts, so EquipTipActivity opens only on the
        // first visit; the stored default of true covers a fresh install.
        if ((Boolean) SpUtil.get("is_first_in_equip", true)) {
            SpUtil.put("is_first_in_equip", false);
            Intent intent = new Intent(this, EquipTipActivity.class);
            startActivity(intent);
        }
        rlayoutRight.setOnClickListener(this);
        rlDistance.setOnClickListener(this);
        rlKcal.setOnClickListener(this);
        rlStep.setOnClickListener(this);
        rlHeart.setOnClickListener(this);
        rlayoutLeft.setOnClickListener(this);
        tvTopCenterUnit.setOnClickListener(this);
        ivDownArrow.setOnClickListener(this);
        ivTopArrow.setOnClickListener(this);
        tvBottomHeartRecord.setOnClickListener(this);
        tvBottomActiveRecord.setOnClickListener(this);
        tvBottomStepRecord.setOnClickListener(this);
        tvBottomRunRecord.setOnClickListener(this);
        syncTv.setOnClickListener(this);
        ivCustomCourse.setOnClickListener(this);
        findViewById(R.id.iv_run).setOnClickListener(this);
        findViewById(R.id.iv_update).setOnClickListener(this);


        // Resolves the theme's action bar height in pixels so it can be taken out of the usable
        // height.
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        // Example: a 1920px screen with a 168px action bar and 50dp at density 3 (150px) gives
        // 1602, so the top area is 1602*2/3 = 1068px.
        contentHeight = DensityUtil.getScreenHeightpx(this) - actionBarHeight - DensityUtil.dpTopx(this, 50);
        rlTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivDistance.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivHeart.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivKcal.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        ivStep.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        findViewById(R.id.iv_top_center).setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 2 / 3));
        //设置底部菜单布局测量
        rlShotBottom.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight * 1 / 3));
        // Scale factors against a 1080px design width and a 1058px design height for the top area;
        // with a 1440px wide screen byScreenWidth is 1.333.
        float byScreenWidth = DensityUtil.getScreenWidthpx(this) / 1080f;
        float byScreenHeight = (contentHeight * 2 / 3) / 1058f;
        rlShotBottom.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (contentHeight - (float) (contentHeight * 2 / 3))));
        LogUtils.e(byScreenWidth + "----------------------------" + byScreenHeight);


        RelativeLayout.LayoutParams lpDis = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Design-pixel margins are multiplied by the scale, e.g. 75 design px at width scale 1.333
        // becomes a 100px left margin for the distance quadrant.
        lpDis.setMargins((int) (75 * byScreenWidth), 0, 0, 0);
        rlDistance.setLayoutParams(lpDis);
        rlDistance.setPadding((int) (80 * byScreenWidth), 0, 0, 0);

        RelativeLayout.LayoutParams lpKcal = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpKcal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpKcal.setMargins(0, (int) (150 * byScreenHeight), (int) (75 * byScreenWidth), 0);
        rlKcal.setLayoutParams(lpKcal);
        rlKcal.setPadding(0, 0, (int) (80 * byScreenWidth), 0);

        RelativeLayout.LayoutParams lpStep = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpStep.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lpStep.setMargins((int) (120 * byScreenWidth), 0, 0, 0);
        rlStep.setLayoutParams(lpStep);
        rlStep.setPadding((int) (80 * byScreenWidth), 0, 0, (int) (30 * byScreenHeight));


        RelativeLayout.LayoutParams lpHeart = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeart.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lpHeart.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpHeart.setMargins(0, 0, (int) (85 * byScreenWidth), 0);
        rlHeart.setLayoutParams(lpHeart);
        rlHeart.setPadding(0, 0, (int) (80 * byScreenWidth), 0);


        // The bottom menu can only be placed after ivBottomMenuBg has been measured, so this work
        // waits for the first global layout pass.
        ivBottomMenuBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the layout is computed only once; otherwise each
                // setLayoutParams below would trigger another layout pass and call back again.
                ivBottomMenuBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float byScreenWidth = DensityUtil.getScreenWidthpx(MyEquipActivity.this) / 1080f;
                // Vertical scale is the measured background height over an 833px design height,
                // e.g. a 833px image gives 1.0 and a 150px top margin stays 150px.
                float byScreenHeight = (ivBottomMenuBg.getHeight()) / 833f;
                LogUtils.e(byScreenWidth + "----------------------------" + byScreenHeight);


                RelativeLayout.LayoutParams lpBottomMenu = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ivBottomMenuBg.getHeight());
                lpBottomMenu.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                rlBottomMenu.setLayoutParams(lpBottomMenu);


                RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpLeft.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                lpLeft.setMargins((int) (250 * byScreenWidth), 0, 0, 0);
                tvBottomActiveRecord.setLayoutParams(lpLeft);


                RelativeLayout.LayoutParams lpTop = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpTop.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lpTop.setMargins(0, (int) (150 * byScreenHeight), 0, 0);
                tvBottomHeartRecord.setLayoutParams(lpTop);

                RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                lpBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                lpBottom.setMargins(0, 0, 0, (int) (150 * byScreenHeight));
                tvBottomStepRecord.setLayoutParams(lpBottom);

                RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lpRight.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lpRight.setMargins(0, 0, (int) (250 * byScreenWidth), 0);
                tvBottomRunRecord.setLayoutParams(lpRight);
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // mPresenter comes from getPresenter, so the cast holds only while getPresenter returns a
        // WatchIndexPresenter.
        watchPresenter = (WatchIndexPresenter) mPresenter;
        // 内部的一个必不可少的handler
        handler = new EquipActivityHandler(this);

        // Without a stored MAC address there is no device to connect to, so the page closes before
        // any Bluetooth work begins.
        if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            ToastUtil.showToast("参数错误");
            finish();
            return;
        }

        // EquipUpdateUtil gets this handler, which is where the update-check messages 36 to 39 are
        // handled.
        updateUtil = new EquipUpdateUtil(handler);
        // 链接服务类
        bleService = BleServiceManager.getInstance(this);
        // With Bluetooth off the system enable dialog is shown under request code 2;
        // onActivityResult then binds and connects.
        if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
            Intent intentBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intentBT, 2);
        } else {
            if (bleService != null) {
                bleService.bindBleService();
                // A new connect attempt is made only when the service is not already connected;
                // sync and version checks are queued either way.
                if (!bleService.isConnected()) {
                    bleService.connect(UserProfileStore.getMacAddress());
                    tvConnectState.setText(getString(R.string.equip_ble_connecting));
                }
                scheduleSyncMessages();
                checkFirmwareVersion();
            }
        }

        // The server index is requested on every path, including when Bluetooth is off.
        loadWatchIndex();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the settings page; RESULT_OK from it closes this page as well.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 2) {//请求打开蓝牙
            if (resultCode == RESULT_OK) {
                ToastUtil.showToast("已打开蓝牙");
                if (bleService != null) {
                    bleService.bindBleService();
                    // The 3 s delay gives the freshly bound service time to come up before
                    // isConnected is asked; if connected, sync starts at once, otherwise
                    // connecting starts and sync waits for the connected broadcast.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!bleService.isConnected()) {
                                bleService.connect(UserProfileStore.getMacAddress());
                                tvConnectState.setText(getString(R.string.equip_ble_connecting));
                            } else {
                                scheduleSyncMessages();
                                checkFirmwareVersion();
                            }
                        }
                    }, 3000);
                }
            } else {
                // Refusing to turn on Bluetooth closes the page, since nothing here works without
                // it.
                ToastUtil.showToast("打开蓝牙失败");
                finish();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper = new EquipSyncPresenter(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on and keeps it at
        // least dim. It is acquired with no timeout, released in onPause and acquired again in
        // onResume, so it lasts only while this activity is in the foreground.
        wakeLock = powerManager.
                newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "runlock");
        // Acquired without a timeout; the isHeld checks in onPause, onResume and onDestroy keep
        // acquire and release paired.
        wakeLock.acquire();
    }

    private void loadWatchIndex() {
        watchPresenter.getWatchIndex();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Paired with the registration in onResume, so device broadcasts are ignored while the
        // page is paused.
        DensityUtil.unRegisterReceiver(this, equipReceiver);
        CommonUtils.unRegisterSystemBluetoothReceiver(getApplicationContext(), systemReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        // Checked again because the device can be unbound in settings while this page sits in the
        // back stack.
        if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            finish();
        }
        loadWatchIndex();
        // Device replies (connect state, battery, sync finished, index data, firmware versions)
        // plus the service-destroyed notice are all handled by equipReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_gatt_connected");
        intentFilter.addAction("action_gatt_disconnected");
        intentFilter.addAction("action_surplus_capatity");
        intentFilter.addAction("action_sync_step_data_finish");
        intentFilter.addAction("service_destory");//服务销毁通知
        intentFilter.addAction("action_sync_equip_index_data");
        intentFilter.addAction("action_check_m4_version");
        intentFilter.addAction("action_check_dfu_version");
        //注册接收广播
        DensityUtil.registerReceiver(this, equipReceiver, intentFilter);
        CommonUtils.registerSystemBluetoothReceiver(getApplicationContext(), systemReceiver);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops reconnect attempts once the page is no longer visible.
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
        }
    }


    /**
     * Runs for 5 minutes and ticks every 5 s, so one start makes about 60 connect attempts before
     * onFinish closes the service.
     */
    ReconnectTimer reconnectTimer = new ReconnectTimer(5 * 60 * 1000, 5 * 1000) {
        @Override
        public void onFinish() {
            // After the whole window passes without a connect event cancelling it, the service is
            // closed and no further retries happen.
            super.onFinish();
            if (bleService != null) {
                bleService.close();
                LogUtils.i("serviceManager.close()111111");
            }

            LogUtils.i("重连超时，不再重连.....");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            super.onTick(millisUntilFinished);
            // Each tick re-reads the MAC address, so unbinding the device mid-countdown stops the
            // attempts.
            if (bleService != null && !TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                bleService.connect(UserProfileStore.getMacAddress());
                LogUtils.i("与该设备断开: " + UserProfileStore.getMacAddress() + " 正在尝试重连");
            }
        }
    };


    private final BroadcastReceiver equipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Extras are today's totals; a missing extra reads as 0.
            if (TextUtils.equals(action, "action_sync_equip_index_data")) {
                int stepCount = intent.getIntExtra("step_count_key", 0);
                int kcalCount = intent.getIntExtra("kcal_count_key", 0);
                int distanceCount = intent.getIntExtra("distance_count_key", 0);

                // Distance arrives in metres: 999 is shown as "999 M", while 1500 is moved three
                // places left to 1.500 and formatted as "1.50 KM".
                if (distanceCount < 1000) {
                    tvTodayDistance.setText(distanceCount + "");
                    distanceUnit.setText("M");
                    tvTopCenterContent.setText(distanceCount + "");
                    tvTopCenterUnit.setText("M");
                } else {
                    // BigDecimal.movePointLeft avoids float rounding when dividing by 1000.
                    BigDecimal toKm = new BigDecimal(distanceCount).movePointLeft(3);
                    String format = distanceFormat.format(toKm);
                    tvTopCenterContent.setText(format + "");
                    tvTopCenterUnit.setText("KM");
                    tvTodayDistance.setText(format + "");
                    distanceUnit.setText("KM");
                }

                // Heart rate is not part of this broadcast, so the value from the last server
                // index is shown again.
                if (watchIndex != null) {
                    tvHeartRate.setText(watchIndex.getHeart_rate() + "");
                }
                tvTodayStep.setText(stepCount + "");
                tvTodayKcal.setText(kcalCount + "");
            }
            // The manager is unbound, fetched again and rebound, then the reconnect window is
            // restarted; cancel before start makes the countdown begin from the full 5 minutes.
            if (TextUtils.equals(action, "service_destory")) {
                LogUtils.i("服务被系统杀了，尝试重启服务");
                if (bleService != null) {
                    bleService.unBindService();
                }
                bleService = BleServiceManager.getInstance(MyEquipActivity.this);
                bleService.bindBleService();
                reconnectTimer.cancel();
                reconnectTimer.start();
            }

            // The database is opened lazily on the first finished sync and closed in onDestroy.
            if (action.equals("action_sync_step_data_finish")) {//同步数据完成
                if (stepDataStore == null) {
                    stepDataStore = new RunDatabase(getApplicationContext());
                }
                //步数数据
                ArrayList<StepRecord> stepRecordList = stepDataStore.queryAllSyncData(UserProfileStore.getUserCode());
                uploadSyncData(stepDataStore, stepRecordList);
            }
            // A connect event stops the reconnect window, restores the "同步" label and queues the
            // post-connect sync and firmware checks.
            if (action.equals("action_gatt_connected")) {//连接成功
                tvConnectState.setText(getString(R.string.ble_state_connected));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("receiver ACTION_GATT_CONNECTED");
                        reconnectTimer.cancel();
                        syncTv.setText("同步");
                        scheduleSyncMessages();
                        checkFirmwareVersion();
                    }
                });
            }

            if (TextUtils.equals("action_surplus_capatity", action)) {
                // -1 marks a missing value: the bar goes to 0 and the text to "--"; a battery
                // reply also proves the link, so the state text is set to connected.
                int currentEtUp = intent.getIntExtra("action_surplus_capatity", -1);
                progressBar.setProgress(currentEtUp != -1 ? currentEtUp : 0);
                tvBattery.setText(currentEtUp != -1 ? currentEtUp + "%" : "--");
                tvConnectState.setText(getString(R.string.ble_state_connected));
            }

            // The reported version is stored and the check is run again; once both versions are
            // stored, checkFirmwareVersion moves on to the update check.
            if (TextUtils.equals("action_check_m4_version", intent.getAction())) {
                SpUtil.put("action_check_m4_version", intent.getStringExtra("action_check_m4_version"));
                checkFirmwareVersion();
            }
            if (TextUtils.equals("action_check_dfu_version", intent.getAction())) {
                SpUtil.put("action_check_dfu_version", intent.getStringExtra("action_check_dfu_version"));
                checkFirmwareVersion();
            }

        }
    };

    /**
     * 系统蓝牙连接状态和开关状态广播
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An ACL link coming up runs the same sequence as action_gatt_connected: cancel the
            // reconnect timer, mark the page "同步", then queue sync and version checks.
            if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_CONNECTED)) {
                LogUtils.e("==========与设备连接了==========");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("systemReceiver ACTION_GATT_CONNECTED");
                        reconnectTimer.cancel();
                        syncTv.setText("同步");
                        scheduleSyncMessages();
                        checkFirmwareVersion();
                    }
                });
            } else if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                LogUtils.e("==========与设备断开了==========");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvConnectState.setText(getString(R.string.ble_state_disconnected));
                        syncTv.setText("连接");
                        if (bleService != null) {
                            LogUtils.i("serviceManager.close()333333");
                            bleService.unBindService();
                        }
                        reconnectTimer.start();
                        progressBar.setProgress(0);
                        tvBattery.setText("--");
                    }
                });
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Integer.MIN_VALUE is the fallback when the state extra is missing, which lands
                // in default and does nothing.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.i("STATE_OFF 手机蓝牙关闭");
                        // Clearing all handler messages also stops the 60 s battery poll that
                        // message 1 keeps rescheduling.
                        handler.removeCallbacksAndMessages(null);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvConnectState.setText(getString(R.string.ble_state_disconnected));
                                syncTv.setText("连接");
                                if (bleService != null) {
                                    bleService.close();
                                    LogUtils.i("serviceManager.close()22222");
                                    bleService.unBindService();
                                }
                                reconnectTimer.start();
                                progressBar.setProgress(0);
                                tvBattery.setText("--");
                            }
                        });
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.i("STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.i("STATE_ON 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.i("STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    default:
                        break;
                }
            }
        }
    };


    /**
     * 在子线程中处理同步数据，完成后通知handler
     */
    private void uploadSyncData(final RunDatabase stepDataStore, final ArrayList<StepRecord> stepRecords) {
        // Only a non-empty list is processed; a worker thread converts it to JSON and then posts
        // message 20, which sets the label back to "同步".
        if (stepRecords != null && !stepRecords.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JSON.toJSONString(stepRecords);
                    handler.sendEmptyMessage(20);//上传数据成功
                }
            }).start();
        } else {
            // With nothing to process the page goes straight to the connected state.
            tvConnectState.setText(getString(R.string.equip_ble_connected));
            syncTv.setText("同步");
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only vertical movement between down and up is used; a swipe has to travel more than
        // 50px.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                event.getX();
                touchUpY = event.getY();
                float distanceY = touchDownY - touchUpY;
                float distanceYUp = touchUpY - touchDownY;

                // Example: down at y=800 and up at y=700 gives distanceY 100, so the long bottom
                // panel opens; down at 700 and up at 800 closes it.
                if (distanceY > 50) {
                    upView();
                } else if (distanceYUp > 50) {
                    downView();
                }
                break;

        }
        return super.onTouchEvent(event);
    }


    /**
     * Shows the long panel and scrolls by a large amount so the scroll view lands at its end
     * whatever the content height.
     */
    public void upView() {
        LogUtils.e("111111111111111111111111111");
        rlShotBottom.setVisibility(View.GONE);

        rlLongBottom.setVisibility(View.VISIBLE);
        scrollView.smoothScrollBy(0, 10000);
    }

    /**
     * Reverses upView: short panel back and scroll to the top.
     */
    public void downView() {
        LogUtils.e("222222222222222222222222");
        rlShotBottom.setVisibility(View.VISIBLE);
        rlLongBottom.setVisibility(View.INVISIBLE);
        scrollView.smoothScrollBy(0, -10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler's pending messages are dropped here so no queued Bluetooth command runs
        // after the page is gone.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (bleService != null) {
            bleService.unBindService();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //关闭数据库
        if (stepDataStore != null) {
            stepDataStore.close();
            stepDataStore = null;
        }
        if (updateUtil != null) {
            updateUtil.release();
            updateUtil = null;
        }
        // lifecycleHelper is created in onCreate after super.onCreate, so it exists by the time
        // the page is destroyed.
        lifecycleHelper.destroy();
    }

    @Override
    public void onClick(View v) {
        // Every click removes the centre-unit link and its underline; the heart case below puts
        // them back only while there is still no reading.
        tvTopCenterUnit.setOnClickListener(null);
        tvTopCenterUnit.getPaint().setFlags(0);
        switch (v.getId()) {
            case R.id.rlayout_left:
                finish();
                break;
            case R.id.tvBottomHeartRecord:
                if (bleService != null && bleService.isConnected()) {
                    Intent heartRateIntent = new Intent(MyEquipActivity.this, HeartRateActivity.class);
                    String test = tvTopCenterUnit.getText().toString();
                    // Automatic measurement is requested when the centre shows the measure prompt
                    // or the stored heart rate is "0".
                    if (TextUtils.equals("马上测量", test) || TextUtils.equals("0", tvHeartRate.getText().toString())) {
                        heartRateIntent.putExtra("autoTest", true);

                    }
                    startActivity(heartRateIntent);
                } else {
                    ToastUtil.showToast("请连接设备后再测试查看心率");
                }
                break;
            case R.id.tvBottomActiveRecord:
                Intent intentDataCenter = new Intent(MyEquipActivity.this, DataCenterActivity.class);
                startActivity(intentDataCenter);
                break;
            case R.id.tvBottomStepRecord:
                Intent intentStep = new Intent(MyEquipActivity.this, StepRecordActivity.class);
                startActivity(intentStep);
                break;
            case R.id.tvBottomRunRecord:
                Intent intentRun = new Intent(MyEquipActivity.this, RunRecordActivity.class);
                startActivity(intentRun);
                break;

            case R.id.rlayout_right:

                // Opened with request code 1 so that a RESULT_OK from settings also closes this
                // page.
                startActivityForResult(new Intent(this, EquipSettingActivity.class), 1);
                break;
            //距离
            case R.id.rlDistance:
                showDistance();
                break;
            //千卡
            case R.id.rlKcal:
                ivDistance.setImageResource(R.drawable.equip_image_normal);
                ivHeart.setImageResource(R.drawable.equip_bottom_normal);
                ivStep.setImageResource(R.drawable.equip_next_normal);
                ivKcal.setImageResource(R.drawable.equip_up_click);

                ivTopCenterImg.setImageResource(R.drawable.equip_top_center_kcal);

                tvTopCenterUnit.setText("kCal");
                // The centre value is taken from the quadrant's current text, so it shows whatever
                // the last broadcast wrote.
                String kcalContent = tvTodayKcal.getText().toString().trim();
                if (!TextUtils.isEmpty(kcalContent)) {
                    tvTopCenterContent.setText(kcalContent);
                } else {
                    tvTopCenterContent.setText("--");
                }
                break;
            //步数
            case R.id.rlStep:
                ivDistance.setImageResource(R.drawable.equip_image_normal);
                ivHeart.setImageResource(R.drawable.equip_bottom_normal);
                ivStep.setImageResource(R.drawable.equip_next_click);
                ivKcal.setImageResource(R.drawable.equip_up_normal);

                ivTopCenterImg.setImageResource(R.drawable.equip_top_center_step);
                tvTopCenterUnit.setText("步");
                String stepContent = tvTodayStep.getText().toString().trim();
                if (!TextUtils.isEmpty(stepContent)) {
                    tvTopCenterContent.setText(stepContent);
                } else {
                    tvTopCenterContent.setText("--");
                }
                break;
            //心率
            case R.id.rlheart:
                ivDistance.setImageResource(R.drawable.equip_image_normal);
                ivHeart.setImageResource(R.drawable.equip_bottom_click);
                ivStep.setImageResource(R.drawable.equip_next_normal);
                ivKcal.setImageResource(R.drawable.equip_up_normal);
                ivTopCenterImg.setImageResource(R.drawable.equip_top_center_heart);
                String heartContent = tvHeartRate.getText().toString().trim();
                if (!TextUtils.isEmpty(heartContent)) {
                    tvTopCenterContent.setText(heartContent);
                } else {
                    tvTopCenterContent.setText("--");
                }
                // A measurement time from the server replaces the "BPM" unit when present.
                if (watchIndex != null && !TextUtils.isEmpty(watchIndex.getHeart_rate_time())) {
                    tvTopCenterUnit.setText(watchIndex.getHeart_rate_time());
                } else {
                    tvTopCenterUnit.setText("BPM");
                }

                // No reading ("--" or "0") turns the unit into an underlined link that starts an
                // automatic measurement.
                if (TextUtils.equals("--", tvTopCenterContent.getText().toString().trim())
                        || TextUtils.equals("0", tvTopCenterContent.getText().toString())) {
                    tvTopCenterUnit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvTopCenterUnit.getPaint().setAntiAlias(true);
                    tvTopCenterUnit.setText("马上测量");
                    tvTopCenterUnit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link also requires the label to read "同步", meaning the page has
                            // seen a connect event.
                            if (bleService != null && bleService.isConnected()
                                    && TextUtils.equals("同步", syncTv.getText().toString())) {
                                Intent heartRateIntent = new Intent(MyEquipActivity.this, HeartRateActivity.class);
                                heartRateIntent.putExtra("autoTest", true);
                                startActivity(heartRateIntent);
                            } else {
                                ToastUtil.showToast("请连接设备后再测试查看心率");
                            }
                        }
                    });
                }
                break;
            case R.id.ivDownArrow:
                downView();
                break;
            case R.id.ivTopArrow:
                upView();
                break;
            //同步
            case R.id.sync_tv:
                // Repeated taps are ignored while DensityUtil.isFastClick reports one too soon.
                if (DensityUtil.isFastClick()) {
                    return;
                }
                if (!CommonUtils.isBluetoothEnable(getApplicationContext())) {
                    Intent intentBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intentBT, 2);
                    return;
                }
                // "连接" means the last event was a disconnect, so only a connect is tried and sync
                // waits for the connected broadcast.
                if (syncTv.getText().toString().equals("连接")) {
                    if (bleService != null) {
                        tvConnectState.setText(getString(R.string.equip_ble_connecting));
                        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                            bleService.connect(UserProfileStore.getMacAddress());
                        }
                    }
                } else {
                    // Already connected: connect is called again and the full sync sequence is
                    // queued.
                    if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                        bleService.connect(UserProfileStore.getMacAddress());
                    }
                    scheduleSyncMessages();
                }

                break;
            case R.id.ivCustomCourse:
                onPrivateCourseClick();
                break;
            case R.id.iv_run:
                startActivity(new Intent(this, WeRunActivity.class));
                break;


        }
    }

    /**
     * Pending commands are removed before new ones are queued, so repeated connect events do not
     * stack duplicate syncs.
     */
    private void scheduleSyncMessages() {
        if (handler != null) { //执行正常同步操作
            // Sends vibrate (22) now, time (4) now, today's data (21) at 200 ms, step history (17)
            // at 500 ms and battery (1) at 1000 ms; message 22 clears its own duplicates when it
            // runs.
            handler.sendEmptyMessage(22);//首次连接进行震动操作
            handler.removeMessages(4);//同步时间
            handler.removeMessages(17);//同步步数数据
            handler.removeMessages(1);//查询剩余电量
            handler.removeMessages(21);//同步今日数据
            handler.sendEmptyMessage(4);
            handler.sendEmptyMessageDelayed(21, 200);
            handler.sendEmptyMessageDelayed(17, 500);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    private void showDistance() {
        ivDistance.setImageResource(R.drawable.equip_image_click);
        ivHeart.setImageResource(R.drawable.equip_bottom_normal);
        ivStep.setImageResource(R.drawable.equip_next_normal);
        ivKcal.setImageResource(R.drawable.equip_up_normal);

        ivTopCenterImg.setImageResource(R.drawable.equip_top_center_distance);
        // The unit follows the server index when loaded, otherwise "KM"; it can differ from the
        // unit set by the latest distance broadcast.
        tvTopCenterUnit.setText(watchIndex != null ? watchIndex.getDistance_unit() : "KM");
        String distanceContent = tvTodayDistance.getText().toString().trim();
        if (!TextUtils.isEmpty(distanceContent)) {
            tvTopCenterContent.setText(distanceContent);
        } else {
            tvTopCenterContent.setText("--");
        }
    }

    private void onPrivateCourseClick() {
        // The analytics event is recorded on every tap, even before the course data has loaded.
        MobclickAgent.onEvent(this, "CustomCourse3");
        if (privateCourse == null) {
            return;
        }
        // An aborted course shows its reason in a dialog, and only confirming opens the custom
        // course page.
        if (privateCourse.getAbort() != null && privateCourse.getAbort()) {
            TwoButtonDialog twoButtonDialog = TwoButtonDialog.newInstance(privateCourse.getAbort_reason());
            twoButtonDialog.setTwoButtonListener(new TwoButtonDialog.TwoButtonListener() {
                @Override
                public void doConfirm() {
                    startActivity(new Intent(MyEquipActivity.this, CustomCourseActivity.class));
                }

                @Override
                public void doCancel() {

                }
            });
            twoButtonDialog.show(getSupportFragmentManager(), "private_course_time_out_dialog");
            return;
        }
        // The first non-null of poll, course detail and feedback decides the target page.
        if (privateCourse.getPrivate_poll() != null) {
            startActivity(new Intent(MyEquipActivity.this, CustomCourseActivity.class));
        } else if (privateCourse.getPrivate_course_detail() != null) {//跳转到课程详情
            VideoDetailActivity.startVideoDetailActivity(this, 2,
                    privateCourse.getPrivate_course_detail().getCourse_uuid(),
                    privateCourse.getPrivate_course_detail().getCourse_circle_id()
            );
        } else if (privateCourse.getPrivate_feedback() != null) {// 跳转反馈
            startActivity(new Intent(MyEquipActivity.this, CustomCoursefeedbackActivity.class));
        }
    }

    @Override
    public void getIndexSuccess(WatchIndexEntity entity) {
        // A null entity throws at getPrivate_course and is caught, leaving watchIndex null and
        // privateCourse unchanged.
        try {
            this.watchIndex = entity;
            this.privateCourse = watchIndex.getPrivate_course();
            tvHeartRate.setText(entity.getHeart_rate() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getIndexFailed() {

    }

    @Override
    public void checkDeviceResult(DeviceCheckUpdateResult result) {

    }

    /**
     * Holds the activity through a WeakReference so that delayed and repeating messages do not
     * keep a closed page in memory.
     */
    private static class EquipActivityHandler extends Handler {
        private WeakReference<MyEquipActivity> activityRef;

        public EquipActivityHandler(MyEquipActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity was collected or before the service exists are
            // dropped.
            MyEquipActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            if(context.bleService==null){
                return;
            }
            switch (msg.what) {
                case 1://获取当前剩余电量
                    boolean success = context.bleService.querySurplusCapatity();
                    LogUtils.i(success ? "下发电量查询成功" : "下发电量查询失败");
                    // Battery is polled every 60 s for as long as the queue is not cleared,
                    // whether or not the query was sent; a failure also triggers a reconnect.
                    this.sendEmptyMessageDelayed(1, 60 * 1000);
                    if (!success) {
                        context.bleService.connect(UserProfileStore.getMacAddress());
                    }
                    break;

                //同时今日的历史行走数据
                case 21:
                    if (!TextUtils.isEmpty(UserProfileStore.getUserCode())) {
                        // The user code must be a numeric string, since Integer.valueOf throws
                        // NumberFormatException otherwise.
                        int code = Integer.valueOf(UserProfileStore.getUserCode());
                        if (context.bleService.syncIndexDataFromEquip(code)) {
                            // A successful sync of today's data cancels the pending step sync
                            // (17); on failure 17 is queued in 2 s and a reconnect is started.
                            this.removeMessages(17);
                            LogUtils.i("腕表中今日的历史数据命令下发成功");
                        } else {
                            LogUtils.i("腕表中今日的历史数据命令下发失败");
                            this.sendEmptyMessageDelayed(17, 2 * 1000);
                            context.bleService.connect(UserProfileStore.getMacAddress());
                        }
                    }
                    break;
                //连接成功后震动一次
                case 22:
                    this.removeMessages(22);
                    // The vibration is sent only while the "first_connect" preference is false,
                    // retrying every 2 s until the command goes out.
                    boolean firstConnect = (boolean) SpUtil.get("first_connect", false);
                    int code = 0;
                    if (!firstConnect && !TextUtils.isEmpty(UserProfileStore.getUserCode())) {
                        code = Integer.valueOf(UserProfileStore.getUserCode());
                        if (!context.bleService.firstConnectVibrate(code)) {
                            this.sendEmptyMessageDelayed(22, 2 * 1000);
                        }
                    }
                    break;
                //同步时间
                case 4:
                    code = 0;
                    if (!TextUtils.isEmpty(UserProfileStore.getUserCode())) {
                        code = Integer.valueOf(UserProfileStore.getUserCode());
                    } else {
                        // A fixed fallback code is used for the time sync when no user code is
                        // stored.
                        code = 270532;
                    }
                    boolean successTime = context.bleService.syncSystemTimeToBle(code);
                    LogUtils.i(successTime ? "同步时间成功" : "同步时间失败");
                    // On success any queued retry is removed; on failure a reconnect is started
                    // and the time sync is tried again in 2 s.
                    if (successTime) {
                        this.removeMessages(4);
                    } else {
                        context.bleService.connect(UserProfileStore.getMacAddress());
                        this.sendEmptyMessageDelayed(4, 2000);
                        context.bleService.connect(UserProfileStore.getMacAddress());
                    }
                    break;
                // A sent command only means syncing started; the finished broadcast later triggers
                // uploadSyncData.
                case 17://同步数据信息
                    if (!TextUtils.isEmpty(UserProfileStore.getUserCode())) {
                        code = Integer.valueOf(UserProfileStore.getUserCode());
                        boolean syncStepData = context.bleService.syncStepDataProc(code);
                        LogUtils.i(syncStepData ? "同步数据命令下发成功" : "同步数据命令下发失败");
                        if (syncStepData) {
                            // The state text shows syncing until the finished broadcast or
                            // onSuccess replaces it.
                            context.tvConnectState.setText(context.getString(R.string.equip_ble_sync));
                        } else {
                            this.sendEmptyMessageDelayed(17, 5 * 1000);
                            context.bleService.connect(UserProfileStore.getMacAddress());
                        }
                    }
                    break;
                // Posted by the worker thread in uploadSyncData after it finishes.
                case 20://上传数据成功
                    context.syncTv.setText("同步");
                    break;

                // Each version check is retried once right away; the reply comes back as a
                // broadcast and is stored before checkFirmwareVersion runs again.
                case 18://检测M4版本命令
                    if (context.bleService != null) {
                        success = context.bleService.checkM4version();
                        LogUtils.i(success ? "M4版本检测下发成功" : "M4版本检测下发失败");
                        if (!success) {
                            context.bleService.checkM4version();
                        }
                    }
                    break;
                case 19://检测DFU版本
                    if (context.bleService != null) {
                        success = context.bleService.checkDFUVersion();
                        LogUtils.i(success ? "nordic版本检测下发成功" : "nordic版本检测下发失败");
                        if (!success) {
                            context.bleService.checkDFUVersion();
                        }
                    }
                    break;
                // The loading dialog can be cancelled; message 37 closes it and opens the update
                // page only if the device is still connected.
                case 36://开始检测更新
                    LoadingDialogUtils.showLoadingDialog(context, "正在检测更新...").setCancelable(true);
                    break;
                case 37://检测更新结束
                    LoadingDialogUtils.closeLoadingDialog();
                    if (context.bleService != null && context.bleService.isConnected()) {
                        Intent intent = new Intent(context, EquipUpdateActivity.class);
                        context.startActivity(intent);
                    }
                    break;
                case 38:
                case 39:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
            }
        }
    }

    /**
     * Removes the stored records for the current user, marks the page connected, then queues
     * another sync and reloads the server index.
     */
    @Override
    public void onSuccess() {
        stepDataStore.deleteEquipRecord(UserProfileStore.getUserCode());
        tvConnectState.setText(getString(R.string.equip_ble_connected));
        scheduleSyncMessages();
        loadWatchIndex();
    }

    @Override
    public void onFailed() {
        tvConnectState.setText(getString(R.string.equip_ble_disconnected));
    }

    /**
     * Old version-check messages are removed first so repeated calls do not queue duplicates.
     */
    private void checkFirmwareVersion() {//先移除旧消息
        handler.removeMessages(19);
        handler.removeMessages(18);
        // A missing or empty stored version schedules that device check in 1 s; the update check
        // runs only once both versions are known.
        if (SpUtil.get("action_check_m4_version", "") == null
                || SpUtil.get("action_check_dfu_version", "") == null) {
            if (SpUtil.get("action_check_m4_version", "") == null) {
                handler.sendEmptyMessageDelayed(18, 1 * 1000);
            }
            if (SpUtil.get("action_check_dfu_version", "") == null) {
                handler.sendEmptyMessageDelayed(19, 1 * 1000);
            }
        } else {
            String m4Version = (String) SpUtil.get("action_check_m4_version", "");
            String dfuVersion = (String) SpUtil.get("action_check_dfu_version", "");
            if (TextUtils.isEmpty(m4Version) || TextUtils.isEmpty(dfuVersion)) {
                if (TextUtils.isEmpty(m4Version)) {
                    handler.sendEmptyMessageDelayed(18,
                            1 * 1000);
                }
                if (TextUtils.isEmpty(dfuVersion)) {
                    handler.sendEmptyMessageDelayed(19,
                            1 * 1000);
                }
            } else {
                // Versions are parsed as floats and scaled by 100, e.g. "2.5" becomes 250; a
                // non-numeric stored value makes Float.valueOf throw NumberFormatException.
                int versionCode = (int) (Float.valueOf(dfuVersion) * 100);
                int m4versionCode = (int) (Float.valueOf(m4Version) * 100);
                updateUtil.checkEquipUpdate(m4versionCode, versionCode);
            }
        }
    }

}
