/*
 * Runs a live running session. Location fixes from the AMap client drive the track, distance,
 * pace, calories and one database row per fix, while a one-second handler loop counts elapsed time
 * and linked Bluetooth wearables feed heart rate, calories, distance and cadence through
 * SportDataManager. Ending goes through the "exitTip" dialog, and while it is present both the
 * timer and recording stand still. A run that is long enough then passes through a chain of
 * handler messages: finishRun ends tracking and, outdoors, screenshots the map; heart-rate and
 * then location data are gzipped before uploadRunData submits them. Each launch also uploads one
 * earlier stored session.
 */
package com.kk.user.presentation.equip.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.ble_service.command.SportMode;
import com.kk.database.model.RunCollectRecord;
import com.kk.database.model.RunHeartRecord;
import com.kk.sport.timer.ReconnectTimer;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.api.UrlBuilder;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.equip.presenter.RunModeUploadPresenter;
import com.kk.user.equip.callback.RunDataUploadListener;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.online.model.CourseHardWareInfo;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.GzipUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.tool.util.NetUtil;
import com.kk.user.utils.SceneTouchListener;
import com.kk.user.utils.SoundPlayer;
import com.kk.user.utils.SportDataManager;
import com.kk.user.widget.CircleButtonView;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.DeviceConnectStateView;
import com.kk.user.widget.KKAppBar;

import app.database.RunDatabase;
import com.kk.player.services.structure.compute.CalorieCalculator;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 用户跑步Activity
 */
public class WeRunNewActivity extends BaseTitleActivity implements View.OnClickListener, LocationSource, AMapLocationListener, RunDataUploadListener, BlePermissionHelper.BleCallback {
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings = null;
    private int runType;//1:户外跑  0：室内跑

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Set by AMap through activate and cleared in deactivate. Each fix that passes every check is
     * forwarded to it, so the map's own location layer follows the runner.
     */
    private OnLocationChangedListener listener = null;


    private TextView distanceText;
    private TextView shareDistanceText;


    private TextView heartRateText;
    private TextView speedText;
    private TextView calorieText;
    private TextView timeText;
    private TextView cadenceText;

    private ImageView toggleButton;
    private RelativeLayout infoPanel;
    private DeviceConnectStateView connectStateView;
    private FrameLayout mapContainer;
    private Marker currentMarker;
    private MarkerOptions currentMarkerOptions;
    private TextView disconnectTipText;
    private Marker startMarker;
    /**
     * False while paused. Together with isCompleted it decides whether a fix adds distance and
     * calories or is stored as a paused row.
     */
    private boolean isRunning = true;
    /**
     * Set to true only in initData. Before that, fixes just move the base point. confirmExit skips
     * the dialog only when neither this nor isRunning is set.
     */
    private boolean hasStarted = false;
    /**
     * Set when the reply to this run's "101" upload arrives. From then on fixes add no distance
     * and the bluetooth click does nothing.
     */
    private boolean isCompleted = false;
    /**
     * The first good fix only centres the map and seeds prevLatLng and trackList; distance counts
     * from the next one.
     */
    private boolean isFirstLocation = true;
    private ReconnectTimer sportTimer = null;
    private BlePermissionHelper permissionHelper;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    private RunModeUploadPresenter runPresenter;
    private RelativeLayout runningLayout;
    private RelativeLayout pausedLayout;
    private ImageView pauseIcon;
    private ImageView resumeIcon;
    private CircleButtonView pauseButton;
    private CircleButtonView stopButton;
    /**
     * Opened in initData, then closed and nulled in onDestroy. Helpers that may run late check it
     * for null first.
     */
    private RunDatabase runDatabase = null;
    private SceneTouchListener sceneTimer = null;
    // 最少需要记录的路程（公里）
    private float minDistance = 0.01f;
    int screenWidth;
    private int centerOffset;
    private int circleLeftStart;
    private int circleRightStart;
    private int rightBtnLeft;
    private int rightBtnRight;
    /**
     * Which device the connect chain is on: 1 arm band, 2 left knee, 3 right knee; -1 before any
     * attempt.
     */
    private int connectStep = -1;
    /**
     * Kept from onCreate because the map view is created later, in initData.
     */
    private Bundle savedState;
    private SoundPlayer soundPlayer = null;
    /**
     * While true, a back press only shows a toast. The value follows the result of the long press
     * on the pause button.
     */
    private boolean isLocked = false; //长按锁定状态
    /**
     * Reused buffer for getLocationOnScreen in prepareAnimations.
     */
    int[] screenLocation = new int[2];

    /**
     * Starts true while initData shows the panel, so the first toggle hides it and each later
     * toggle flips it.
     */
    private boolean isPanelHidden = true;

    @Override
    protected void findViews() {
        super.findViews();
        mapContainer = findViewById(R.id.map_container);
        mapView = (MapView) findViewById(R.id.map);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        shareDistanceText = (TextView) findViewById(R.id.share_tv_distance);

        heartRateText = (TextView) findViewById(R.id.tv_heartRate);
        speedText = (TextView) findViewById(R.id.cur_pace);
        calorieText = (TextView) findViewById(R.id.tv_calorie);
        timeText = (TextView) findViewById(R.id.tv_time);
        cadenceText = (TextView) findViewById(R.id.tv_cadence);
        disconnectTipText = (TextView) findViewById(R.id.disconnect_tip);

        toggleButton = (ImageView) findViewById(R.id.toggle_info_button);
        infoPanel = (RelativeLayout) findViewById(R.id.info_panel_layout);
        connectStateView = (DeviceConnectStateView) findViewById(R.id.deviceStateConnectView);
        connectStateView.init();
        CommonUtils.clickView(toggleButton, this);
        CommonUtils.clickView(disconnectTipText, this);

        runningLayout = (RelativeLayout) findViewById(R.id.running_layout);
        pausedLayout = (RelativeLayout) findViewById(R.id.paused_layout);
        initCircleButtons();

        pauseIcon = findViewById(R.id.right_btn);
        resumeIcon = findViewById(R.id.left_btn);
        pauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("wl", "onClick: ");
                // Pausing stops the timer chain, so elapsed time freezes, and onResume also skips
                // adding background time while paused. Fixes keep arriving and are stored with the
                // pause flag.
                isRunning = false;
                handler.removeCallbacks(timerTask);
                soundPlayer.playSound("run_pause", false);
                // Slides the running controls out and the resume and stop controls in.
                slideButtons();
            }
        });
        resumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeRun();
            }
        });
    }


    @Override
    public void finish() {
        // Stops the timer and drops the task so no tick runs after the page closes. The shared
        // SportDataManager data is cleared and event 63 is dispatched.
        handler.removeCallbacks(timerTask);
        timerTask = null;
        SportDataManager.getInstance().clearData();
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(63));
        super.finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_walk_run_new;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new RunModeUploadPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.running));
    }

    @Override
    public void grantedAll() {
        connectDevices();
    }

    @Override
    public void refusePermission() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Only a warning; the run still starts.
        if (!NetUtil.isNetConnect(this)) {
            ToastUtil.showToast("网络未连接，请检查网络设置");
        }

        permissionHelper = new BlePermissionHelper(this, this);
        runType = getIntent().getIntExtra("run_type", 0);
        runPresenter = (RunModeUploadPresenter) mPresenter;
        // deviceType is fixed here from the links that already exist; devices connected later do
        // not change it.
        checkConnectedDevices();
        runDatabase = new RunDatabase(getApplicationContext());
        // The database query and the history upload run on a worker thread so the screen is not
        // held up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<RunCollectRecord> records = runDatabase.queryRunCollectRecords();
                uploadHistoryRecords(records);
            }
        }).start();
        AnimationUtils.loadAnimation(this, R.anim.rebuild_loser_marker_show_anim);
        AnimationUtils.loadAnimation(this, R.anim.rebuild_loser_marker_hide_anim);
        soundPlayer = new SoundPlayer(this.getApplicationContext());

        //地图初始化
        mapView.onCreate(savedState);
        aMap = mapView.getMap();
        aMap.setLocationSource(this);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        //定位初始化
        locationClient = new AMapLocationClient(KKApplication.getApp().getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(true);
        // A fix about every 2 s in high-accuracy mode with GPS preferred; each one arrives in
        // onLocationChanged.
        locationOption.setInterval(2000l);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        //室内跑隐藏切换按钮
        if (runType != 1) {
            // Indoor runs have no map toggle, so the data panel stays shown.
            toggleButton.setVisibility(View.GONE);
            infoPanel.setVisibility(View.VISIBLE);
        } else {
            toggleButton.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
        }

        // startTime is kept if already set, so the start of the run is only taken once.
        if (startTime == null) {
            startTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
        }
        isRunning = true;
        hasStarted = true;
        startTimer();
        // The millisecond start time doubles as the session id. It keys the collect row and every
        // stored fix row, and divided by 1000 it becomes the device session id.
        sessionTimeMillis = System.currentTimeMillis();
        RunCollectRecord collectRecord = new RunCollectRecord();
        collectRecord.setStartime(startTime);
        collectRecord.setSessionId(String.valueOf(sessionTimeMillis));
        runDatabase.insertRunCollectRecord(collectRecord);
        Log.e("wl", "mRunType: " + runType);
        // The device session starts here only if some wearable is already linked; otherwise
        // onDevicesReady starts it once a connect chain ends.
        if (checkDeviceConnected()) {
            startRunSession();
        }
    }

    /**
     * A fresh run waits one second so the first shown time is 1 s. A resumed run ticks at once.
     * A chain still running, as behind the exit dialog, is replaced, so only one chain counts.
     */
    private void startTimer() {
        handler.removeCallbacks(timerTask);
        if (elapsedSeconds <= 0) {
            handler.postDelayed(timerTask, 1000);
        } else {
            handler.post(timerTask);
        }
    }

    private void connectNextDevice() {
        // Called after each connect reply. Step 3 has no case, because bleListener ends the chain
        // itself at that step.
        switch (connectStep) {
            case 1://臂带
                connectLeftKnee();
                break;
            case 2://左膝盖妏
                connectRightKnee();
                break;
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // LocationSource contract: AMap hands in the sink its location layer reads fixes from, and
        // onLocationChanged forwards fixes to it.
        this.listener = listener;
    }

    @Override
    public void deactivate() {
        this.listener = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request 1 goes on only when the user accepted. Request 2 always asks for
                // permissions again, whatever the result.
                if (resultCode == RESULT_OK) {
                    permissionHelper.OnBleEnable();
                }
                break;
            case 2:
                permissionHelper.requestPermissions();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Otherwise back opens the same exit dialog as the stop button, flagged as coming from
        // back.
        if (isLocked) {
            ToastUtil.showToast("解除锁定后，才可继续操作");
        } else {
            confirmExit(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps closer together than DensityUtil.isFastClick allows are dropped.
        if (DensityUtil.isFastClick()) return;
        switch (v.getId()) {
            case 2131296872:
                if (isCompleted) return;
                break;
            case R.id.bluetooth:
                if (isCompleted) return;
                // Accuracy worse than 100 m shows the GPS tip and stops here.
                if (accuracy > 100) {
                    ToastUtil.showToast(getString(R.string.tv_gps_signal_tip));
                    return;
                }
                if (accuracy <= 155 || accuracy >= 100 || hasStarted) {
                    if (startTime == null) {
                        startTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
                    }
                } else {
                    final ConfirmDialog dialog = new ConfirmDialog("温馨提示", getString(R.string.run_gps_tip), "继续跑步", "暂时不跑", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            if (startTime == null) {
                                startTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "tip");
                }
                break;
            case R.id.toggle_info_button:
                toggleInfoPanel();
                break;
            case R.id.disconnect_tip:
                // Tapping the disconnect tip goes through permissions again, which can end in
                // grantedAll and a new connect chain.
                permissionHelper.requestPermissions();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A dim-screen wake lock that also turns the screen on. It is held for the whole page and
        // released in onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "acme:runlock");
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view, wake lock, location client, timers, sound pool and database are released
        // here, and several fields are nulled so later null checks see them gone.
        mapView.onDestroy();
        if (wakeLock != null) {
            wakeLock.release();
        }
        handler.removeMessages(2);
        handler.removeMessages(1);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            LogUtils.i("已停止定位");
        }
        if (sportTimer != null) {
            sportTimer.cancel();
            sportTimer = null;
        }
        if (sceneTimer != null) {
            sceneTimer.releaseSceneTimer();
            sceneTimer = null;
        }

        if (soundPlayer != null) {
            soundPlayer.releaseSoundPool();
        }

        if (runDatabase != null) {
            runDatabase.close();
            runDatabase = null;
        }

    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        switch (message.code) {
            case 64:
                Integer address = (Integer) message.data;
                // Event 64 refreshes the device icons and shows the disconnect tip.
                connectStateView.checkViewState();
                disconnectTipText.setVisibility(View.VISIBLE);

                break;
            default:
        }
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only fixes with error code 0 are used. Failed ones are logged and are not forwarded to
        // the map layer.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            // Accuracy in metres, cut to an int. The 155 m limit below and the 100 m limit in
            // onClick both read it.
            accuracy = (int) amapLocation.getAccuracy();
            currentLatLng = new LatLng(amapLocation.getLatitude(),
                    amapLocation.getLongitude());
            if (isFirstLocation) {//定位刚开始执行
                // Zoom 13, centred south of the runner by cameraLatOffset, like the later camera
                // moves.
                animateCameraTo(amapLocation.getLatitude(), amapLocation.getLongitude(), 13);
                updateCurrentMarker(currentLatLng);
                trackList.add(currentLatLng);
                isFirstLocation = false;
                prevLatLng = currentLatLng;
            } else {
                // Before the run starts, each fix just moves the base point, so no distance builds
                // up.
                if (!hasStarted) {
                    prevLatLng = currentLatLng;
                }
                if (isExitTipShown()) { //停止已弹框，暂停运动且不做记录
                    return;
                }
                // While running, the fix counts toward distance, calories and a normal row. When
                // paused or finished it still extends the track and stores a row flagged as
                // paused, but calories are not recomputed.
                if (isRunning && !isCompleted) {
                    // trackPoints takes every fix here, even ones rejected just below, and later
                    // sets the map bounds in zoomToTrack. trackList only gets accepted points and
                    // draws the line.
                    addTrackPoint(currentLatLng);
                    //精度不足或距离异常时不做记录
                    if (accuracy > 155 || !accumulateDistance()) {
                        return;
                    }
                    // Calories are only recomputed when the fix added distance.
                    updateCalories(amapLocation);
                    saveRunRecord(false, amapLocation);
                } else if (hasStarted) {
                    addTrackPoint(currentLatLng);
                    if (accuracy > 155 || !accumulateDistance()) {
                        return;
                    }
                    saveRunRecord(true, amapLocation);
                }
                // Each fix queues a camera move 3 s later, centred 0.03 degrees of latitude (about
                // 3.3 km) south of the runner, so the runner sits above the map centre. Once the run
                // has ended (end marker placed) the move is skipped, so the track fit stays for the
                // screenshot.
                if (!isCompleted) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (endMarker != null) {
                                return;
                            }
                            cameraTarget = new LatLng(amapLocation.getLatitude() + latOffset - cameraLatOffset,
                                    amapLocation.getLongitude() + lngOffset);

                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(cameraTarget));
                        }
                    }, 3000);
                }
            }
            // Only reached when no early return fired, so fixes skipped for the exit dialog, poor
            // accuracy or a jump do not reach the map layer either.
            if (listener != null) {
                listener.onLocationChanged(amapLocation);
            }
        } else {
            LogUtils.e("定位失败");
        }
    }

    private long resumeTime; //再次进入时的时间
    private int pausedSeconds;//因切后台暂停的时间
    /**
     * While true, the timer keeps ticking but does not count; onResume adds the gap in one go.
     */
    private boolean isInBackground = false;
    /**
     * Set in onStop; 0 means no background spell is waiting to be counted.
     */
    private long stopTime;

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        resumeTime = System.currentTimeMillis();
        isInBackground = false;
        // Adds the time since onStop, because timerTask did not count while in the background, unless
        // the run was paused. For example, 90 500 ms away adds 90 s. Each stop is counted once.
        if (stopTime > 0) {
            pausedSeconds = (int) (resumeTime - stopTime) / 1000;
            Log.e("wl", "onResume: " + pausedSeconds);
            if (isRunning) {
                elapsedSeconds += pausedSeconds;
            }
            stopTime = 0;
        }
    }

    @Override
    public void onRunDataUploadFailed(String msg) {
        // Tag "101" is this run's upload; any other tag is a history upload, whose rows stay for a
        // later launch when it fails. On failure the hardware result is kept in run.txt so a later
        // launch can send it with this session. Message 8 only closes the loading dialog.
        if (TextUtils.equals(msg, "101")) {
            //上传失败
            CommonUtils.saveFile2(WeRunNewActivity.this, JSON.toJSONString(hardwareInfo), runFileName);
            ToastUtil.showToast("提交数据失败，请稍后再试...");
            handler.sendEmptyMessage(8);
            finish();
        } else {//上传历史数据失败
            LogUtils.i("历史数据上传失败");
        }
    }

    @Override
    public void onRunDataUploadSuccess(UploadRunDataEntity res, String msg) {
        //清空本地缓存的硬件数据
        CommonUtils.saveFile2(WeRunNewActivity.this, "", runFileName);
        if (TextUtils.equals("101", msg)) {
            // Set before the reply is checked, so even a failed submit leaves the run ended and no
            // longer counting distance while the page stays open.
            isCompleted = true;
            isRunning = false;
            if (res == null) {
                ToastUtil.showToast("提交数据失败，请稍后再试...");
                handler.sendEmptyMessage(8);
                return;
            }

            try {
                // A report page needs both the submit flag and a report URL. The distance shown on
                // screen goes along for sharing.
                if (res != null && res.isSubmit() && res.getReport_url() != null) {
                    handler.sendEmptyMessage(7);
                    Intent intent = new Intent(WeRunNewActivity.this, KKWebViewActivity.class);
                    intent.putExtra("tag", "run_report");
                    intent.putExtra("share_distance", distanceText.getText().toString());
                    intent.putExtra("url", UrlBuilder.getReqeust(res.getReport_url()));
                    intent.putExtra("share_url", UrlBuilder.getReqeust(res.getReport_url()));
                    // Stored rows are deleted only after a good report, so any other outcome
                    // leaves them for a history upload.
                    deleteRunRecords(sessionTimeMillis);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast("提交数据失败，请稍后再试...");
                    handler.sendEmptyMessage(8);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("提交数据失败，请稍后再试...");
                handler.sendEmptyMessage(8);
            }
        } else {//上传历史数据成功
            // A history upload deletes the rows of the session that uploadHistoryRecord sent.
            deleteRunRecords(Long.valueOf(sessionId));
            LogUtils.i("历史数据上传成功");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs its state saved along with the activity's.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInBackground = true;
        // Timestamp that lets onResume work out how long timerTask did not count.
        stopTime = System.currentTimeMillis();
    }

    /**
     * Created once in prepareAnimations, running from 0 to centerOffset; test configures and
     * starts it.
     */
    ValueAnimator expandAnimator;

    /**
     * Lock animation after a long press on the pause button. With isRecordDefault true, the button
     * moves right by up to centerOffset toward the screen centre while the pause icon moves left
     * and is hidden at the end. With false, both move back from the positions saved then.
     */
    public void test(View view) {
        prepareAnimations();

        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isRecordDefault) {
                    // Saved so the unlock run starts from where the lock run left the views.
                    circleLeftStartOld = pauseButton.getLeft();
                    rightBtnLeftStart = pauseIcon.getLeft();
                    pauseIcon.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (!isRecordDefault) {
                    pauseIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        expandAnimator.setDuration(600);
        expandAnimator.setRepeatCount(0);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int out = (Integer) animation.getAnimatedValue(); //获取当前补间动画的值
                Log.e("wl", "onAnimationUpdate: " + out);
                if (isRecordDefault) {


                    Log.e("wl", "onAnimationUpdate11: " + pauseButton.getLeft());
                    // Views are moved with layout(), offset by the animated value from the
                    // positions cached by prepareAnimations.
                    pauseButton.layout(circleLeftStart + out, pauseButton.getTop(),
                            circleLeftStart + pauseButton.getWidth() + out, pauseButton.getBottom());

                    pauseIcon.layout(rightBtnLeft - out, pauseIcon.getTop(),
                            rightBtnLeft + pauseIcon.getWidth() - out, pauseIcon.getBottom());

                } else {
                    pauseButton.layout(circleLeftStartOld - out, pauseButton.getTop(),
                            circleLeftStartOld + pauseButton.getWidth() - out, pauseButton.getBottom());

                    pauseIcon.layout(rightBtnLeftStart + out, pauseIcon.getTop(),
                            rightBtnLeftStart + pauseIcon.getWidth() + out, pauseIcon.getBottom());

                }
            }
        });
        expandAnimator.start();
    }


    /**
     * False while the running controls show; flipped at the end of each slide.
     */
    private boolean isSwapped = false;

    private void slideButtons() {

        prepareAnimations();
        // Enough travel to push the pause button fully off the left edge. For example, left 100 px
        // and width 200 px give 300 px.
        slideAnimator = ValueAnimator.ofInt(0, circleLeftStart + pauseButton.getWidth());

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int out = (Integer) animation.getAnimatedValue();
                Log.e("wl", "out: " + out);
                // First slide: the pause button leaves to the left, the pause icon to the right,
                // the resume icon comes in from the left edge and the stop button from the right.
                // The else branch makes the same moves with the roles swapped to go back.
                if (!isSwapped) {
                    pauseButton.layout(circleLeftStart - out, pauseButton.getTop(),
                            circleRightStart - out, pauseButton.getBottom());
                    pauseIcon.layout(rightBtnLeft + out, pauseIcon.getTop(),
                            rightBtnRight + out, pauseIcon.getBottom());
                    resumeIcon.layout(-resumeIcon.getWidth() + out, resumeIcon.getTop(),
                            out, resumeIcon.getBottom());
                    stopButton.layout(screenWidth - out, stopButton.getTop(),
                            screenWidth + stopButton.getWidth() - out, stopButton.getBottom());
                } else {//设置回去
                    resumeIcon.layout(circleLeftStart - out, resumeIcon.getTop(),
                            circleRightStart - out, resumeIcon.getBottom());
                    stopButton.layout(rightBtnLeft + out, stopButton.getTop(),
                            rightBtnRight + out, stopButton.getBottom());
                    pauseButton.layout(-pauseButton.getWidth() + out, pauseButton.getTop(),
                            out, pauseButton.getBottom());
                    pauseIcon.layout(screenWidth - out, pauseIcon.getTop(),
                            screenWidth + pauseIcon.getWidth() - out, pauseIcon.getBottom());
                }

            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.e("wl", "onAnimationEnd: ");
                if (isSwapped) {
                    pausedLayout.setVisibility(View.INVISIBLE);
                    runningLayout.setVisibility(View.VISIBLE);
                } else {
                    pausedLayout.setVisibility(View.VISIBLE);
                    runningLayout.setVisibility(View.INVISIBLE);
                }
                isSwapped = !isSwapped;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.e("wl", "onAnimationStart: ");
                // Both layouts are visible while the views cross; onAnimationEnd hides the one
                // that slid out.
                pausedLayout.setVisibility(View.VISIBLE);
                runningLayout.setVisibility(View.VISIBLE);
            }
        });
        slideAnimator.setDuration(600);
        slideAnimator.start();
    }

    /**
     * Whole kilometre count at the last playDistanceVoice call once past 10 km; 0 until then.
     */
    int lastTenKm = 0;

    //显示计时时间
    private void updateTimer() {
        if (isExitTipShown()) { //停止弹框已弹出，即停止计时
            // Cancels the increment timerTask just made, so time stands still while the dialog is
            // up. For example, 120 goes to 121 and back to 120 on each tick.
            elapsedSeconds--;
        } else {
            // Ten-hour cap: at 36000 s the timer stops, the run counts as paused and
            // elapsedSeconds goes back to 0.
            if (elapsedSeconds < 3600 * 10) {
                this.timeText.setText(DensityUtil.secToTime(elapsedSeconds));//显示运动时间
            } else {
                pausedLayout.setVisibility(View.VISIBLE);
                handler.removeCallbacks(timerTask);
                isRunning = false;
                elapsedSeconds = 0;
            }
        }
    }

    private void uploadRunData() {
        // Saved before the upload, so it survives even if the upload fails.
        SpUtil.put("run_time", elapsedSeconds);
        if (isDeviceConnected) {
            // With a device, its final result and the deviceType from initData go with the upload,
            // and isware records this for a later history upload.
            hardwareInfo = SportDataManager.getInstance().getResult();
            hardwareInfo.setDeviceType(deviceType);
            SpUtil.put("isware", true);
            // Outdoor runs need the screenshot that saveMapScreenshot put in mapFiles; indoor runs
            // send no map. heartRateGzip and locationGzip were set by handler messages 9 and 16
            // just before.
            runPresenter.runModeDataUpload("101", runType == 1 ?
                            mapFiles.get("map").getAbsolutePath() : null,
                    TextUtils.isEmpty(heartRateGzip) ? "" : heartRateGzip,
                    runJson, "" + calories, "" + elapsedSeconds, locationGzip, "1",
                    SportDataManager.getInstance().getResult(), "");
        } else {
            SpUtil.put("isware", false);
            runPresenter.runModeDataUpload("101", runType == 1 ?
                            mapFiles.get("map").getAbsolutePath() : null,
                    TextUtils.isEmpty(heartRateGzip) ? "" : heartRateGzip,
                    runJson, "" + calories, "" + elapsedSeconds, locationGzip, "");
        }

    }

    private int circleLeftStartOld;
    private int rightBtnLeftStart;

    //结束运动后，清除存储上传的缓存数据
    private void clearSaveData() {
        Log.e(TAG, "clearSaveData: ");
        // Deletes this session's rows so a run too short to keep is not uploaded later as history.
        deleteRunRecords(sessionTimeMillis);
    }


    /**
     * Starts the chain at the first expected device that is not yet linked: arm band, then left
     * knee, then right knee. Each success moves on through bleListener. With none to link, the
     * chain ends at once in onDevicesReady.
     */
    private void connectDevices() {
        // The loading dialog stays until onDevicesReady or a disconnect closes it.
        LoadingDialogUtils.showLoadingDialog(this, "设备连接中，请稍后");
        // Only devices that the state view shows as expected and that are not linked yet are
        // tried.
        if (connectStateView.ismArmIsVisible() && !BleServiceManager.get().isBondConnected()) {
            connectStep = 1;
            UserEntity user = UserProfileStore.getUser();
            bondMacAddress = UserProfileStore.getMacAddress();
            BleServiceManager.get().connectBond(bondMacAddress, user, bleListener);
        } else if (connectStateView.ismLeftIsVisible() && !BleServiceManager.get().isLKneeConnected()) {
            connectLeftKnee();
        } else if (connectStateView.ismRightIsVisible() && !BleServiceManager.get().isRKneeConnected()) {
            connectRightKnee();
        } else {
            onDevicesReady();
        }
    }

    //连接左膝盖妏
    private void connectLeftKnee() {
        // The step is set before connecting, so bleListener moves on to the right knee next.
        connectStep = 2;
        if (connectStateView.ismLeftIsVisible() && !BleServiceManager.get().isLKneeConnected()) {
            UserEntity user = UserProfileStore.getUser();
            leftKneecapMac = UserProfileStore.getKneecapLeft();
            BleServiceManager.get().connectLKnee(leftKneecapMac, user, bleListener);
        } else {
            connectRightKnee();
        }
    }

    //连接右膝盖妏
    private void connectRightKnee() {
        // Step 3 makes the next connect reply end the chain in bleListener.
        connectStep = 3;
        if (connectStateView.ismRightIsVisible() && !BleServiceManager.get().isRKneeConnected()) {
            UserEntity user = UserProfileStore.getUser();
            rightKneecapMac = UserProfileStore.getKneecapRight();
            BleServiceManager.get().connectRKnee(rightKneecapMac, user, bleListener);
        } else {
            onDevicesReady();
        }
    }

    /**
     * Outdoor distance in km as text with two decimals, built in accumulateDistance.
     */
    String distanceValue = "0";
    /**
     * Set after the first 10 km announcement; later ones need another whole kilometre.
     */
    boolean hasPassed10km = false;
    ArrayList<LatLng> trackPoints = new ArrayList<>();
    /**
     * Whole kcal: either the device value divided by 1000 or the estimate from updateCalories.
     */
    int calories = 0;
    /**
     * km/h from updateCalories; stored in each fix row.
     */
    float speed = 0;
    /**
     * Holds the last calorieRaw shown, so the device calorie text only ever rises.
     */
    double lastShownDistance = 0;
    boolean isDeviceConnected = false; //默认未连接

    /**
     * Registers for live device values, then starts the device session. It is called from initData
     * and again at the end of each connect chain.
     */
    private void startRunSession() {
        // The device's values land in these fields; the next accepted fix shows and stores them.
        SportDataManager.getInstance().setCallBackListener(new SportDataManager.HeartCalCallback() {
            @Override
            public void backHeartAndCal(int heartRate, int cal, int distance, int speed, int cadence, int step, boolean working) {
                heartBeats = heartRate;
                calorieRaw = cal;
                // Device calories arrive in thousandths; for example, 12340 becomes 12 kcal here.
                calories = cal / 1000;
                distanceRaw = distance;
                paceRaw = speed;
                deviceCadence = cadence;
                steps = step;
            }
        });
        // The session id is the start time in seconds, matching the stored sessionId divided by
        // 1000. Outdoor and indoor runs get different modes and codes.
        SportDataManager.getInstance().startRun((int) (sessionTimeMillis / 1000),
                runType == 1 ? SportMode.RUN_OUT : SportMode.RUN_IN,
                runType == 1 ? "9" : "8");
    }


    /**
     * -1 until the device reports.
     */
    private int deviceCadence = -1;

    String startTime = null;

    //更新步频
    private void updateCadence() {
        int cadence;
        // saveRunRecord calls this on every stored fix, so steps are fresh in each row.
        if (isDeviceConnected) {
            cadence = deviceCadence;
            cadenceText.setText("" + cadence);
        } else {
            float stepModulus = 0.7f;
            // Step length depends on whether the sex value is "1". Steps are distance over step
            // length: 1600 m at 0.8 gives 2000 steps, and over 600 s that is 2000 × 60 / 600 = 200
            // a minute. Indoors without a device, totalDistance stays 0, so both are 0.
            stepModulus = TextUtils.equals("1", UserProfileStore.getSex()) ?
                    0.8f : 0.7f;
            steps = (int) (totalDistance / stepModulus);
            cadence = elapsedSeconds == 0 ? 0 : steps * 60 / elapsedSeconds;
            cadenceText.setText("" + cadence);
        }


    }

    //更新配速
    private void updatePace() {
        // Pace needs elapsed time; at 0 s the old text stays.
        if (elapsedSeconds > 0) {
            //服务器传递的配速
            paceToServer = CommonUtils.calcularPSpeedToServer(elapsedSeconds, totalDistance);
            //页面使用的配速
            paceText = CommonUtils.calcularPSpeed(elapsedSeconds, totalDistance);
            // paceRaw takes the server pace too, so a connected outdoor run sends it to the device
            // in updateCalories.
            paceRaw = paceToServer;
            // The text is only replaced when the pace is not empty, the distance text differs from
            // the default pace string and the calorie text is not "0".
            if (!TextUtils.isEmpty(paceText) && !TextUtils.equals(getString(R.string.running_pace_default),
                    distanceText.getText().toString()) && !TextUtils.equals("0",
                    calorieText.getText().toString())) {
                speedText.setText(paceText);
            }
        }
    }

    private String paceText;

    //更新配速显示
    private void updateSpeedText() {
        // Runs for each fix that adds distance while running.
        if (runType == 1) {
            updatePace();
        } else {//室内跑
            if (isDeviceConnected) {
                // Indoors with a device, paceRaw is shown divided by 60 with two decimals; for
                // example, 330 gives 5.5.
                speedText.setText("" + CommonUtils.getTwoPoint((paceRaw / 60.0)));
            } else {
                updatePace();
            }
        }
    }

    private boolean isRecordDefault;
    private String bondMacAddress;
    private String leftKneecapMac;
    private String rightKneecapMac;
    private ValueAnimator slideAnimator;

    private void prepareAnimations() {
        // Measured once, on the first animation, after layout has given the views their sizes; a 0
        // field means not measured yet. Example: a 1080 px screen and a 200 px button at x 100
        // give 540 − 100 − 100 = 340 px to the centre.
        if (centerOffset == 0) {
            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();

            pauseButton.getLocationOnScreen(screenLocation); // Values are x,y pos of top left corner
            centerOffset = (screenWidth / 2) - (pauseButton.getWidth() / 2) - screenLocation[0];
        }
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofInt(0, centerOffset);
        }
        // Start positions are cached on first use and not refreshed, so every slide is computed
        // from the first layout.
        if (circleLeftStart == 0) {
            circleLeftStart = pauseButton.getLeft();
        }
        if (rightBtnLeft == 0) {
            rightBtnLeft = pauseIcon.getLeft();
        }
        if (circleRightStart == 0) {
            circleRightStart = pauseButton.getRight();
        }
        if (rightBtnRight == 0) {
            rightBtnRight = pauseIcon.getRight();
        }


    }

    private void initCircleButtons() {
        pauseButton = (CircleButtonView) findViewById(R.id.start_button);
        stopButton = (CircleButtonView) findViewById(R.id.stop_button);
        // A short tap only explains that a long press is needed; the long-press result arrives in
        // onRecordFinishedListener.
        pauseButton.setOnClickListener(new CircleButtonView.OnCircleClickListener() {
            @Override
            public void onClick() {
                ToastUtil.showToast("长按锁定");
            }
        });
        pauseButton.setOnLongClickListener(new CircleButtonView.CircleButtonListener() {
            @Override
            public void onLongClick() {
                Log.e("wl", "开始录制");
            }

            @Override
            public void onNoMinRecord(int time) {
                Log.e("wl", "录制时间太短");
            }

            @Override
            public void onRecordFinishedListener(boolean type) {
                Log.e("wl", "录制完成");
                // type sets both the lock state and the direction of the test animation.
                isRecordDefault = type;
                isLocked = type;
                Log.e("wl", "misDefault: " + isRecordDefault);
                test(pauseButton);
            }
        });

        stopButton.setOnClickListener(new CircleButtonView.OnCircleClickListener() {
            @Override
            public void onClick() {
                ToastUtil.showToast("长按结束跑步!");
            }
        });
        stopButton.setOnLongClickListener(new CircleButtonView.CircleButtonListener() {
            @Override
            public void onLongClick() {
            }

            @Override
            public void onNoMinRecord(int time) {

            }

            @Override
            public void onRecordFinishedListener(boolean type) {
                // A completed long press on stop opens the exit dialog, flagged as not coming from
                // back.
                confirmExit(false);
            }
        });
    }

    File mapImageFile = null;

    private boolean isExitTipShown() {
        // Finds the dialog by the tag that confirmExit shows it with; while it exists, updateTimer
        // and onLocationChanged hold still.
        return getSupportFragmentManager().findFragmentByTag("exitTip") != null;
    }

    /**
     * Called from the exit dialog, either directly or after the device's stop reply.
     */
    void handleExitChoice(boolean longEnough, float distance, boolean fromBack) {
        // longEnough comes from confirmExit; the distance is checked again in uploadRunAndExit.
        if (longEnough) {
            uploadRunAndExit(distance, fromBack);
        } else {
            clearSaveData();
            finish();
        }
    }

    private void buildRunJson() {
        float stepModulus = 0.7f;
        stepModulus = TextUtils.equals("1", UserProfileStore.getSex()) ?
                0.8f : 0.7f;
        int tempSteps = steps;
        RunRecordEntity recordEntity = new RunRecordEntity();
        // With a device, its step count and cadence are used; otherwise both are derived from
        // distance, as in updateCadence.
        if (isDeviceConnected) {
            tempSteps = steps;
            int tempCadence = deviceCadence;
            recordEntity.setRun_cadence(tempCadence);
        } else {
            tempSteps = (int) (totalDistance / stepModulus);
            int tempCadence = elapsedSeconds == 0 ? 0 : tempSteps * 60 / elapsedSeconds;
            recordEntity.setRun_cadence(tempCadence);
        }

        recordEntity.setRun_cal(TextUtils.isEmpty(calorieText.getText().toString())
                || !TextUtils.equals("0", calorieText.getText().toString()) ? calorieText.getText().toString() :
                "0");
        // Distance and calories are taken from the on-screen text, so they match what the runner
        // saw.
        recordEntity.setRun_distance(distanceText.getText().toString());
        recordEntity.setRun_totalStep(tempSteps);
        recordEntity.setRun_durantion(elapsedSeconds);
        recordEntity.setRun_startTime(startTime);
        recordEntity.setRun_step(stepModulus);
        // paceToServer from the last updatePace; 0 if pace was never computed.
        recordEntity.setRun_speed(paceToServer + "");
        runJson = JSON.toJSONString(recordEntity);
    }

    private void prepareAndUpload() {
        buildRunJson();
        // The heart-rate gzip comes next, and its handler message leads on to the location gzip
        // and then the upload.
        if (runJson == null) return;
        saveHeartRateData();
    }

    /**
     * Runs for each fix that passed the accuracy check; returning true lets the caller go on to
     * calories and the stored row.
     */
    private boolean accumulateDistance() {
        //计算距离
        curLatLng = currentLatLng;
        // Straight-line metres from the last accepted point.
        segmentDistance = AMapUtils.calculateLineDistance(prevLatLng, curLatLng);

        // A jump of over 50 m between fixes about 2 s apart is dropped. prevLatLng is kept, so the
        // next fix is measured from the last good point.
        if (segmentDistance > 50) {
            return false;
        }
        prevLatLng = curLatLng;
        if (isRunning && !isCompleted) {
            // Only outdoor runs add GPS distance; indoor distance comes from the device in
            // updateDistanceText.
            if (runType == 1) {
                totalDistance += segmentDistance;
            }
            // Example: 2250 m gives "2.25".
            distanceValue = distanceFormat.format(new BigDecimal(totalDistance / 1000));
            updateDistanceText();
            // Whole kilometres; for example, 2999 m counts as 2.
            playDistanceVoice((int) (totalDistance / 1000));
            updateCurrentMarker(currentLatLng);
            addStartMarker(currentLatLng);
            updateSpeedText();
        } else {
            // When not running only the marker moves, but the point is still added to the line
            // below.
            currentMarker.setPosition(currentLatLng);
        }
        trackList.add(currentLatLng);
        if (trackList != null) {
            // Each accepted fix adds a new polyline through the whole list.
            drawMoveTrack(trackList, true);
        }
        return true;
    }

    private boolean checkDeviceConnected() {
        // True when any one of the three devices is linked; the result is also kept in
        // isDeviceConnected.
        if (!BleServiceManager.get().isBondConnected() && !BleServiceManager.get().isLKneeConnected() && !BleServiceManager.get().isRKneeConnected()) {
            isDeviceConnected = false;
        } else {
            isDeviceConnected = true;
            return true;
        }
        return false;
    }

    /**
     * fromBack travels through the dialog listener to uploadRunAndExit and on in message 6.
     */
    private void confirmExit(boolean fromBack) {
        if (!hasStarted && !isRunning) {//从一开始就没有没有开始
            finish();
        } else {
            String distance = distanceText.getText().toString();
            // The distance is read back from the screen text in km; if the text is empty, no
            // dialog is shown.
            if (!TextUtils.isEmpty(distance)) {
                float distanceVal = Float.valueOf(distance);
                // Over 0.01 km (10 m) the run is saved; otherwise ending discards it, and the tip
                // text tells which.
                boolean longEnough = distanceVal > minDistance;
                String tip;
                if (longEnough) {
                    tip = getString(R.string.run_end_tip1);
                } else {
                    tip = getString(R.string.run_end_tip);
                }
                final WeRunNewActivity activity = this;
                DialogClickListener listener = new ExitTipListener(
                        activity,
                        longEnough,
                        distanceVal,
                        fromBack
                );
                final ConfirmDialog dialog = new ConfirmDialog("温馨提示", tip, "继续跑步", "结束跑步", false, listener);
                // The "exitTip" tag is what isExitTipShown looks for.
                dialog.show(getSupportFragmentManager(), "exitTip");

            }
        }
    }

    /**
     * Run time in seconds. timerTask, updateTimer, onResume and the ten-hour cap all change it.
     */
    private volatile int elapsedSeconds = 0;
    /**
     * The start marker is placed once, at the first fix that adds distance.
     */
    boolean hasStartMarker = false;

    /**
     * distance is in km, taken from the on-screen text.
     */
    private void uploadRunAndExit(float distance, boolean fromBack) {
        // Save data.
        if (distance > minDistance) {
            // Plays the stop sound, then releases the sound pool 3 s later so the sound can
            // finish.
            soundPlayer.playSound("run_stop", true);
            //3秒后释放音效资源
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    soundPlayer.releaseSoundPool();
                }
            }, 3000);
            // Message 6 carries fromBack, and the handler runs finishRun on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    msg.what = 6;
                    msg.obj = fromBack;
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            finish();
        }
    }

    /**
     * The map container becomes screen width wide and screen width minus 150 dp tall. After the
     * delay, on the main thread, the camera fits the start marker, every trackPoints point and the
     * end marker, with 30 dp padding. This is skipped unless both markers exist.
     */
    private void zoomToTrack() {
        ViewGroup.LayoutParams layoutParams = mapContainer.getLayoutParams();
        layoutParams.width = cn.addapp.pickers.util.ScreenUtils.widthPixels(WeRunNewActivity.this);
        layoutParams.height = cn.addapp.pickers.util.ScreenUtils.widthPixels(WeRunNewActivity.this) - DensityUtil.dpTopx(WeRunNewActivity.this, 150);
        mapContainer.setLayoutParams(layoutParams);
        // 延迟1秒后调整视野
        Flowable.just(1).delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (startMarker != null && endMarker != null) {
                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    builder.include(startMarker.getPosition());
                    if (trackPoints != null && !trackPoints.isEmpty()) {
                        for (LatLng pts : trackPoints) {
                            builder.include(pts);
                        }
                    }
                    builder.include(endMarker.getPosition());
                    LatLngBounds bounds = builder.build();
                    //设置边界，包含所有点，padding 是边框到地图位置的间距
                    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtil.dpTopx(WeRunNewActivity.this, 30)));
                }
            }
        });
        Log.e("wl", "缩放完毕: ");
    }

    /**
     * Only the last stored record is uploaded per launch. Other pending records wait for later
     * launches. The query may already see this session's record, in which case the one before it
     * is used.
     */
    private void uploadHistoryRecords(final ArrayList<RunCollectRecord> records) {
        if (records != null && !records.isEmpty()) {
            LogUtils.e("上传历史数据....");
            RunCollectRecord record = records.get(records.size() - 1);
            if (String.valueOf(sessionTimeMillis).equals(record.getSessionId())) {
                if (records.size() == 1) return;
                record = records.get(records.size() - 2);
            }
            uploadHistoryRecord(record);
        }
    }

    private void addStartMarker(LatLng curLatLng) {
        if (!hasStartMarker) {
            MarkerOptions startMarkerOptions = new MarkerOptions();
            startMarkerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory //
                    .fromResource(R.drawable.icon_run_start)).position(curLatLng);
            startMarker = aMap.addMarker(startMarkerOptions);
            hasStartMarker = true;
        }


    }

    private String sessionId;

    private void uploadHistoryRecord(RunCollectRecord record) {
        sessionId = record.getSessionId();
        Log.e(TAG, "SessionId: " + sessionId);
        // Heart-rate rows become a JSON string, which is stored as a string value under
        // heartRateData and then gzipped.
        String heartGzStr = JSON.toJSONString(runDatabase.queryRunHbWithSessionId(record.getSessionId()));
        JSONObject heartRateJson = new JSONObject();
        heartRateJson.put("heartRateData", heartGzStr);
        float stepModulus = 0.7f;

        // Step length follows the user profile at upload time.
        stepModulus = TextUtils.equals("1", UserProfileStore.getSex()) ?
                0.8f : 0.7f;
        RunRecordEntity recordEntity = new RunRecordEntity();
        recordEntity.setRun_cal(record.getKcal());
        recordEntity.setRun_distance(record.getDistance());
        recordEntity.setRun_totalStep(record.getSteps());
        // A missing duration is sent as 10.
        recordEntity.setRun_durantion(Long.valueOf(record.getDuration() == null ? "10" : record.getDuration()));
        recordEntity.setRun_startTime(record.getStartime());
        recordEntity.setRun_step(stepModulus);
        // Cadence divisor is the run_time saved by the last uploadRunData, or 3600 if none. For
        // example, 3000 steps with 1800 s gives 100. A run_time of 0, left by a run stopped at the
        // ten-hour limit, gives 0.
        int runTime = (int) SpUtil.get("run_time", 3600);
        recordEntity.setRun_cadence(runTime == 0 ? 0 : record.getSteps() * 60 / runTime);
        recordEntity.setRun_speed(record.getPs());
        String recordJsonStr = JSON.toJSONString(recordEntity);
        // Stored in the shared locationGzip field, the same one uploadRunData reads for the
        // current run.
        locationGzip = GzipUtils.compressForGzip(JSON.toJSONString(runDatabase.queryLocationInfoWithSessionId(record.getSessionId())));
        // isware from the last uploadRunData picks the upload with hardware data. That data is
        // read from run.txt, which a failed current upload wrote. If it does not parse to an
        // object, nothing is sent.
        if ((boolean) SpUtil.get("isware", false)) {
            try {
                String hardWareInfoStr = CommonUtils.loadFile2(WeRunNewActivity.this, runFileName);
                CourseHardWareInfo hardWareInfo = JSON.parseObject(hardWareInfoStr, CourseHardWareInfo.class);
                if (hardWareInfo != null) {
                    runPresenter.runModeDataUpload("102", record.getMapPath(),
                            TextUtils.isEmpty(GzipUtils.compressForGzip(heartRateJson.toString())) ? "" :
                                    GzipUtils.compressForGzip(heartRateJson.toString()),
                            recordJsonStr, "" + record.getKcal(), "" + record.getDuration(),
                            locationGzip, "1", hardWareInfo, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runPresenter.runModeDataUpload("102", record.getMapPath(), GzipUtils.compressForGzip(heartRateJson.toString()),
                    recordJsonStr, "" + record.getKcal(), "" + record.getDuration(), locationGzip, "");
        }
    }

    private void addTrackPoint(LatLng point) {
        trackPoints.add(point);
    }

    private void finishRun(boolean fromBack) {
        // No more fixes arrive after this; the end marker goes at the last fix.
        locationClient.stopLocation();
        MarkerOptions endMarkerOptions = new MarkerOptions();

        endMarkerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory //
                .fromResource(R.drawable.team_icon_marker_end)).position(currentLatLng);
        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker.destroy();
        }

        endMarker = aMap.addMarker(endMarkerOptions);

        // The timer stops here, so elapsedSeconds is final for the upload.
        handler.removeCallbacks(timerTask);
        handler.removeMessages(2);
        // For outdoor runs the track is fitted into the map first. The screenshot is taken after a
        // longer delay than the fit, so the saved image shows the whole route. Upload only
        // continues when the screenshot was saved; otherwise the loading dialog closes.
        if (runType == 1) {
            zoomToTrack();
            // 延迟2秒后截取地图
            Flowable.just(1).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    Log.e("wl", "准备缩放: ");
                    aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            HashMap<String, File> result = saveMapScreenshot(bitmap);
                            // Without a screenshot there is no upload; message 8 only closes the
                            // loading dialog and leaves the page open.
                            if (result == null) {
                                handler.sendEmptyMessage(8);
                                return;
                            }
                            prepareAndUpload();
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int status) {

                        }
                    });
                }
            });

        } else {
            prepareAndUpload();
        }
    }

    // 保存地图截图
    private HashMap<String, File> saveMapScreenshot(Bitmap bmp) {
        // The timestamp gives each image its own name: record_, then yyyyMMddHHmmss, then .png.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // 保存图片
        if (bmp == null) {
            return null;
        }

        try {
            // Images go to a folder under external storage, which is created if it is missing.
            File dir = new File(Environment
                    .getExternalStorageDirectory() + "/acmefit");
            if (!dir.exists()) { //如果不存在，那就建立这个文件夹
                dir.mkdirs();
            }
            //文件
            mapImageFile = new File(dir, "record_" + formatter
                    .format(new Date()) + ".png");

            FileOutputStream fos = new FileOutputStream(mapImageFile);

            // PNG is lossless, so the quality value of 100 has no effect.
            boolean ret = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);//压缩图片
            fos.flush();
            fos.close();
            if (ret) {
                // 发广播通知系统刷新图库
                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse(
                                "file://" + mapImageFile.getAbsolutePath()));
                sendBroadcast(media);//图库刷新广播
            } else {
                ToastUtil.showToast("记录保存失败");
            }
            Thread.sleep(1000);
            if (mapImageFile.exists()) {
                // 加入文件集合
                mapFiles.clear();
                // mapFiles holds only the latest image, under key "map", which uploadRunData
                // reads.
                mapFiles.put("map", mapImageFile);
                // Also stores the path and the current totals in this session's collect row, so a
                // history upload can send the image.
                saveMapPath(mapImageFile.getAbsolutePath());

            } else {
                ToastUtil.showToast("地图记录保存失败");
                return null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mapFiles.isEmpty() ? null : mapFiles;
    }

    private void deleteRunRecords(final long sessionTime) {
        // A sessionTime of 0 is skipped. The field is read once, so the worker thread keeps its
        // own reference even if onDestroy nulls the field.
        if (runDatabase == null || sessionTime == 0) return;
        final RunDatabase database = runDatabase;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both the per-fix rows and the session's collect row are removed.
                database.deleteRunRecord(String.valueOf(sessionTime));
                database.deleteRunCollectRecord(String.valueOf(sessionTime));
            }
        }).start();
    }

    private void saveMapPath(String mapPath) {
        if (runDatabase == null) return;
        if (!TextUtils.isEmpty(mapPath)) {
            ContentValues values = new ContentValues();
            values.put("endTime", DateUtils.DATE_TIME_FORMAT.format(new Date()));
            values.put("steps", steps);
            values.put("kcla", calories);
            values.put("distance", distanceText.getText().toString());
            values.put("duration", elapsedSeconds + "");
            values.put("sessionId", String.valueOf(sessionTimeMillis));
            values.put("map_path", mapPath);
            runDatabase.updateRunCollectRecord(values);
        }
    }

    private void sendLocationGzip() {
        if (runDatabase == null || sessionTimeMillis == 0) return;
        // Every stored fix for this session as JSON, gzipped; message 16 hands it to the main
        // thread.
        String gzipStr = GzipUtils.compressForGzip(JSON.toJSONString(runDatabase.queryLocationInfoWithSessionId("" + sessionTimeMillis)));
        Message message = handler.obtainMessage();
        message.obj = gzipStr;
        message.what = 16;
        handler.sendMessage(message);
    }

    private void saveRunRecord(boolean pause, AMapLocation amapLocation) {
        RunHeartRecord record = new RunHeartRecord();
        // Unix time in seconds.
        record.setTime("" + System.currentTimeMillis() / 1000);
        // "1" for fixes taken while paused or after the run ended, "0" while running.
        record.setIsPause(pause ? "1" : "0");
        // Heart rate is only set when the arm band is linked.
        if (BleServiceManager.get().isBondConnected()) {
            record.setHeartBeats(heartBeats);
        }

        // Refreshes steps first, because the row stores them.
        updateCadence();
        record.setSteps(steps);
        record.setKcal(calories);
        record.setSpeed("" + speed);
        record.setSessionId(String.valueOf(sessionTimeMillis));
        record.setAccuracy((int) amapLocation.getAccuracy());
        record.setLat(amapLocation.getLatitude() + "");
        record.setLng(amapLocation.getLongitude() + "");
        ContentValues values = new ContentValues();
        // The collect row is refreshed with running totals on each fix, so a run that is cut short
        // still leaves data for a later history upload.
        values.put("sessionId", String.valueOf(sessionTimeMillis));
        values.put("ps", paceToServer + "");
        values.put("endTime", DateUtils.DATE_TIME_FORMAT.format(new Date()));
        values.put("steps", steps);
        values.put("kcla", calories);
        values.put("distance", distanceText.getText().toString());
        values.put("duration", elapsedSeconds + "");
        values.put("sessionId", String.valueOf(sessionTimeMillis));
        runDatabase.updateRunCollectRecord(values);
        runDatabase.insertRunRecord(record);
    }

    //跑步语音播放
    private void playDistanceVoice(int km) {
        // km is whole kilometres, and this runs on every fix that adds distance. Past 10 km the
        // first call plays the sound; after that a call plays it when km has grown by at least one
        // since the previous call, for example 10 to 11. Below 10 km the sound for the highest
        // mark reached is requested on every call.
        if (km >= 10) {
            if (lastTenKm != 0 && hasPassed10km) {
                if (km - lastTenKm >= 1) {
                    soundPlayer.playSound("run_10km", false);
                }
            } else {//第一次到达10km
                soundPlayer.playSound("run_10km", false);
                hasPassed10km = true;
            }
            LogUtils.i("跑步大于10km, preMore10Dis = " + lastTenKm + " ; temp = " + km);
            lastTenKm = km;
        } else if (km >= 5) {
            soundPlayer.playSound("run_5km", true);
        } else if (km >= 3) {
            soundPlayer.playSound("run_3km", true);
        } else if (km >= 1) {
            soundPlayer.playSound("run_1km", true);
        }
    }

    private void updateCalories(AMapLocation amapLocation) {
        if (isDeviceConnected) {
            // Device calories are shown in kcal with two decimals, and only when the raw value has
            // grown past the last one shown.
            if (calorieRaw > lastShownDistance) {
                calorieText.setText("" + CommonUtils.getTwoPoint(calorieRaw / 1000.0));
                lastShownDistance = calorieRaw;
            }
        } else {//计算卡路里
            float timeMinute = 0f;
            //如果没有速度，那么就是总距离 除以 全部的时间
            if (amapLocation.getSpeed() != 0) {
                // m/s to km/h; for example, 3 m/s gives 10.8.
                speed = amapLocation.getSpeed() / 1000f * 3600f;
            } else {
                speed = (totalDistance / 1000f) / (elapsedSeconds / 3600f);
            }
            // The sex value must be an integer string, or parseInt throws.
            int sexValue = Integer.parseInt(UserProfileStore.getSexValue());
            // A missing weight falls back to 75 when the sex value is 1 and to 55 otherwise.
            float weight = !TextUtils.isEmpty(UserProfileStore.getWeight())
                    ? Float.parseFloat(UserProfileStore.getWeight()) : sexValue == 1 ? 75 : 55;
            // Heart rate is read back from the screen text; it is 0 while the text shows "--".
            int heartRate = TextUtils.equals("--", heartRateText.getText().toString()) ? 0
                    : Integer.valueOf(heartRateText.getText().toString());
            // Integer division gives whole minutes, so 125 s becomes 2; a minute or less stays 0.
            if (elapsedSeconds > 60) {
                timeMinute = elapsedSeconds / 60;
            }
            calories = (int) CalorieCalculator.computeBurnCalories(sexValue, weight, speed, heartRate, timeMinute);
            // The estimate is only shown once it is above 0 and the distance text is not "0.00".
            // calorieRaw then holds it times 1000, the same unit the device uses.
            if (calories > 0 && !TextUtils.equals("0.00", distanceText.getText().toString())) {
                calorieRaw = calories * 1000;
                calorieText.setText("" + calories);
            }
        }
        // A calorieRaw of -1 means no value yet and is sent as 0. Outdoor runs with a device also
        // send the pace.
        if (runType == 1 && isDeviceConnected) {
            SportDataManager.getInstance().setCal(calorieRaw == -1 ? 0 : calorieRaw, paceRaw);
        } else {
            SportDataManager.getInstance().setCal(calorieRaw == -1 ? 0 : calorieRaw);
        }

    }

    /**
     * -1 until set by the device or by updatePace.
     */
    private int paceRaw = -1;
    /**
     * Device distance in tenths of a metre, as updateDistanceText divides it by 10000 to get km;
     * -1 until the device reports.
     */
    private int distanceRaw = -1;

    /**
     * Both stay 0 here; they shift the delayed camera target.
     */
    private double latOffset = 0, lngOffset = 0;
    int accuracy = 0;
    int paceToServer = 0;//上传给服务器的配速

    private void updateDistanceText() {
        String temStr = distanceText.getText().toString();
        if (runType == 1) {
            // Outdoors the larger of the current text and distanceValue is kept, so the figure
            // never drops; the share text gets the same value.
            distanceText.setText(Float.parseFloat(TextUtils.isEmpty(temStr) ? "0" : temStr
            ) > Float.parseFloat(distanceValue) ? distanceText.getText().toString() : distanceValue);
            shareDistanceText.setText(Float.parseFloat(TextUtils.isEmpty(temStr) ? "0" : temStr
            ) > Float.parseFloat(distanceValue) ? distanceText.getText().toString() : distanceValue);
        } else {
            // Indoors the device distance divided by 10000 gives km, so 12345 becomes 1.2345
            // before getTwoPoint; again the larger value stays.
            double temDis = distanceRaw / 10000.0;
            temDis = CommonUtils.getTwoPoint(temDis);
            distanceText.setText(Float.parseFloat(distanceText.getText().toString()
            ) > temDis ? distanceText.getText().toString() : temDis + "");
            shareDistanceText.setText(Float.parseFloat(distanceText.getText().toString()
            ) > temDis ? distanceText.getText().toString() : temDis + "");
        }
    }

    private void updateCurrentMarker(LatLng latLng) {
        // The marker is created on first use and only moved after that.
        if (currentMarkerOptions == null) {
            currentMarkerOptions = new MarkerOptions();
            currentMarkerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory //
                    .fromResource(R.drawable.icon_run_cur)).position(latLng);
            currentMarker = aMap.addMarker(currentMarkerOptions);
        }
        currentMarker.setPosition(latLng);
    }

    private void animateCameraTo(double lat, double lng, int zoomLevel) {
        // The camera target sits cameraLatOffset degrees south of the point, so the point shows
        // above the centre.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(lat - cameraLatOffset, lng),
                        zoomLevel, 0, 0));
        aMap.animateCamera(cameraUpdate);
    }

    private double cameraLatOffset = 0.03;
    private LatLng cameraTarget = null;

    public void drawMoveTrack(List<LatLng> points, boolean addTail) {
        // 点集为空时不绘制
        if (points.size() == 0) {
            return;
        }

        List<Integer> colorList = new ArrayList<Integer>();
        colorList.add(Color.parseColor("#3cbfca"));

        // 绘制线
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(20);
        polylineOptions.addAll(points);
        polylineOptions.useGradient(true);
        polylineOptions.colorValues(colorList);
        aMap.addPolyline(polylineOptions);

    }

    int steps = 0;
    int heartBeats = 0;

    /**
     * Outdoor distance in metres; stays 0 indoors.
     */
    float totalDistance = 0;
    float segmentDistance = 0;
    /**
     * Last accepted point, the base for the next segment.
     */
    LatLng prevLatLng;
    LatLng curLatLng;
    DecimalFormat distanceFormat = new DecimalFormat("0.00");
    LatLng currentLatLng = null;

    private Marker endMarker;

    List<LatLng> trackList = new ArrayList<>();// 跑步轨迹坐标列表
    HashMap<String, File> mapFiles = new HashMap<>();
    /**
     * Summary JSON from buildRunJson, sent with the current upload.
     */
    String runJson = null;
    /**
     * Device result taken at upload time; written to run.txt if the upload fails.
     */
    private CourseHardWareInfo hardwareInfo;


    private void saveHeartRateData() {
        if (runDatabase == null || sessionTimeMillis == 0) return;
        //保存运动心率
        String recordStr = JSON.toJSONString(runDatabase.queryRunHbWithSessionId("" + sessionTimeMillis));
        // Same wrapping as uploadHistoryRecord: rows as a JSON string under heartRateData, then
        // gzipped.
        JSONObject heartRateJson = new JSONObject();
        heartRateJson.put("heartRateData", recordStr);
        String gzipStr = GzipUtils.compressForGzip(heartRateJson.toString());
        Message message = handler.obtainMessage();
        message.obj = gzipStr;
        // Message 9 stores the gzip on the main thread and moves on to sendLocationGzip.
        message.what = 9;
        handler.sendMessage(message);
    }

    /**
     * -1 until initData sets it; the database helpers treat 0 as no session.
     */
    private long sessionTimeMillis = -1;
    String heartRateGzip = null;
    String locationGzip = null;

    /**
     * The end of every connect chain, whether or not the devices linked, and also the result when
     * nothing needed connecting.
     */
    private void onDevicesReady() {
        //连接后需要重新发送指令
        LoadingDialogUtils.closeLoadingDialog();
        connectStateView.checkViewState();
        // The tip stays up while any expected device is still unlinked.
        if (hasMissingDevice()) {
            disconnectTipText.setVisibility(View.VISIBLE);
        } else {
            disconnectTipText.setVisibility(View.GONE);
        }
        restartRunSession();

    }

    private void restartRunSession() {
        startRunSession();
    }

    private boolean hasMissingDevice() {
        // Checks each device the state view expects, in the same order as connectDevices.
        if (connectStateView.ismArmIsVisible() && !BleServiceManager.get().isBondConnected()) {
            return true;
        }
        if (connectStateView.ismLeftIsVisible() && !BleServiceManager.get().isLKneeConnected()) {
            return true;
        }
        if (connectStateView.ismRightIsVisible() && !BleServiceManager.get().isRKneeConnected()) {
            return true;
        }
        return false;
    }

    final void resumeRun() {
        // Shared by the resume icon and the exit dialog's continue button.
        isRunning = true;
        soundPlayer.playSound("run_start", false);
        startTimer();
        slideButtons();

    }

    private void checkConnectedDevices() {
        // Fixed codes for the set of linked devices: arm band with a knee gives 5, arm band alone
        // 2, a knee alone 3, none 0. The code is sent as the device type with a device upload.
        if (BleServiceManager.get().isBondConnected() && (BleServiceManager.get().isLKneeConnected()
                || BleServiceManager.get().isRKneeConnected())) {
            deviceType = 5;
        } else if (BleServiceManager.get().isBondConnected()) {
            deviceType = 2;
        } else if (BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected()) {
            deviceType = 3;
        } else {
            deviceType = 0;
        }
    }

    private int deviceType;
    /**
     * Local file for the hardware result of a failed upload; emptied after any successful upload.
     */
    private String runFileName = "run.txt";
    /**
     * Calories in thousandths; -1 until known.
     */
    int calorieRaw = -1;

    private void toggleInfoPanel() {
        // The arrow icon points up while the panel is hidden.
        if (isPanelHidden) {
            infoPanel.setVisibility(View.GONE);
            toggleButton.setBackgroundResource(R.drawable.btn_icon_up);
        } else {
            infoPanel.setVisibility(View.VISIBLE);
            toggleButton.setBackgroundResource(R.drawable.btn_icon_down);
        }
        isPanelHidden = !isPanelHidden;
    }

    /**
     * On success at step 3 the chain finishes. connectNextDevice then moves on from steps 1 and 2;
     * a failed connect takes the same path.
     */
    private ConnectStateListener bleListener = new ConnectStateListener() {
        @Override
        public void OnConnectSuccess(boolean isSuccess) {
            Log.e(TAG, "OnConnectSuccess: " + isSuccess);
            if (connectStep == 3) {
                onDevicesReady();
            }
            if (isSuccess) {
                connectNextDevice();
            } else {
                connectNextDevice();
            }
        }

        // Closes the loading dialog so a failed connect does not block the page. The toast is only
        // shown when the app did not end the link itself.
        @Override
        public void OnDisConnect(boolean isActive) {
            Log.e(TAG, "蓝牙已断开: " + isActive);
            connectStateView.checkViewState();
            disconnectTipText.setVisibility(View.VISIBLE);
            if (!isActive) {
                ToastUtil.showToast("蓝牙已断开");
            }
            LoadingDialogUtils.closeLoadingDialog();
        }
    };
    /**
     * Created with the activity on the main thread, so messages sent from worker threads are
     * handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case 6 starts the end of the run. Cases 9 and then 16 pass the gzipped
                // heart-rate and location data along before uploadRunData. Cases 7, 8 and 39 only
                // close the loading dialog.
                case 6:
                    LoadingDialogUtils.showLoadingDialog(WeRunNewActivity.this, "正在提交数据...");
                    finishRun((boolean) msg.obj);
                    break;
                case 7:
                case 8:
                case 39:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
                case 9:
                    heartRateGzip = (String) msg.obj;
                    sendLocationGzip();
                    break;
                case 16:
                    locationGzip = (String) msg.obj;
                    uploadRunData();
                    break;
                default:
                    break;
            }

        }
    };

    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Reposted first, so the one-second chain keeps going whatever updateTimer does, until
            // removeCallbacks stops it.
            handler.postDelayed(this, 1000); // this will be ran in ~1 second
            // Ticks in the background do not count; onResume adds the gap instead.
            if (!isInBackground) {
                elapsedSeconds++;
            }
            updateTimer();
        }
    };
}
