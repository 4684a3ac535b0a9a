/*
 * Records one running session on an AMap map, tracking time, distance, pace, cadence and calories,
 * and uploads the result when the run ends. Fixes come from the AMap location client and also from
 * a local "kk_map" broadcast. Each fix goes through onLocationUpdate, the drift filter
 * filterLocation and processLocation, which grows totalDistance and redraws the route from
 * traceList. When a wearable device is connected at start, SportDataManager's callback supplies
 * the numbers instead. Ending the run chains RunHandler messages 6, 9 and 16 into uploadRunData,
 * and every fix is also stored in RunDatabase so a later start can resend an unsent session.
 */
package com.kk.user.presentation.equip.view;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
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
import com.kk.user.callback.DialogClickListener;
import com.kk.user.config.AppFlags;
import com.kk.user.event.EventBus;
import com.kk.user.event.LocationManager2;
import com.kk.user.event.UserProfileStore;
import com.kk.user.api.UrlBuilder;
import com.kk.user.core.receiver.ScreenWakeReceiver;
import com.kk.user.core.service.AlarmService;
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
import com.kk.user.utils.RxSchedulers;
import com.kk.user.utils.SceneTouchListener;
import com.kk.user.utils.SoundPlayer;
import com.kk.user.utils.SportDataManager;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.DeviceConnectStateView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RunSwitchManager;

import com.kk.player.services.structure.compute.CalorieCalculator;
import app.database.RunDatabase;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements LocationSource so the map's own location layer is fed by this activity. activate and
 * deactivate hold the map's listener, and onLocationChanged forwards only the fixes that
 * onLocationUpdate accepts. The class is also the presenter's upload callback and
 * BlePermissionHelper's callback.
 */
public class WeRunNewActivityRebuild extends BaseTitleActivity implements View.OnClickListener,
        LocationSource, AMapLocationListener, RunDataUploadListener, BlePermissionHelper.BleCallback {

    /**
     * Serves two jobs: it ticks timerTask once a second, and it runs the end-of-run upload chain
     * by message code. It is created in the constructor with the constructing thread's looper.
     */
    private RunHandler handler;
    /**
     * Set in onStop and cleared in onResume. While it is true, timerTask does not count seconds,
     * because onResume adds the whole background span in one step.
     */
    private boolean inBackground;
    private MapView mapView;
    private AMap aMap;
    private UiSettings uiSettings = null;
    /**
     * Kept from onCreate because mapView.onCreate runs later, in initData.
     */
    private Bundle savedState;
    private Marker startMarker;
    private FrameLayout mapContainer;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private LocationSource.OnLocationChangedListener locationListener = null;

    private ScreenWakeReceiver screenWakeReceiver;
    private Intent alarmIntent;
    private TextView distanceText, summaryDistanceText, heartRateText,
            paceText, calorieText, timeText, cadenceText, statusText;
    private ImageView panelToggleView;
    private RelativeLayout panelLayout;
    private DeviceConnectStateView connectStateView;
    private RunSwitchManager runSwitchManager;
    /**
     * Set once in initData when still null. It is stored in the RunCollectRecord row and in the
     * uploaded run JSON.
     */
    String startTime;
    /**
     * Clock milliseconds at start, and -1 before initData. It keys every database row of this run,
     * and it is divided by 1000 for SportDataManager.startRun.
     */
    private long sessionId;

    private BlePermissionHelper permissionHelper;
    private String bondMac;
    private String leftKneeMac;
    private String rightKneeMac;
    private int deviceType;

    /**
     * Becomes false when the run is ended, when the overtime limit is hit, or when an upload
     * result arrives. confirmEndRun simply finishes when it is false.
     */
    private boolean running = true;
    /**
     * Set by the pause switch. Fixes still move the marker and are saved with isPause "1", but
     * distance stops growing and the timer stops ticking.
     */
    private boolean paused;
    private boolean panelVisible;
    private boolean deviceConnected;
    private RunModeUploadPresenter runPresenter;
    private int runType;
    /**
     * Names the device being connected: 1 is the bond device, 2 the left knee and 3 the right
     * knee, with -1 before any attempt. Each connect success makes connectNextDevice go to the
     * next device in the cycle bond, left knee, right knee, bond.
     */
    private int connectStep;
    private Disposable recordDisposable;
    private SoundPlayer soundPlayer;
    /**
     * Device speed in BLE mode, or the server pace value copied in by updatePace. -1 until the
     * first value arrives.
     */
    private int speedValue;
    private RunDatabase db = null;
    /**
     * Calories in thousandths of the shown unit: BLE callbacks store the raw device value and the
     * GPS path stores calories * 1000. It is -1 until the first value arrives, and -1 is sent to
     * SportDataManager as 0.
     */
    private int calorieValue;
    /**
     * Run seconds shown in timeText. timerTask ticks it, onResume tops it up with the background
     * span, updateTimeDisplay holds it still while the end dialog is up, and the overtime limit
     * resets it to 0.
     */
    private volatile int elapsedSeconds;
    /**
     * Device distance in tenths of a metre. startBleRun divides it by 10 to get metres and
     * updateDistanceText divides it by 10000 to get kilometres.
     */
    private int distanceValue;
    /**
     * Threshold in kilometres, compared with the distance text. A run of 0.1 km or less is offered
     * for discard and is never uploaded.
     */
    private float minDistance;
    private boolean firstLocation = true;
    private ReconnectTimer sportTimer = null;
    // 跑步总距离（米）
    float totalDistance = 0;
    /**
     * Metres between the last two counted fixes, set in processLocation.
     */
    float segmentDistance = 0;
    /**
     * Formats the kilometre total with two decimals for the distance text.
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");
    LatLng latestLatLng;
    /**
     * Start point of the next segment. It moves forward on every processed fix, paused or not.
     */
    LatLng prevLatLng;
    LatLng currentLatLng = null;
    /**
     * Pace value for the server, computed in updatePace. It is stored as "ps" on the session row
     * and sent in the run JSON.
     */
    int speedToServer = 0;
    /**
     * Whole metres from the latest fix. startHeartRecording samples it into altitudeList once a
     * second.
     */
    private int altitude;
    /**
     * Accuracy in metres of the latest fix. Fixes above 55 are neither counted nor saved.
     */
    int accuracy = 0;
    private LatLng cameraLatLng = null;
    private Marker positionMarker;
    private SceneTouchListener sceneTimer = null;
    private MarkerOptions positionMarkerOptions;
    private Marker endMarker;
    /**
     * Fixes still to drop after start and after each onResume. Starting from 3, the first two
     * fixes that pass the filter are dropped and the third is used.
     */
    private int skipCount;
    private int cadence;
    private String altitudeListJson;
    /**
     * One altitude sample per second from the first fix on. It is uploaded as JSON and written to
     * altitudeFileName if an upload fails.
     */
    private List<Integer> altitudeList;
    private AMapLocation lastLocation;
    private LocalReceiver localReceiver;
    File mapFile;
    /**
     * Holds the outdoor screenshot under the key "map". uploadRunData reads it for outdoor runs.
     */
    HashMap<String, File> mapFiles;
    /**
     * Built in order during the upload chain: runDataJson in prepareUpload, heartRateJson by
     * message 9, and locationJson by message 16. uploadRunData then sends all three.
     */
    String runDataJson;
    String heartRateJson;
    String locationJson;
    private Disposable mapSnapshotDisposable;
    private Disposable retryDisposable;

    public WeRunNewActivityRebuild() {
        new ArrayList<>();
        skipCount = 3;
        altitudeList = new ArrayList<>();
        minDistance = 0.1f;
        soundPlayer = null;
        calorieValue = -1;
        speedValue = -1;
        distanceValue = -1;
        cadence = -1;
        startTime = null;
        panelVisible = true;
        mapFile = null;
        mapFiles = new HashMap<String, File>();
        runDataJson = null;
        sessionId = -1L;
        heartRateJson = null;
        locationJson = null;
        handler = new RunHandler(this);
        // The task reposts itself before anything else, so the one-second cadence continues even
        // while the count is held. It counts only in the foreground, because onResume adds the
        // whole background span at once.
        timerTask = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 1000);
                if (!inBackground) {
                    ++elapsedSeconds;
                }

                // May undo the increment just made (while the end dialog is shown) or stop the
                // timer at the overtime limit.
                updateTimeDisplay();
            }
        };
        totalDistanceText = "0";
        trackPoints = new ArrayList<LatLng>();
        new TraceListener() {

            @Override
            public void onRequestFailed(int lineID, String errorInfo) {
            }

            @Override
            public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

            }

            @Override
            public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitetime) {
                if (linepoints != null) {
                    drawMoveTrack(linepoints, true);
                }
            }
        };
        // State for the 10 km prompts in playDistanceSound.
        this.hasTenKmPassed = false;
        this.lastTenKmDistance = 0;
        sampledPoints = new ArrayList<LatLng>();
        sampleCounter = 0;
        this.calories = 0;
        this.currentSpeed = 0;
        lastCalorie = 0.0;
        bleMode = false;
        allPoints = new ArrayList<LatLng>();
        // Degrees of latitude subtracted from every camera target, so the runner's position shows
        // above the centre of the map.
        mapOffset = 0.002;
        steps = 0;
        heartRate = 0;
        // Files written on a failed upload and read back by uploadRecord: hardware info goes to
        // run.txt and altitude samples go to altitude.txt.
        this.runFileName = "run.txt";
        this.altitudeFileName = "altitude.txt";
        connectStep = -1;

        // One listener is shared by every connect call, so each success advances the chain through
        // connectNextDevice.
        this.bleCallback = new ConnectStateListener() {
            @Override
            public void OnConnectSuccess(boolean isSuccess) {
                Log.e(TAG, "OnConnectSuccess: " + isSuccess);
                // Advances whatever isSuccess is, so one device that fails to connect does not
                // stop the others from being tried.
                connectNextDevice();
            }

            @Override
            public void OnDisConnect(boolean isActive) {
                Log.e(TAG, "蓝牙已断开: " + isActive);
                connectStateView.checkViewState();
                statusText.setVisibility(View.VISIBLE);
                // Sends one event 64 per unconnected device. onEventMain answers it with a
                // reconnect and the 30-second reset countdown.
                dispatchConnectEvents(isActive);
                if (!isActive) {
                    ToastUtil.showToast("蓝牙已断开");
                }
                LoadingDialogUtils.closeLoadingDialog();
            }
        };
        inBackground = false;
        // Drift-filter state. The first fix seeds anchorLocation, and validCount counts points
        // ever accepted into the anchor list.
        firstPoint = true;
        anchorLocation = new TraceLocation();
        anchorTraceList = new ArrayList<TraceLocation>();
        pendingTraceList = new ArrayList<TraceLocation>();
        validCount = 0;
        traceList = new ArrayList<TraceLocation>();
    }

    // 接收 "kk_map" 定位广播
    private void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("kk_map");
        this.localReceiver = new LocalReceiver();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
    }

    /**
     * Accepts only fixes with error code 0 and a speed below 6, which AMapLocation gives in metres
     * per second. Faster jumps are dropped before they reach onLocationUpdate.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "LocalReceiver: ");
            lastLocation = (AMapLocation) intent.getParcelableExtra("location");
            if (lastLocation.getErrorCode() == 0) {
                if (lastLocation.getSpeed() < 6.0F) {
                    onLocationUpdate(lastLocation);
                }
            }
        }
    }

    @Override
    protected void findViews() {
        super.findViews();
        mapContainer = (FrameLayout) findViewById(R.id.map_frame);
        mapView = (MapView) findViewById(R.id.map);
        TextView stopButton = (TextView) findViewById(R.id.run_stop);
        TextView lockButton = (TextView) findViewById(R.id.run_lock);
        this.distanceText = (TextView) findViewById(R.id.id_8);
        this.summaryDistanceText = (TextView) findViewById(R.id.id_7);
        this.heartRateText = (TextView) findViewById(R.id.id_6);
        this.paceText = (TextView) findViewById(R.id.id_5);
        this.calorieText = (TextView) findViewById(R.id.id_4);
        this.timeText = (TextView) findViewById(R.id.id_9);
        this.cadenceText = (TextView) findViewById(R.id.id_3);
        this.statusText = (TextView) findViewById(R.id.id_status);
        this.panelToggleView = (ImageView) findViewById(R.id.id_pack_up_bottom);
        this.panelLayout = (RelativeLayout) findViewById(R.id.id_bottom_container);
        this.connectStateView = (DeviceConnectStateView) findViewById(R.id.device_state);
        connectStateView.init();
        CommonUtils.clickView(panelToggleView, this);
        CommonUtils.clickView(statusText, this);
        runSwitchManager = (RunSwitchManager) findViewById(R.id.id_bottom);
        runSwitchManager.setCallBackListener(new RunSwitchManager.RunStateCallback() {
            @Override
            public void runLock(boolean isLock) {

            }

            @Override
            public void runStart() {
                // Clears the device-side stop flag before resuming locally, so both sides restart
                // together.
                SportDataManager.getInstance().setStop(false);
                resumeRun(false);
            }

            @Override
            public void runStop() {
                SportDataManager.getInstance().setStop(true);
                pauseRun();
            }

            @Override
            public void runEnd() {
                confirmEndRun(false);
            }
        });
    }

    /**
     * Removing timerTask stops the tick but leaves elapsedSeconds as it is, so the next startTimer
     * continues from that value.
     */
    private void pauseRun() {
        paused = true;
        handler.removeCallbacks(timerTask);
        soundPlayer.playSound("run_pause", false);
    }

    Runnable timerTask;

    /**
     * With no time counted yet, the first tick waits a full second, so the display reaches 1 after
     * one second. Later the tick is posted at once, so resuming at 42 shows 43 straight away.
     */
    private void startTimer() {
        if (elapsedSeconds <= 0) {
            handler.postDelayed(timerTask, 1000);
        } else {
            handler.post(timerTask);
        }
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new RunModeUploadPresenter(this);
    }

    @Override
    public void finish() {
        LocationManager2.getInstance().disableBackgroundLocation();
        AppFlags.backgroundTracking = false;
        handler.removeCallbacks(timerTask);
        timerTask = null;
        SportDataManager.getInstance().clearData();
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(63));
        super.finish();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        switch (pRequestCode) {
            case 1:
                if (pResultCode == RESULT_OK) {
                    permissionHelper.OnBleEnable();
                }
                break;

            case 2:
                permissionHelper.requestPermissions();
                break;
        }
    }

    @Override
    public void refusePermission() {

    }

    /**
     * Redraws the whole route on every call. It clears all overlays, re-adds a start marker at the
     * first point and a position marker at the last, then adds one polyline through every point.
     * An empty list returns before the clear, so the old drawing stays on the map.
     */
    public void drawMoveTrack(List<LatLng> allPoint, boolean islastPoint) {
        if (allPoint.size() == 0) {
            return;
        }
        List<Integer> mColors = new ArrayList<Integer>();
        // A gradient with a single colour draws the route in one colour.
        mColors.add(Color.parseColor("#3cbfca"));
        PolylineOptions options = new PolylineOptions();
        options.width(20);
        options.addAll(allPoint);
        options.useGradient(true);
        options.colorValues(mColors);
        aMap.clear();
        addStartMarker(allPoint.get(0));
        addPositionMarker(allPoint.get(allPoint.size() - 1));
        aMap.addPolyline(options);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.st_4));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rebuild_activity_we_run_new;
    }

    @Override
    public void grantedAll() {
        reconnectDevices(true);
    }

    @Override
    protected void initData() {
        super.initData();
        if (!NetUtil.isNetConnect(this)) {
            ToastUtil.showToast("网络未连接，请检查网络设置");
        }
        registerScreenWakeReceiver();
        registerLocalReceiver();
        permissionHelper = new BlePermissionHelper(this, this);
        runType = getIntent().getIntExtra("run_type", 0);
        runPresenter = (RunModeUploadPresenter) mPresenter;
        updateToolbarTitle(runType);
        updateDeviceType();
        db = new RunDatabase(getApplicationContext());
        // The database query runs on a new thread, and uploadHistory and uploadRecord run on that
        // same thread.
        new Thread(() -> {
            // 查询需要上传的历史数据
            uploadHistory(db.queryRunCollectRecords());
        }).start();
        AnimationUtils.loadAnimation(this, R.anim.rebuild_loser_marker_hide_anim);
        AnimationUtils.loadAnimation(this, R.anim.rebuild_loser_marker_show_anim);
        soundPlayer = new SoundPlayer(getApplicationContext());
        // Must run before initLocation, which calls getMap on this view.
        mapView.onCreate(savedState);
        initLocation();
        // Indoor runs show the panel without the fold arrow. Outdoor runs (type 1, titled as
        // outdoor by updateToolbarTitle) show both, so the panel can be folded away from the map.
        if (runType != 1) {
            panelToggleView.setVisibility(View.GONE);
            panelLayout.setVisibility(View.VISIBLE);
        } else {
            panelToggleView.setVisibility(View.VISIBLE);
            panelLayout.setVisibility(View.VISIBLE);
        }
        if (startTime == null) {
            startTime = DateUtils.dateTimeFormat.format(new Date());
        }

        running = true;
        startTimer();
        sessionId = System.currentTimeMillis();
        // store startTime
        RunCollectRecord collectRecord = new RunCollectRecord();
        collectRecord.setStartime(startTime);
        collectRecord.setSessionId(String.valueOf(sessionId));
        db.insertRunCollectRecord(collectRecord);
        Log.e("wl", "mRunType: " + runType);
        // BLE mode is decided once, here: only if a device is already connected does
        // SportDataManager supply the numbers.
        if (checkDeviceConnected()) {
            startBleRun();
        }
    }

    /**
     * Also sets bleMode as a side effect. It is true when any one of the three devices is
     * connected.
     */
    private boolean checkDeviceConnected() {
        if (BleServiceManager.get().isBondConnected() || BleServiceManager.get().isLKneeConnected()
                || BleServiceManager.get().isRKneeConnected()) {
            bleMode = true;
            return true;
        }
        bleMode = false;

        return false;
    }

    private boolean bleMode;

    /**
     * Starts the device-side run with the session start in seconds, the sport mode for the run
     * type and a matching type code. Its callback then overwrites the local metrics and refreshes
     * every display.
     */
    private void startBleRun() {
        BleServiceManager.get().resetConnectCallback(bleCallback);
        SportDataManager.getInstance().startRun((int) (sessionId / 1000),
                runType == 1 ? SportMode.RUN_OUT : SportMode.RUN_IN,
                runType == 1 ? "9" : "8");
        // Device units: mileage 12345 gives totalDistance 1234 metres and 1.2345 km before
        // getTwoPoint. cal 2500 gives calories 2.
        SportDataManager.getInstance().setCallBackListener((heart, cal, mileage, speed, stepFreq, step, isFinish) -> {
            Log.e("wl", "heart: " + heart + "----cal:" + cal + "------mile:" + mileage +
                    "------speed:" + speed + "-------stepFred:" + stepFreq);
            // The final callback only updates the heart rate text. No other metric changes after
            // the device reports it is finished.
            if (isFinish) {
                if (heart > 0) {
                    heartRateText.setText(heart + "");
                }
                return;
            }
            calorieValue = cal;
            speedValue = speed;
            distanceValue = mileage;
            heartRate = heart;
            steps = step;
            this.cadence = stepFreq;
            calories = cal / 1000;
            if (heart > 0) {
                heartRateText.setText(heart + "");
            }
            int mileValue = distanceValue;
            // totalDistance only grows: a lower device value never shrinks it. The integer
            // division drops the last tenth of a metre.
            if (mileValue / 10 > totalDistance) {
                totalDistance = mileValue / 10;
            }
            // Passing null depends on bleMode being true here, because only the non-BLE branch
            // reads location.
            updateCalories(null);
            updateStepDisplay();
            updateSpeedDisplay();
            updateDistanceText();
        });
    }

    private ConnectStateListener bleCallback;

    /**
     * Called after each connect success. Step 3 wraps around to the bond device, and
     * connectRightKnee ends the cycle once no shown device is still disconnected.
     */
    private void connectNextDevice() {
        switch (connectStep) {
            case 1:
                connectLeftKnee();
                break;

            case 2:
                connectRightKnee();
                break;

            case 3:
                connectBondDevice();
                break;
        }
    }

    /**
     * The shown distance never goes down. GPS outdoor runs keep the larger of the current text and
     * totalDistanceText, and other runs keep the larger of the text and the device distance in km.
     * For example, a text of 1.50 and a computed 1.48 leaves 1.50.
     */
    private void updateDistanceText() {
        String distanceStr = distanceText.getText().toString();
        if (runType == 1 && !bleMode) {
            distanceText.setText(Float.parseFloat(TextUtils.isEmpty(distanceStr) ? "0" : distanceStr) > Float.parseFloat(totalDistanceText) ? distanceText.getText().toString() : totalDistanceText);
            summaryDistanceText.setText(Float.parseFloat(TextUtils.isEmpty(distanceStr) ? "0" : distanceStr) > Float.parseFloat(totalDistanceText) ? distanceText.getText().toString() : totalDistanceText);
        } else {
            double value = CommonUtils.getTwoPoint(distanceValue / 10000.0);
            distanceText.setText(Float.parseFloat(distanceText.getText().toString()) > value ? distanceText.getText().toString() : value + "");
            summaryDistanceText.setText(Float.parseFloat(distanceText.getText().toString()) > value ? distanceText.getText().toString() : value + "");
        }
    }

    /**
     * A BLE pace string is shown only when it is non-empty and contains no '-'. Without BLE, the
     * pace is computed from time and distance.
     */
    private void updateSpeedDisplay() {
        if (bleMode) {
            String pendingValue = CommonUtils.calcularPSpeed(speedValue);
            if (!TextUtils.isEmpty(pendingValue) && !pendingValue.contains("-")) {
                paceText.setText(CommonUtils.calcularPSpeed(speedValue));
            }
        } else {
            updatePace();
        }
    }

    /**
     * Computes the server pace and the display pace from elapsedSeconds and totalDistance, and
     * copies the server value into speedValue. The display waits until the distance text differs
     * from the rebuild_string_id_150 resource and the calorie text is not "0".
     */
    private void updatePace() {
        if (elapsedSeconds > 0) {
            this.speedToServer = CommonUtils.calcularPSpeedToServer(elapsedSeconds, totalDistance);
            pace = CommonUtils.calcularPSpeed(elapsedSeconds, totalDistance);
            speedValue = speedToServer;
            if (!TextUtils.isEmpty(pace)
                    && !TextUtils.equals(getString(R.string.rebuild_string_id_150), distanceText.getText().toString()) && !TextUtils.equals("0", calorieText.getText().toString())) {
                paceText.setText(pace);
            }
        }
    }

    private String pace;

    /**
     * First link of the connect chain. It connects the bond device with the stored MAC and user
     * when its icon is shown and it is not yet connected; otherwise it moves on to the left knee.
     */
    private void connectBondDevice() {
        connectStep = 1;
        if (connectStateView.ismArmIsVisible() && !BleServiceManager.get().isBondConnected()) {
            UserEntity user = UserProfileStore.getUser();
            bondMac = UserProfileStore.getMacAddress();
            BleServiceManager.get().connectBond(bondMac, user, bleCallback);
        } else {
            connectLeftKnee();
        }
    }

    boolean hasTenKmPassed;
    int lastTenKmDistance;

    /**
     * Called on each counted fix with whole kilometres. From 10 km on, the first call plays and
     * sets hasTenKmPassed, and later calls play only when the value has risen by at least one: 10,
     * 10, 11 plays at the first 10 and at 11. Below that, every call in a band asks for that
     * band's sound with the flag true.
     */
    private void playDistanceSound(int distance) {
        if (distance >= 10) {
            if (lastTenKmDistance == 0 || !hasTenKmPassed) {
                soundPlayer.playSound("run_10km", false);
                hasTenKmPassed = true;
            } else if (distance - lastTenKmDistance >= 1) {
                soundPlayer.playSound("run_10km", false);
            }
            LogUtils.i("跑步大于10km, preMore10Dis = " + lastTenKmDistance + " ; temp = " + distance);
            lastTenKmDistance = distance;
        } else if (distance >= 5) {
            soundPlayer.playSound("run_5km", true);
        } else if (distance >= 3) {
            soundPlayer.playSound("run_3km", true);
        } else if (distance >= 1) {
            soundPlayer.playSound("run_1km", true);
        }
    }

    /**
     * Second link: connects the left knee under the same shown-and-unconnected test, or passes on
     * to the right knee.
     */
    private void connectLeftKnee() {
        connectStep = 2;
        if (connectStateView.ismLeftIsVisible() && !BleServiceManager.get().isLKneeConnected()) {
            UserEntity user = UserProfileStore.getUser();
            leftKneeMac = UserProfileStore.getKneecapLeft();
            BleServiceManager.get().connectLKnee(leftKneeMac, user, bleCallback);
        } else {
            connectRightKnee();
        }
    }

    ArrayList<LatLng> sampledPoints;
    int sampleCounter;

    /**
     * 采样点
     *
     * @param ll
     */
    private void addSamplePoint(LatLng ll) {
        if (sampleCounter == 2) {
            sampleCounter = 0;
        } else {
            sampledPoints.add(ll);
            sampleCounter++;
        }

        sampledPoints.add(ll);

    }

    int calories;
    float currentSpeed;
    double lastCalorie;

    /**
     * In BLE mode, the device value is shown only when it exceeds the last one shown, so the
     * calorie text never drops; 12345 gives 12.345 before getTwoPoint. Without BLE,
     * CalorieCalculator estimates calories from sex, weight, speed in km/h, the shown heart rate
     * and whole minutes.
     */
    private void updateCalories(AMapLocation location) {
        if (bleMode) {
            if (calorieValue > lastCalorie) {
                calorieText.setText(CommonUtils.getTwoPoint(calorieValue / 1000.0) + "");
                this.lastCalorie = calorieValue;
            }
        } else {
            if (location.getSpeed() != 0) {
                // Converts metres per second to km/h: 3 m/s becomes 10.8. A zero speed falls back
                // to the average of totalDistance over the elapsed hours.
                currentSpeed = location.getSpeed() / 1000.0f * 3600;
            } else {
                currentSpeed = totalDistance / 1000.0f / (elapsedSeconds / 3600.0f);
            }
            int sex = Integer.parseInt(UserProfileStore.getSexValue());
            float weight = 0;
            if (!TextUtils.isEmpty(UserProfileStore.getWeight())) {
                weight = Float.parseFloat(UserProfileStore.getWeight());
            } else {
                // With no stored weight, the default is 75 kg when the sex value is 1 and 55 kg
                // otherwise.
                weight = sex == 1 ? 75 : 55;
            }
            // The "--" placeholder means there is no heart rate, so 0 is used.
            int heartValue = TextUtils.equals("--", heartRateText.getText().toString()) ? 0 : Integer.valueOf(heartRateText.getText().toString());
            // Whole minutes, kept at 0 through the first 60 seconds: 150 s gives 2.
            float mimute = elapsedSeconds > 60 ? (elapsedSeconds / 60) : 0;
            calories = (int) CalorieCalculator.computeBurnCalories(sex, weight,
                    currentSpeed, heartValue, mimute);
            if (calories > 0) {
                // The estimate is stored and shown only after the distance text has moved off
                // "0.00".
                if (!TextUtils.equals("0.00", distanceText.getText().toString())) {
                    calorieValue = calories * 1000;
                    calorieText.setText(calories + "");
                }
            }
        }

        // Sends the total back to SportDataManager only in BLE mode, with the speed added for
        // outdoor runs. A calorieValue of -1 is sent as 0.
        if (runType == 1) {
            if (bleMode) {
                SportDataManager.getInstance().setCal(calorieValue == -1 ? 0 : calorieValue, speedValue);
            }
        } else {
            if (bleMode)
                SportDataManager.getInstance().setCal(calorieValue == -1 ? 0 : calorieValue);
        }
    }

    /**
     * True when any device whose icon connectStateView shows is not connected. Devices that are
     * not shown are ignored.
     */
    private boolean deviceDisconnected() {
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

    /**
     * Without BLE, steps come from distance with a stride of 0.8 m when the stored sex is "1" and
     * 0.7 m otherwise. Cadence is steps per minute: 1600 m in 600 s at 0.8 gives 2000 steps and
     * 200 per minute. In BLE mode, "1" is shown until a non-negative cadence arrives.
     */
    private void updateStepDisplay() {
        if (bleMode) {
            cadenceText.setText(cadence >= 0 ? cadence + "" : "1");
        } else {
            float stepValue = TextUtils.equals("1", UserProfileStore.getSex()) ? 0.8f : 0.7f;

            steps = (int) (totalDistance / stepValue);
            int cadenceValue = elapsedSeconds == 0 ? 0 : (steps * 60 / elapsedSeconds);
            cadenceText.setText(cadenceValue + "");
        }
    }

    /**
     * Codes the connected hardware for the upload: 5 for the bond device with either knee, 2 for
     * the bond device alone, 3 for knees only and 0 for none. It is read once, in initData.
     */
    private void updateDeviceType() {
        if (BleServiceManager.get().isBondConnected()
                && (BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected())) {
            deviceType = 5;
        } else if (BleServiceManager.get().isBondConnected()) {
            deviceType = 2;// 手环
        } else if (BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected()) {
            deviceType = 3;// 护膝
        } else {
            deviceType = 0;
        }
    }

    /**
     * Emits once a second from 0 for 30 ticks, and at tick 29 resetDeviceData clears stale device
     * data. The non-null check keeps a second disconnect from starting another countdown, and
     * resetDeviceData clears the field so a later disconnect can start one.
     */
    private void startRetryTimer() {
        Log.e(TAG, "startRetryTimer: ");
        if (retryDisposable != null) {
            return;
        }
        retryDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(30).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (v >= 29) {
                        resetDeviceData();
                    }
                });
    }

    // 设备连续30秒未连上时，清除其已保存的数据
    private void resetDeviceData() {
        // Only devices that contributed data and are still unconnected have their data reset.
        if (SportDataManager.getInstance().ismHasBond() && !BleServiceManager.get().isBondConnected()) {
            SportDataManager.getInstance().resetBondData();
        }
        if (SportDataManager.getInstance().ismHasLKnee() && !BleServiceManager.get().isLKneeConnected()) {
            SportDataManager.getInstance().resetLeftKneeData();
        }
        if (SportDataManager.getInstance().ismHasRKnee() && !BleServiceManager.get().isRKneeConnected()) {
            SportDataManager.getInstance().resetRightKneeData();
        }
        retryDisposable = null;
    }

    /**
     * Resizes the map container to the screen width by that width minus 150 dp. It then frames the
     * start marker, every trace point and the end marker with 30 dp padding, and hands a
     * screenshot to MapScreenShotListener. Nothing is framed unless both markers exist.
     */
    private void zoomToFitTrack() {
        ViewGroup.LayoutParams layoutParams = mapContainer.getLayoutParams();
        layoutParams.width = cn.addapp.pickers.util.ScreenUtils.widthPixels(this);
        layoutParams.height = cn.addapp.pickers.util.ScreenUtils.widthPixels(this) - DensityUtil.dpTopx(this, 150);
        mapContainer.setLayoutParams(layoutParams);
        // The 500 ms delay lets the new container size apply before the bounds are fitted.
        mapSnapshotDisposable = Flowable.just(1).delay(500, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((value) -> {
            if (startMarker != null && endMarker != null) {
                LatLngBounds.Builder builder = LatLngBounds.builder();
                builder.include(startMarker.getPosition());
                if (traceList != null && !traceList.isEmpty()) {
                    for (TraceLocation location : traceList) {
                        builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                }
                builder.include(endMarker.getPosition());
                LatLngBounds locationRectangle = builder.build();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        locationRectangle, DensityUtil.dpTopx(this, 30)));
                // A further 500 ms passes after the camera move before the screenshot is
                // requested.
                mapView.postDelayed(() -> aMap.getMapScreenShot(new MapScreenShotListener(this)), 500);
            }
        });
        Log.e("wl", "缩放完毕: ");
    }

    /**
     * Writes the bitmap as a PNG under kksport on external storage and asks the media scanner to
     * index it. When the file exists it becomes the only entry in mapFiles and its path goes on
     * the session row. A null bitmap or a missing file returns null; after an exception, mapFiles
     * is returned if it still holds an earlier entry.
     */
    HashMap<String, File> saveScreenShot(Bitmap bitmap) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        if (bitmap == null) {
            return null;
        }
        try {
            File mapDir = new File(Environment.getExternalStorageDirectory()
                    + "/kksport");
            if (!mapDir.exists()) {
                mapDir.mkdirs();
            }
            // The yyyyMMddHHmmss stamp gives each screenshot its own name, down to the second.
            mapFile = new File(mapDir, "record_" + sdf.format(new Date())
                    + ".png");
            FileOutputStream fout = new FileOutputStream(mapFile);
            boolean isSuccess = bitmap
                    .compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            if (isSuccess) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + mapFile.getAbsolutePath())));
            } else {
                ToastUtil.showToast("记录保存失败");
            }
            // Waits one second before checking that the file exists.
            Thread.sleep(1000);
            if (!mapFile.exists()) {
                ToastUtil.showToast("地图记录保存失败");
                return null;
            } else {
                mapFiles.clear();
                mapFiles.put("map", mapFile);
                updateRunRecord(mapFile.getAbsolutePath());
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

    /**
     * Updates the session row with the end time, totals and screenshot path. It does nothing when
     * db is null or the path is empty.
     */
    private void updateRunRecord(String mapPath) {
        if (db != null && !TextUtils.isEmpty(mapPath)) {

            ContentValues values = new ContentValues();
            values.put("endTime", DateUtils.dateTimeFormat.format(new Date()));
            values.put("steps", steps);
            values.put("kcla", calories);
            values.put("distance", distanceText.getText().toString());
            values.put("duration", elapsedSeconds + "");
            values.put("sessionId", String.valueOf(sessionId));
            values.put("map_path", mapPath);
            db.updateRunCollectRecord(values);
        }
    }

    int steps;
    int heartRate;

    /**
     * Builds the upload summary. Steps and cadence come from the device in BLE mode, and from the
     * same stride estimate as updateStepDisplay otherwise.
     */
    private void buildRunDataJson() {
        RunRecordEntity entity = new RunRecordEntity();
        float value = TextUtils.equals("1", UserProfileStore.getSex()) ? 0.8f : 0.7f;
        int step = 0;
        if (bleMode) {
            step = steps;
            entity.setRun_cadence(cadence);
        } else {
            step = (int) (totalDistance / value);
            entity.setRun_cadence(elapsedSeconds == 0 ? 0 : step * 60 / elapsedSeconds);
        }
        entity.setRun_cal(TextUtils.isEmpty(calorieText.getText().toString()) ||
                !TextUtils.equals("0", calorieText.getText().toString()) ? calorieText.getText().toString() : "0");
        entity.setRun_distance(distanceText.getText().toString());
        entity.setRun_totalStep(step);
        entity.setRun_durantion(elapsedSeconds);
        entity.setRun_startTime(startTime);
        // Run_step carries the stride length used for the estimate, 0.8 or 0.7.
        entity.setRun_step(value);
        entity.setRun_speed(speedToServer + "");
        runDataJson = JSON.toJSONString(entity);
    }

    /**
     * Second step of the upload chain. The session's heart rows become a JSON string stored as the
     * value of heartRateData, so they are JSON text inside the outer object. The result is gzipped
     * and posted as message 9, which stores heartRateJson and calls sendLocationData.
     */
    private void sendHeartRateData() {
        if (db != null && sessionId != 0) {
            // 查询本次跑步的心率数据
            String heartRateDatas = JSON.toJSONString(db
                    .queryRunHbWithSessionId(sessionId + ""));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("heartRateData", heartRateDatas);

            String jsonString = GzipUtils.compressForGzip(jsonObject
                    .toString());
            Message msg = handler.obtainMessage();
            msg.obj = jsonString;
            msg.what = 9;
            handler.sendMessage(msg);
        }
    }

    private void buildAltitudeJson() {
        altitudeListJson = JSON.toJSONString(altitudeList);
    }

    /**
     * Third step: gzips the JSON of this session's location rows and posts it as message 16, which
     * stores locationJson and calls uploadRunData.
     */
    private void sendLocationData() {
        if (db != null && sessionId != 0) {
            String locationInfoDatas = JSON.toJSONString(db
                    .queryLocationInfoWithSessionId(sessionId + ""));
            String jsonString = GzipUtils.compressForGzip(locationInfoDatas);
            Message msg = handler.obtainMessage();
            msg.obj = jsonString;
            msg.what = 16;
            handler.sendMessage(msg);
        }
    }

    /**
     * confirmEndRun shows its dialog with the tag "exitTip", so this is true while that dialog is
     * up.
     */
    private boolean isExitTipShown() {
        return getSupportFragmentManager().findFragmentByTag("exitTip") != null;
    }

    /**
     * While the end dialog is up, the increment timerTask just made is undone, so the clock holds
     * still. At 36000 s (7200 * 5, ten hours) the run stops: the overtime layout is shown if set,
     * the tick is removed, running becomes false and the time resets to 0.
     */
    private void updateTimeDisplay() {
        if (isExitTipShown()) {
            elapsedSeconds--;
            return;
        }
        if (elapsedSeconds < 7200 * 5) {
            timeText.setText(DensityUtil.secToTime(elapsedSeconds));
        } else {
            if (overtimeLayout != null) {
                overtimeLayout.setVisibility(View.VISIBLE);
            }
            handler.removeCallbacks(timerTask);
            running = false;
            elapsedSeconds = 0;
        }
    }

    private RelativeLayout overtimeLayout;

    /**
     * Final step. It stores the duration under run_time for later history cadence, builds the
     * altitude JSON and uploads with type "101". BLE runs attach SportDataManager's result tagged
     * with deviceType and set "isware" true, which tells uploadRecord to read the hardware file
     * later; GPS runs set it false.
     */
    private void uploadRunData() {
        SpUtil.put("run_time", elapsedSeconds);
        buildAltitudeJson();
        if (bleMode) {
            // Kept in a field so that onRunDataUploadFailed can write it to runFileName.
            this.hardWareInfo = SportDataManager.getInstance().getResult();
            hardWareInfo.setDeviceType(deviceType);
            SpUtil.put("isware", true);
            // Outdoor uploads read the "map" entry stored by saveScreenShot.
            runPresenter.runModeDataUpload("101", runType == 1 ? mapFiles.get("map").getAbsolutePath() : null,
                    TextUtils.isEmpty(heartRateJson) ? "" : heartRateJson, runDataJson, calories + "",
                    elapsedSeconds + "", locationJson, "1", SportDataManager.getInstance().getResult(), runType == 1 ? altitudeListJson : "");
        } else {
            SpUtil.put("isware", false);
            runPresenter.runModeDataUpload("101", runType == 1 ? mapFiles.get("map").getAbsolutePath() : null,
                    TextUtils.isEmpty(heartRateJson) ? "" : heartRateJson, runDataJson, calories + "",
                    elapsedSeconds + "", locationJson, altitudeListJson);
        }
    }

    /**
     * Last link. It connects the right knee when shown and unconnected; otherwise it restarts from
     * the bond device if a shown device is still down, or ends the chain by refreshing the state
     * view.
     */
    private void connectRightKnee() {
        connectStep = 3;
        if (connectStateView.ismRightIsVisible() && !BleServiceManager.get().isRKneeConnected()) {
            UserEntity user = UserProfileStore.getUser();
            rightKneeMac = UserProfileStore.getKneecapRight();
            BleServiceManager.get().connectRKnee(rightKneeMac, user, bleCallback);
        } else if (deviceDisconnected()) {
            connectBondDevice();
        } else {
            updateConnectState();
        }

    }

    /**
     * Closes the connecting dialog and refreshes the icons. The status text stays visible only
     * while a shown device is disconnected.
     */
    private void updateConnectState() {
        LoadingDialogUtils.closeLoadingDialog();
        connectStateView.checkViewState();
        if (deviceDisconnected()) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    private CourseHardWareInfo hardWareInfo;
    /**
     * anchorLocation is the smoothed position of the accepted track, and pendingLocation the
     * smoothed position of a candidate jump. The two lists hold their raw points until they are
     * flushed to traceList.
     */
    private Boolean firstPoint;
    private TraceLocation anchorLocation;
    private TraceLocation pendingLocation;
    private List<TraceLocation> anchorTraceList;
    private List<TraceLocation> pendingTraceList;
    private int validCount;

    // 过滤漂移点：超出按时间推算的最大距离的点先暂存，连续出现足够多时才采用
    private Boolean filterLocation(TraceLocation newPoint) {
        StringBuilder log = new StringBuilder("");
        // The first fix seeds the anchor, counts as valid and is accepted.
        if (firstPoint) {
            firstPoint = false;
            anchorLocation.setLatitude(newPoint.getLatitude());
            anchorLocation.setLongitude(newPoint.getLongitude());
            anchorLocation.setTime(newPoint.getTime());
            log.append("第一次 : ");
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(newPoint.getLatitude());
            traceLocation.setLongitude(newPoint.getLongitude());
            traceLocation.setTime(newPoint.getTime());
            anchorTraceList.add(traceLocation);
            ++validCount;
            return true;
        } else {
            log.append("非第一次 : ");
            if (pendingLocation == null) {
                log.append("weight2=null : ");
                // The limit is 110 * whole seconds / 5 metres, or 22 m per second. A fix 2.5 s
                // after the anchor may be 44 m away, while one under a second later gets a limit
                // of 0, so any movement then counts as a jump.
                long timeDiff = newPoint.getTime() - anchorLocation.getTime();
                int MaxSpeed = 110;
                long MaxDistance = MaxSpeed * (timeDiff / 1000) / 5;
                float dis = AMapUtils.calculateLineDistance(
                        new LatLng(anchorLocation.getLatitude(), anchorLocation.getLongitude()),
                        new LatLng(newPoint.getLatitude(), newPoint.getLongitude()));
                log.append("前者时间 = " + newPoint.getTime() + ",后者时间 = " + anchorLocation.getTime() + "时间差：" + timeDiff + " : ");
                // A jump is not drawn. It starts a candidate track holding this point and the fix
                // is reported as rejected.
                if (dis > MaxDistance) {
                    log.append("distance > MaxDistance当前点 距离大: 设置w2位新的点，并添加到w2TempList");
                    pendingLocation = new TraceLocation();
                    pendingLocation.setLatitude(newPoint.getLatitude());
                    pendingLocation.setLongitude(newPoint.getLongitude());
                    pendingLocation.setTime(newPoint.getTime());
                    pendingTraceList.add(pendingLocation);
                    return false;
                } else {
                    log.append("distance < MaxDistance当前点 距离小 : 添加到w1TempList");
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(newPoint.getLatitude());
                    traceLocation.setLongitude(newPoint.getLongitude());
                    traceLocation.setTime(newPoint.getTime());
                    anchorTraceList.add(traceLocation);
                    ++validCount;
                    // The anchor moves 80% of the way toward the fix: an anchor at latitude
                    // 30.0000 and a fix at 30.0010 give 30.0008.
                    anchorLocation.setLatitude(anchorLocation.getLatitude() * 0.2 + newPoint.getLatitude() * 0.8);
                    anchorLocation.setLongitude(anchorLocation.getLongitude() * 0.2 + newPoint.getLongitude() * 0.8);
                    anchorLocation.setTime(newPoint.getTime());
                    anchorLocation.setSpeed(newPoint.getSpeed());
                    // validCount is only ever incremented, never reset, so after the fourth
                    // accepted fix every in-range fix flushes anchorTraceList into traceList at
                    // once.
                    if (validCount > 3) {
                        log.append(" : 更新");
                        this.traceList.addAll(anchorTraceList);
                        anchorTraceList.clear();
                        return true;
                    } else {
                        log.append(" w1Count<3: 不更新");
                        return false;
                    }
                }

            } else {
                log.append("weight2 != null : ");
                // While a candidate is pending, the limit is 80 * whole seconds / 5, or 16 m per
                // second, measured from the candidate: 2 s gives 32 m.
                long timeDiff = newPoint.getTime() - pendingLocation.getTime();
                int MaxSpeed = 80;
                long MaxDistance = MaxSpeed * (timeDiff / 1000) / 5;
                float dis = AMapUtils.calculateLineDistance(
                        new LatLng(pendingLocation.getLatitude(), pendingLocation.getLongitude()),
                        new LatLng(newPoint.getLatitude(), newPoint.getLongitude()));
                log.append("前者时间 = " + newPoint.getTime() + ",后者时间 = " + pendingLocation.getTime() + "时间差=" + timeDiff + " : ");
                // A fix far from the candidate replaces it and restarts its list, so only a run of
                // fixes that agree with each other can win.
                if (dis > MaxDistance) {
                    log.append("当前点 距离大: weight2 更新");
                    pendingTraceList.clear();
                    pendingLocation = new TraceLocation();
                    pendingLocation.setLatitude(newPoint.getLatitude());
                    pendingLocation.setLongitude(newPoint.getLongitude());
                    pendingLocation.setTime(newPoint.getTime());
                    pendingTraceList.add(pendingLocation);
                    return false;

                } else {
                    log.append("当前点 距离小: 添加到w2TempList");
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(newPoint.getLatitude());
                    traceLocation.setLongitude(newPoint.getLongitude());
                    traceLocation.setTime(newPoint.getTime());
                    pendingTraceList.add(traceLocation);
                    pendingLocation.setLatitude(pendingLocation.getLatitude() * 0.2 + newPoint.getLatitude() * 0.8);
                    pendingLocation.setLongitude(pendingLocation.getLongitude() * 0.2 + newPoint.getLongitude() * 0.8);
                    pendingLocation.setTime(newPoint.getTime());
                    pendingLocation.setSpeed(newPoint.getSpeed());
                    // Once five points agree with the candidate, it becomes the new anchor. The
                    // anchor points join traceList if more than four were ever counted and are
                    // dropped otherwise, then the candidate points follow.
                    if (pendingTraceList.size() > 4) {
                        if (validCount > 4) {
                            log.append("w1Count > 4" + "计算增加W1");
                            this.traceList.addAll(anchorTraceList);
                        } else {
                            log.append("w1Count < 4" + "计算丢弃W1");
                            anchorTraceList.clear();
                        }
                        log.append("w2TempList.size() > 4 : 更新到偏移点");
                        this.traceList.addAll(pendingTraceList);
                        pendingTraceList.clear();
                        anchorLocation = pendingLocation;
                        pendingLocation = null;
                        return true;
                    } else {
                        log.append("w2TempList.size() < 4\r\n");
                        return false;
                    }

                }
            }
        }
    }

    private List<TraceLocation> traceList;

    /**
     * Writes one row per fix (time in seconds, pause flag, steps, calories, speed, accuracy and
     * position) and refreshes the session summary row, so an interrupted run can still be uploaded
     * later from the database.
     */
    private void saveRunRecord(boolean isPause, AMapLocation location) {
        RunHeartRecord runHeartRate = new RunHeartRecord();
        runHeartRate.setTime((System.currentTimeMillis() / 1000) + "");
        runHeartRate.setIsPause(isPause ? "1" : "0");
        // Heart rate is written only while the bond device is connected.
        if (BleServiceManager.get().isBondConnected()) {
            runHeartRate.setHeartBeats(heartRate);
        }
        // Refreshes steps before they are stored.
        updateStepDisplay();
        runHeartRate.setSteps(steps);
        runHeartRate.setKcal(calories);
        runHeartRate.setSpeed(currentSpeed + "");
        runHeartRate.setSessionId(sessionId + "");
        runHeartRate.setAccuracy((int) location.getAccuracy());
        runHeartRate.setLat(location.getLatitude() + "");
        runHeartRate.setLng(location.getLongitude() + "");

        ContentValues values = new ContentValues();
        values.put("sessionId", String.valueOf(sessionId));
        values.put("ps", speedToServer + "");
        values.put("endTime", DateUtils.dateTimeFormat.format(new Date()));
        values.put("steps", steps);
        values.put("kcla", calories);
        values.put("distance", distanceText.getText().toString());
        values.put("duration", elapsedSeconds + "");
        values.put("sessionId", String.valueOf(sessionId));
        if (db != null) {
            db.updateRunCollectRecord(values);
            db.insertRunRecord(runHeartRate);
        }
    }

    private void updateToolbarTitle(int value) {
        if (value == 1) {
            mToolbar.setToolbarTitle("户外跑步");
        } else {
            mToolbar.setToolbarTitle("室内跑步");
        }
    }

    /**
     * Called on every fix but subscribes only the first time. From then on it appends the latest
     * altitude every second, so altitudeList gets one entry per second, not one per fix.
     */
    private void startHeartRecording() {
        if (recordDisposable == null) {
            altitudeList.clear();
            recordDisposable = Flowable.interval(1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>threadOnMain()).as(bindLifecycle())
                    .subscribe((time1) -> {
                        altitudeList.add(altitude);
                    });
        }
    }

    private long resumeTime;

    /**
     * Returns true when the fix must not reach the map's location layer: filtered out, dropped at
     * start, ignored while the end dialog is up, too inaccurate or not processed. It returns false
     * after the first usable fix and after each processed one.
     */
    private boolean onLocationUpdate(AMapLocation location) {
        accuracy = (int) location.getAccuracy();
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        altitude = (int) location.getAltitude();
        Log.e(TAG, "mAltitude: " + location.getAltitude());
        startHeartRecording();
        TraceLocation traceLocation = new TraceLocation();
        traceLocation.setLatitude(location.getLatitude());
        traceLocation.setLongitude(location.getLongitude());
        traceLocation.setTime(location.getTime());
        // In background tracking, every fix goes straight into traceList without the drift filter.
        // Otherwise a rejected fix stops here.
        if (AppFlags.backgroundTracking) {
            traceList.add(traceLocation);
        } else {
            if (!filterLocation(traceLocation)) {
                return true;
            }
        }
        if (skipCount > 1) {
            skipCount = skipCount - 1;
            return true;
        }
        // The first usable fix centres the camera at zoom 17 with the offset and drops the start
        // and position markers. It also seeds prevLatLng, so the first segment is measured from
        // here.
        if (firstLocation) {
            //首次定位
            moveCameraTo(location.getLatitude(), location.getLongitude(), 17);
            addStartMarker(currentLatLng);
            addPositionMarker(currentLatLng);
            allPoints.add(currentLatLng);
            firstLocation = false;
            prevLatLng = currentLatLng;
        } else {
            if (isExitTipShown()) {
                return true;
            }
            // Running and paused fixes take the same path, except that only running fixes update
            // calories. Running fixes are saved with isPause false and paused fixes with true.
            if (running && !paused) {
                addSamplePoint(currentLatLng);
                if (accuracy <= 55) {
                    if (processLocation(location)) {
                        updateCalories(location);
                        saveRunRecord(false, location);
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                addSamplePoint(currentLatLng);
                if (accuracy <= 55) {
                    if (processLocation(location)) {
                        saveRunRecord(true, location);
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }

            }
            // Re-centres the camera 3 s later on this fix, shifted south by mapOffset. A new
            // delayed move is queued for every processed fix.
            handler.postDelayed(() -> {
                cameraLatLng = new LatLng(location.getLatitude() - mapOffset, location.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(cameraLatLng));
            }, 3000);
        }

        return false;
    }

    /**
     * Kilometres with two decimals: 1234 m gives "1.23".
     */
    String totalDistanceText;
    List<LatLng> trackPoints;
    List<LatLng> allPoints;
    private double mapOffset;

    /**
     * Measures straight-line metres from prevLatLng and moves prevLatLng forward even while
     * paused, so a paused stretch is never added later. Only outdoor runs add the segment to
     * totalDistance. In every case, traceList is then sorted by time and the whole track redrawn.
     */
    private boolean processLocation(AMapLocation location) {

        latestLatLng = currentLatLng;
        segmentDistance = AMapUtils.calculateLineDistance(prevLatLng, latestLatLng);
        prevLatLng = latestLatLng;
        if (running && !paused) {
            if (runType == 1) {
                totalDistance = totalDistance + segmentDistance;
            }

            totalDistanceText = distanceFormat.format(new BigDecimal(totalDistance / 1000));
            updateDistanceText();
            // Passes whole kilometres, so the prompts change only at 1 km boundaries.
            playDistanceSound((int) (totalDistance / 1000));
            addPositionMarker(currentLatLng);
            updateSpeedDisplay();
        } else {
            // When paused, only the existing marker moves. No distance, sound or pace update
            // happens.
            positionMarker.setPosition(currentLatLng);
        }
        allPoints.add(currentLatLng);
        if (trackPoints != null) {
            trackPoints.clear();
            // Sorts by fix time so the polyline follows time order, however the points entered
            // traceList.
            Collections.sort(traceList, new Comparator<TraceLocation>() {
                @Override
                public int compare(TraceLocation first, TraceLocation second) {
                    if (first.getTime() > second.getTime()) {
                        return 1;
                    }
                    if (first.getTime() < second.getTime()) {
                        return -1;
                    }
                    return 0;
                }
            });
            for (int idx1 = 0; idx1 < traceList.size(); idx1++) {
                TraceLocation traceLocation = traceList.get(idx1);
                trackPoints.add(new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude()));
            }
            drawMoveTrack(trackPoints, true);
        }
        return true;
    }

    /**
     * Deletes both the per-fix rows and the summary row of a session on a new thread. db is
     * captured in a local, so the thread keeps its reference if onDestroy later nulls the field.
     */
    private void deleteRunRecords(long sessionId) {
        if (db != null && (sessionId != 0)) {
            RunDatabase database = db;
            new Thread(() -> {
                database.deleteRunRecord(String.valueOf(sessionId));
                database.deleteRunCollectRecord(String.valueOf(sessionId));
            }).start();
        }
    }

    private void clearSaveData() {
        Log.e(TAG, "clearSaveData: ");
        deleteRunRecords(sessionId);
    }

    /**
     * A distance above minDistance starts the upload chain through message 6 and releases the
     * sound pool 2 s later. Otherwise the activity just finishes.
     */
    private void submitRunData(float distance, boolean isRestart) {
        if (distance > minDistance) {
            handler.postDelayed(() -> {
                soundPlayer.releaseSoundPool();// 释放声音
            }, 2000);
            Message msg = handler.obtainMessage();
            msg.what = 6;
            msg.obj = isRestart;
            handler.sendMessage(msg);
        } else { // 距离太小
            finish();
        }
    }

    /**
     * While running, shows the exitTip dialog, worded by whether the shown distance exceeds 0.1
     * km. The positive button resumes the run and the negative one ends it. An empty distance text
     * shows nothing, and a run already stopped finishes at once.
     */
    private void confirmEndRun(boolean fromToolbar) {
        if (running) {
            String distanceStr = distanceText.getText().toString();
            if (!TextUtils.isEmpty(distanceStr)) {
                float distance = Float.valueOf(distanceStr);
                boolean shouldSave = distance > minDistance;
                String tipMessage = getString(shouldSave ? R.string.rebuild_end_run_tip_1 : R.string.rebuild_end_run_tip);
                ConfirmDialog confirmDialog = new ConfirmDialog("温馨提示", tipMessage, "继续跑步", "结束跑步", false, new DialogClickListener() {
                    @Override
                    public void onNagetiveClick(DialogInterface dialogInterface, int i) {
                        super.onNagetiveClick(dialogInterface, i);
                        // In BLE mode, the header totals are written first and runEnd waits for
                        // stopRun's callback.
                        if (bleMode) {
                            LoadingDialogUtils.showLoadingDialog(WeRunNewActivityRebuild.this, "正在结束跑步");
                            // * 10 applies before (int), turning metres back into tenths. For
                            // example, 1234.7 gives 12347.
                            SportDataManager.getInstance().setHeaderDatas((int) (totalDistance * 10), calorieValue, elapsedSeconds);
                            SportDataManager.getInstance().stopRun(() -> runEnd(shouldSave, distance, fromToolbar));
                            return;
                        }
                        runEnd(shouldSave, distance, fromToolbar);
                    }

                    @Override
                    public void onPostiveClick(DialogInterface dialogInterface, int i) {
                        super.onPostiveClick(dialogInterface, i);
                        resumeRun(true);
                    }
                });
                confirmDialog.show(getSupportFragmentManager(), "exitTip");
            }


        } else {
            finish();
        }
    }

    /**
     * Marks the run over. When saving, it hands off to submitRunData; otherwise the session's rows
     * are deleted and the activity finishes.
     */
    private void runEnd(boolean isSave, float distance, boolean isToolbar) {
        running = false;
        if (isSave) {
            submitRunData(distance, isToolbar);
        } else {
            clearSaveData();
            finish();
        }
    }

    /**
     * resume is true when called from the dialog, which also animates the bottom switch back. The
     * switch's own start callback passes false.
     */
    private void resumeRun(boolean resume) {
        running = true;
        paused = false;
        soundPlayer.playSound("run_start", false);
        startTimer();
        if (resume)
            runSwitchManager.switchLayoutAnimation();
    }

    /**
     * Stops location, replaces the position marker with an end marker at the last position and
     * stops the timer. Outdoor runs then frame the map and take a screenshot; indoor runs go
     * straight to prepareUpload.
     */
    private void showEndMarker(boolean restartRun) {
        locationClient.stopLocation();
        MarkerOptions endMarkerOptions = new MarkerOptions();
        endMarkerOptions.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_end_point))
                .position(currentLatLng);
        if (positionMarker != null) {
            positionMarker.remove();
            positionMarker.destroy();
        }
        endMarker = aMap.addMarker(endMarkerOptions);
        handler.removeCallbacks(timerTask);
        if (runType == 1) {
            zoomToFitTrack();
        } else {
            prepareUpload();
        }
    }

    /**
     * First step of the upload chain when called from showEndMarker. The null check stops the
     * chain if no run JSON was built.
     */
    final void prepareUpload() {
        buildRunDataJson();
        if (runDataJson == null) {
            return;
        }
        sendHeartRateData();
    }

    @Override
    public void onRunDataUploadSuccess(UploadRunDataEntity entity, String uploadType) {
        CommonUtils.saveFile2(this, "", runFileName);
        if (runType == 1) {
            CommonUtils.saveFile2(this, "", altitudeFileName);
        }
        if (TextUtils.equals("101", uploadType)) {
            running = false;
            if (entity == null) {
                ToastUtil.showToast("提交数据失败，请稍后再试...");
                handler.sendEmptyMessage(8);
                return;
            }
            try {
                if (entity.isSubmit() && entity.getReport_url() != null) {
                    handler.sendEmptyMessage(7);
                    Intent intent = new Intent(this, KKWebViewActivity.class);
                    intent.putExtra("tag", "run_report");
                    intent.putExtra("share_distance", distanceText.getText().toString());
                    intent.putExtra("url", UrlBuilder.getReqeust(entity.getReport_url()));
                    intent.putExtra("share_url", UrlBuilder.getReqeust(entity.getReport_url()));
                    deleteRunRecords(sessionId);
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
        } else {
            // A history upload deletes the rows of the session that uploadRecord resent.
            deleteRunRecords(Long.valueOf(resentSessionId));
            LogUtils.i("历史数据上传成功");
        }
    }

    @Override
    public void onRunDataUploadFailed(String uploadType) {
        if (TextUtils.equals(uploadType, "101")) {
            if (runType == 1) {
                CommonUtils.saveFile2(this, JSON.toJSONString(altitudeList), altitudeFileName);
            }
            CommonUtils.saveFile2(this, JSON.toJSONString(hardWareInfo), runFileName);
            ToastUtil.showToast("提交数据失败，请稍后再试...");
            handler.sendEmptyMessage(8);
            finish();
        } else {
            LogUtils.i("历史数据上传失败");
        }
    }

    private String altitudeFileName;
    private String runFileName;

    /**
     * Holds the activity through a SoftReference, so messages do nothing once that reference is
     * cleared. The codes chain the upload: 6 shows the loading dialog and the end marker, 9 stores
     * heart JSON and queries locations, 16 stores location JSON and uploads, and 7 or 8 close the
     * dialog.
     */
    static class RunHandler extends Handler {
        private WeRunNewActivityRebuild activity;
        private SoftReference<WeRunNewActivityRebuild> activityRef;

        public RunHandler(WeRunNewActivityRebuild runActivity) {
            activityRef = new SoftReference<WeRunNewActivityRebuild>(runActivity);
        }

        @Override
        public void handleMessage(Message message) {
            activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (message.what) {
                case 9:
                    activity.heartRateJson = ((String) message.obj);
                    activity.sendLocationData();
                    break;
                case 16:
                    activity.locationJson = ((String) message.obj);
                    activity.uploadRunData();
                    break;
                case 6:
                    LoadingDialogUtils.showLoadingDialog(activity, "正在提交数据...");
                    Boolean isRestart = (Boolean) message.obj;
                    activity.showEndMarker(isRestart);
                    break;
                case 7:
                case 8:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            if (onLocationUpdate(aMapLocation)) {
                return;
            }
            if (locationListener != null) {
                locationListener.onLocationChanged(aMapLocation);
            }
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationListener = listener;
    }

    /**
     * Animates to the point shifted mapOffset degrees south at the given zoom, with no tilt or
     * bearing.
     */
    private void moveCameraTo(double lat, double lng, int zoom) {
        double offsetLat = lat - mapOffset;
        CameraPosition cameraPosition = new CameraPosition(new LatLng(offsetLat, lng), zoom, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Requests high-accuracy, GPS-first fixes every 2000 ms, delivered to onLocationChanged. The
     * client is built on the application context, and getMap depends on mapView.onCreate having
     * already run.
     */
    private void initLocation() {
        aMap = mapView.getMap();
        aMap.setLocationSource(this);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        locationClient = new AMapLocationClient(KKApplication.getApp().getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(true);
        locationOption.setInterval(2000);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * 添加起点图标
     */
    private void addStartMarker(LatLng latLng) {
        MarkerOptions startMarkerOptions = new MarkerOptions();
        startMarkerOptions.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_start_point))
                .position(latLng);
        startMarker = aMap.addMarker(startMarkerOptions);
    }

    /**
     * Adds a new position marker on each call. showEndMarker removes the last one kept here.
     */
    private void addPositionMarker(LatLng latLng) {
        positionMarkerOptions = new MarkerOptions();
        positionMarkerOptions.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_position))
                .position(latLng);
        positionMarker = aMap.addMarker(positionMarkerOptions);
        positionMarker.setPosition(latLng);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (alarmIntent != null) {
            stopService(alarmIntent);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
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
        if (db != null) {
            db.close();
            db = null;
        }

        if (screenWakeReceiver != null) {
            unregisterReceiver(screenWakeReceiver);
        }
        if (localReceiver != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }

        if (recordDisposable != null) {
            recordDisposable.dispose();
            recordDisposable = null;
        }
        if (mapSnapshotDisposable != null) {
            mapSnapshotDisposable.dispose();
            mapSnapshotDisposable = null;
        }
        if (retryDisposable != null) {
            retryDisposable.dispose();
            retryDisposable = null;
        }

    }

    @Override
    public void onClick(View pView) {
        if (DensityUtil.isFastClick()) {
            return;
        }
        switch (pView.getId()) {
            case R.id.id_status:
                permissionHelper.requestPermissions();
                break;
            case R.id.id_pack_up_bottom:
                togglePanel();
                break;
        }
    }

    /**
     * Flips the panel's visibility and swaps the arrow icon to match.
     */
    private void togglePanel() {
        if (panelVisible) {
            panelLayout.setVisibility(View.GONE);
            panelToggleView.setBackgroundResource(R.drawable.zxj_ico_ui_up);
        } else {
            panelLayout.setVisibility(View.VISIBLE);
            panelToggleView.setBackgroundResource(R.drawable.zxj_ico_ui_down);
        }
        panelVisible = !panelVisible;
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        savedState = pSavedInstanceState;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
        if (running && runType == 1) {
            locationClient.stopLocation();
            AppFlags.backgroundTracking = true;
            if (alarmIntent == null) {
                alarmIntent = new Intent(this, AlarmService.class);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(alarmIntent);
            } else {
                startService(alarmIntent);
            }
        }
        pauseTime = System.currentTimeMillis();
    }

    /**
     * Registers only once, for screen on, screen off and the alarm action.
     */
    private void registerScreenWakeReceiver() {
        if (this.screenWakeReceiver == null) {
            this.screenWakeReceiver = new ScreenWakeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction("com.kk.user.ALARM_ACTION");
            registerReceiver(screenWakeReceiver, intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        skipCount = 3;
        mapView.onResume();
        resumeTime = System.currentTimeMillis();
        inBackground = false;
        AppFlags.backgroundTracking = false;
        if (alarmIntent != null) {
            stopService(alarmIntent);
            alarmIntent = null;
        }
        if (runType == 1) {
            locationClient.startLocation();
        }
        if (pauseTime > 0) {
            // The cast to int applies to the millisecond span before the division by 1000.
            pausedSeconds = (int) (resumeTime - pauseTime) / 1000;
            if (!paused) {
                elapsedSeconds += pausedSeconds;
            }
            pauseTime = 0;
        }
    }

    private int pausedSeconds;
    private long pauseTime;

    @Override
    public void onSaveInstanceState(Bundle pOutState) {
        super.onSaveInstanceState(pOutState);
        mapView.onSaveInstanceState(pOutState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        if (eventMessage.code == 64) {
            Integer code = (Integer) eventMessage.data;
            deviceConnected = (Boolean) eventMessage.extra;
            if (!deviceConnected) {
                statusText.setVisibility(View.VISIBLE);
                startRetryTimer();
                reconnectDevices(false);
            }
            connectStateView.checkViewState();
        }
    }

    /**
     * Starts the connect chain at the first shown, unconnected device, in bond, left knee, right
     * knee order. If none needs connecting, only the status text changes.
     */
    private void reconnectDevices(boolean isFirstConnect) {
        statusText.setText("设备尝试连接中");
        if (connectStateView.ismArmIsVisible() && !BleServiceManager.get().isBondConnected()) {
            connectStep = 1;
            UserEntity user = UserProfileStore.getUser();
            bondMac = UserProfileStore.getMacAddress();
            BleServiceManager.get().connectBond(bondMac, user, bleCallback);
        } else if (connectStateView.ismLeftIsVisible() && !BleServiceManager.get().isLKneeConnected()) {
            connectLeftKnee();
        } else if (connectStateView.ismRightIsVisible() && !BleServiceManager.get().isRKneeConnected()) {
            connectRightKnee();
        }
    }

    /**
     * Resends at most one earlier session per start: the last record in the list, or the one
     * before it when the last belongs to the current session. A single record that is the current
     * session sends nothing.
     */
    private void uploadHistory(ArrayList<RunCollectRecord> collectRecord) {
        if (collectRecord != null && !collectRecord.isEmpty()) {
            LogUtils.e("上传历史数据....");
            int lastIndex = collectRecord.size() - 1;
            RunCollectRecord collectItem = collectRecord.get(lastIndex);
            if (collectItem != null && String.valueOf(sessionId).equals(collectItem.getSessionId())) {
                if (collectRecord.size() == 1) {
                    return;
                }
                collectItem = collectRecord.get(lastIndex - 1);
            }
            this.uploadRecord(collectItem);
        }
    }

    /**
     * Dispatches one event 64 per device that is not connected, with data 1 for the bond device, 2
     * for the left knee and 3 for the right knee, and isActive as extra.
     */
    private void dispatchConnectEvents(boolean isActive) {
        if (!BleServiceManager.get().isBondConnected()) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 1, isActive));
        }
        if (!BleServiceManager.get().isLKneeConnected()) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 2, isActive));
        }
        if (!BleServiceManager.get().isRKneeConnected()) {
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(64, 3, isActive));
        }
    }

    private String resentSessionId;

    /**
     * Rebuilds an upload of type "102" from a stored session. Heart and location rows come from
     * the database, totals from the record and altitude from altitudeFileName. resentSessionId
     * lets the success callback delete that session.
     */
    private void uploadRecord(RunCollectRecord collectRecord) {
        String sessionId = collectRecord.getSessionId();
        resentSessionId = sessionId;
        Log.e(TAG, "SessionId: " + sessionId);
        String heartRates = JSON.toJSONString(db
                .queryRunHbWithSessionId(collectRecord.getSessionId()));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("heartRateData", heartRates);
        float burnValue = TextUtils.equals("1", UserProfileStore.getSex()) ? 0.8f : 0.7f;
        RunRecordEntity runRecordEntity = new RunRecordEntity();
        runRecordEntity.setRun_cal(collectRecord.getKcal());
        runRecordEntity.setRun_distance(collectRecord.getDistance());
        runRecordEntity.setRun_totalStep(collectRecord.getSteps());
        // A missing duration is sent as 10.
        runRecordEntity.setRun_durantion(Long.valueOf(collectRecord.getDuration() == null ? "10" : collectRecord.getDuration()));
        runRecordEntity.setRun_startTime(collectRecord.getStartime());
        runRecordEntity.setRun_step(burnValue);
        // Cadence uses the run_time that uploadRunData last stored, 3600 if none: 1800 steps with
        // a run_time of 600 gives 180.
        runRecordEntity.setRun_cadence(collectRecord.getSteps() * 60 / (int) SpUtil.get("run_time", 3600));
        runRecordEntity.setRun_speed(collectRecord.getPs());
        String runRecordJson = JSON.toJSONString(runRecordEntity);
        locationJson = GzipUtils.compressForGzip(JSON.toJSONString(db.queryLocationInfoWithSessionId(collectRecord.getSessionId())));
        String altitudeListJson = CommonUtils.loadFile2(this, altitudeFileName);
        // "isware" picks the hardware form. It is sent only when runFileName parses to a
        // CourseHardWareInfo, and any exception is logged and not sent.
        if ((boolean) SpUtil.get("isware", false)) {
            try {
                CourseHardWareInfo info = JSON.parseObject(CommonUtils.loadFile2(this, runFileName), CourseHardWareInfo.class);
                if (info != null)
                    runPresenter.runModeDataUpload("102", collectRecord.getMapPath(), TextUtils.isEmpty(GzipUtils.compressForGzip(jsonObject.toString())) ?
                            "" : GzipUtils.compressForGzip(jsonObject.toString()), runRecordJson, collectRecord.getKcal() + "",
                            collectRecord.getDuration() + "", locationJson, "1", info, altitudeListJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runPresenter.runModeDataUpload("102", collectRecord.getMapPath(), GzipUtils.compressForGzip(jsonObject.toString()), runRecordJson, collectRecord.getKcal() + "",
                    collectRecord.getDuration() + "", locationJson, altitudeListJson);
        }

    }

}
