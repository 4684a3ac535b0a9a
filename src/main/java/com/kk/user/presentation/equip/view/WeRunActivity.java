/*
 * Runs an outdoor running session on a map. AMap delivers a position every 2 seconds; accepted
 * positions add to the distance, extend the drawn track and are stored as rows in a local
 * RunDatabase under a sessionId created when the start countdown ends. A wristband reached through
 * BleServiceManager reports heart rate, steps and kcal by broadcast, and those readings drive
 * heart-zone voice prompts while the one-second timerRunnable counts the duration. UI steps and
 * the finish sequence pass through one Handler: message 6 stops location and screenshots the map,
 * then gzipped heart-rate and location data ride messages 9 and 16 into the presenter upload
 * tagged "101". Sessions left in the database with a map screenshot are re-uploaded at startup
 * under their sessionId, and each successful upload deletes its rows.
 */
package com.kk.user.presentation.equip.view;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.kk.database.model.RunCollectRecord;
import com.kk.database.model.RunHeartRecord;
import com.kk.sport.services.BleServiceManager;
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
import com.kk.user.event.UserProfileStore;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.api.UrlBuilder;
import com.kk.user.equip.callback.RunDataUploadListener;
import com.kk.user.presentation.equip.presenter.RunModeUploadPresenter;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.EquipUpdateUtil;
import com.kk.user.utils.GzipUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.tool.util.NetUtil;
import com.kk.user.utils.SceneTouchListener;
import com.kk.user.utils.SoundPlayer;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ConfirmDialog;

import com.kk.player.services.structure.compute.CalorieCalculator;
import app.database.RunDatabase;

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

/**
 * Acts as the map's LocationSource, so AMap hands over the listener that draws its own location
 * dot, and as the AMapLocationListener that receives raw positions. As the RunDataUploadListener
 * it gets presenter results, told apart by tag: "101" for the live run, a sessionId string for a
 * stored one.
 */
public class WeRunActivity extends BaseTitleActivity implements View.OnClickListener, LocationSource, AMapLocationListener, RunDataUploadListener {
    /**
     * Cast from the base class's mPresenter in initData; both the live upload and the history
     * uploads go through it.
     */
    private RunModeUploadPresenter runPresenter;
    private TextView titleText = null;
    private TextView connectionText = null;
    private MapView mapView = null;
    private AMap aMap = null;
    private UiSettings uiSettings = null;
    /**
     * Configured and started at the end of initData, stopped when the run is finished, and
     * destroyed in onDestroy.
     */
    private AMapLocationClient locationClient = null;//声明AMapLocationClient类对象
    private AMapLocationClientOption locationOption = null;//声明AMapLocationClientOption对象
    /**
     * Set by AMap through activate and cleared by deactivate; onLocationChanged forwards each
     * successful position to it so the map draws its location dot.
     */
    private OnLocationChangedListener locationListener = null;//声明定位回调监听器
    /**
     * running is true only while the clock runs. runStarted turns true when the first countdown
     * ends and stays true through pauses, so runStarted && !running means paused. finishing turns
     * true once the live upload answers and then blocks heart-rate broadcasts, start presses and
     * the running branch of position handling.
     */
    private boolean running = false;///判断是否正在跑步
    private boolean runStarted = false;//判断跑步是否已经开始
    private boolean finishing = false;//判断跑步是否结束
    /**
     * True until the first successful position, which centres the camera, creates the position
     * marker and enables the start button.
     */
    private boolean firstFix = true;//判断是否是首次定位
    /**
     * Set once the low-battery dialog has been shown, so later starts and resumes skip the
     * warning.
     */
    private boolean powerWarningShown = false;
    private Marker currentMarker;//标记当前的位置
    private Marker startMarker;//起跑点
    private Marker endMarker;//结束点
    private MarkerOptions currentMarkerOptions;//标记当前的位置的选项
    private TextView distanceText;//显示运动距离
    private TextView heartRateText;//显示心率
    private TextView paceText;//运动配速
    private TextView calorieText;//运动消耗
    private TextView durationText;//运动时间
    private TextView accuracyText;//定位精度
    private ImageView startPauseButton;// 开始或者暂停按钮
    private ImageView pauseIcon;//结束跑步按钮
    private ImageView settingsButton;// 设置按键
    private ImageView lockButton; //锁屏按键
    private ImageView helpButton; // 帮助按键
    private BleServiceManager bleServiceClient = null;
    private ReconnectTimer reconnectTimer = null;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Total distance in metres, summed from accepted segments; the label shows it divided by 1000,
     * so 1234.5 m reads "1.23".
     */
    float totalDistance = 0;//跑步距离
    /**
     * Metres from prevLatLng to the newest position; a segment over 50 m is discarded.
     */
    float segmentDistance = 0;//本次定位移动的距离
    DecimalFormat distanceFormat = new DecimalFormat("0.00");
    LatLng newLatLng;
    /**
     * Anchor for the next segment: before the run starts it follows every position, afterwards it
     * moves only when a segment is accepted.
     */
    LatLng prevLatLng;
    LatLng currentLatLng = null;//保存当前的经纬度
    /**
     * Pace value from CommonUtils.calcularPSpeedToServer; written as "ps" on each database update
     * and sent in the run JSON.
     */
    int speed = 0; //跑步配速
    /**
     * Accuracy in metres of the latest successful position; above 100 the start is refused and
     * above 55 a position is not counted toward distance.
     */
    int accuracy = 0;//定位精度
    /**
     * Whole seconds of running advanced by timerRunnable; it stands still while an "exitTip"
     * dialog is open and is reset to 0 after 10 hours.
     */
    private int elapsedSeconds;  // 跑步秒数
    private RunDatabase runDatabase = null;
    /**
     * Wristband battery percent from the battery broadcast; 0, the start value, counts as unknown
     * and skips the low-battery check, while a missing extra stores -1.
     */
    private int batteryLevel = 0;// 电池电量
    /**
     * Watches touches on lockButton and reports the lock state to the callback set in findViews.
     */
    private SceneTouchListener sceneController = null;
    private TextView recordButton = null;
    private EquipUpdateUtil equipUpdateUtil = null;
    private SoundPlayer soundPlayer = null;
    private boolean sceneLocked = false;
    Animation goAnim = null;// 开始动画
    Animation countdownAnim = null;// 倒计时动画
    private Bundle savedState;
    String runStartTime = null;// 跑步的开始时间
    /**
     * Makes the wristband connect offer appear only on the first start press of this activity.
     */
    boolean firstStartTip = true; //第一次开始的时候是否提示
    /**
     * Decides whether heart-rate data goes with the live upload; set when the user asks to connect
     * from the start dialog, or in uploadRunData when a known band is connected at that moment.
     */
    boolean connecting = false;//是否连接了腕表
    File screenshotFile = null;//地图截图
    /**
     * Holds the saved screenshot under the single key "map"; uploadRunData reads its path from
     * there.
     */
    HashMap<String, File> mapFiles = new HashMap<>();//地图截屏文件
    /**
     * JSON of the current run, built by fillRunRecordData just before the heart-rate step of the
     * upload chain.
     */
    String runDataJson = null; //每次跑步的记录
    /**
     * Set to the current time in milliseconds when the countdown ends; the collect record and
     * every per-position row of the run carry it, and the later heart-rate, location and delete
     * calls select by it.
     */
    private long sessionId = -1L; // 跑步标记的唯一ID
    /**
     * Count of background delete threads still using the database. It is read and changed under
     * the activity's monitor together with the runDatabase null check, so whichever of onDestroy
     * and the last delete thread finishes later is the one that closes the database.
     */
    private int pendingDeletes = 0;
    /**
     * Gzipped heart-rate JSON delivered by message 9; locationZip below arrives by message 16.
     */
    String heartRateZip = null;
    String locationZip = null;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread's looper and every step it drives touches views safely from there. Codes: 1 battery
     * query, 2 run mode and heart rate, 3 and 5 countdown, 6 finish, 9 and 16 upload chain, 7, 8
     * and 36 to 39 loading dialogs, 0 clock reset.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// 查询电量
                    if (bleServiceClient != null && bleServiceClient.isConnected()) {
                        boolean isSuccess = bleServiceClient.querySurplusCapatity();
                        LogUtils.i(isSuccess ? "下发电量查询成功" : "下发电量查询失败");
                        // On success, copies of message 1 still queued are dropped; on failure the
                        // query is retried every 2 seconds for as long as the band stays
                        // connected, and once it is not connected the loop ends without
                        // rescheduling.
                        if (isSuccess) {
                            removeMessages(1);
                        } else {
                            sendEmptyMessageDelayed(1, 2000);
                        }
                    }
                    break;
                case 2://进入跑步模式并查询心率
                    // Without a band client the retry loop for message 2 simply ends.
                    if (bleServiceClient == null) {
                        return;
                    }
                    // Mode 1 enters the band's run mode and mode 2 asks for run-mode heart rate;
                    // the second argument is 0 here, while timerRunnable passes the metres run.
                    boolean isEnter = bleServiceClient.queryRunModeHb(1, 0);
                    LogUtils.i(isEnter ? "成功进入跑步模式" : "进入跑步模式失败");
                    boolean isSuccess = bleServiceClient.queryRunModeHb(2, 0);
                    LogUtils.i(isSuccess ? "查询跑步模式下心率成功" : "查询跑步模式下心率失败");
                    // Only the heart-rate query decides the retry: on failure both calls are
                    // repeated after 5 seconds.
                    if (isSuccess) {
                        removeMessages(2);
                    } else {
                        sendEmptyMessageDelayed(2, 5000);
                    }
                    break;
                case 3://开始倒计时
                    // Shows "3" and hands the per-second countdown to message 5.
                    soundPlayer.playSound("run_go", true);
                    titleText.setText("3");
                    sendEmptyMessageDelayed(5, 1000);
                    break;
                case 5://倒计时3-1
                    // The countdown state lives in the title text: "3" becomes "2" after a second,
                    // "2" becomes "1" a second later, and on the third message "1" falls into the
                    // else branch that starts the run.
                    String number = titleText.getText().toString();
                    int currentNumber = Integer.valueOf(number);
                    if (currentNumber > 1) {
                        titleText.setText(String.valueOf(currentNumber - 1));
                        sendEmptyMessageDelayed(5, 1000);
                    } else {
                        // Countdown finished: controls and zoom come back, the title is animated
                        // out and hidden, and both run flags go true so the next positions are
                        // counted.
                        settingsButton.setVisibility(View.GONE);
                        lockButton.setVisibility(View.VISIBLE);
                        //倒计时结束，开始跑步
                        startPauseButton.setEnabled(true);
                        startPauseButton.setClickable(true);
                        uiSettings.setZoomGesturesEnabled(true);
                        handler.removeMessages(5);
                        titleText.setText("Go");
                        titleText.startAnimation(goAnim);
                        titleText.setVisibility(View.GONE);
                        running = true;
                        runStarted = true;
                        pauseIcon.setVisibility(View.VISIBLE);
                        startPauseButton.setImageResource(2131231934);
                        // The clock is posted here only when no seconds have been counted yet.
                        if (elapsedSeconds <= 0) {
                            handler.postDelayed(timerRunnable, 1000);
                        }
                        // Starts the band's run mode and heart-rate retry loop through message 2.
                        handler.sendEmptyMessage(2);
                        soundPlayer.releaseSoundByKey("run_go");
                        //跑步标记的唯一ID
                        sessionId = System.currentTimeMillis();
                        RunCollectRecord collectRecord = new RunCollectRecord();
                        collectRecord.setStartime(runStartTime);
                        collectRecord.setSessionId(String.valueOf(sessionId));
                        runDatabase.insertRunCollectRecord(collectRecord);
                        // Indefinite hint whose action only dismisses it.
                        Snackbar.make(lockButton, 2131820990, Snackbar.LENGTH_INDEFINITE).setAction("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                return;
                            }
                        }).show();
                    }
                    break;
                case 6://退出跑步
                    // msg.obj is the Boolean from exitRun telling whether the back or title button
                    // ended the run; finishRunAndUpload uses it when there is no network.
                    LoadingDialogUtils.showLoadingDialog(WeRunActivity.this, "正在提交数据...");
                    boolean finishRun = (boolean) msg.obj;
                    finishRunAndUpload(finishRun);
                    break;
                case 9: // 心率数据已压缩
                    // Heart-rate payload stored; the location payload is built next.
                    heartRateZip = (String) msg.obj;
                    uploadLocationInfo();// 上传定位点的信息
                    break;
                case 16://上传定位信息
                    // Both payloads are ready, so uploadRunData sends everything.
                    locationZip = (String) msg.obj;
                    uploadRunData();//上传跑步数据
                    break;
                // Both close the loading dialog; 7 precedes opening the report and 8 is sent on
                // the failure paths of the live upload.
                case 7:
                case 8:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
                case 36:// 正在检查固件更新
                    // 36 to 39 belong to the equipment update check started by checkEquipVersion,
                    // whose EquipUpdateUtil was built with this handler; 37 opens the update
                    // screen only if the band is still connected.
                    LoadingDialogUtils.showLoadingDialog(WeRunActivity.this, "正在检测更新...").setCancelable(true);
                    break;
                case 38:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
                case 37://展示更新
                    LoadingDialogUtils.closeLoadingDialog();
                    if (bleServiceClient != null && bleServiceClient.isConnected()) {
                        startActivity(new Intent(WeRunActivity.this, EquipUpdateActivity.class));
                    }
                    break;
                case 39:
                    LoadingDialogUtils.closeLoadingDialog();
                    break;
                case 0:
                    // Clears the clock and pauses the run, then redraws the duration.
                    elapsedSeconds = 0;
                    handler.removeCallbacks(timerRunnable);
                    running = false;
                    refreshDuration();
                default:
                    break;
            }
        }
    };

    /**
     * AMap calls these two methods to attach and detach its location-change listener;
     * onLocationChanged forwards positions only while one is attached.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationListener = null;
    }


    // 跑步计时器
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling first keeps a one-second tick going until
            // removeCallbacks(timerRunnable) is called on pause, finish, the 10-hour cap or
            // message 0.
            handler.postDelayed(this, 1000);
            elapsedSeconds += 1;// 跑步时间
            // Every tenth second, with the band connected and a non-zero distance shown, the
            // heart-rate query is repeated with whole metres, e.g. 1234.5 m is sent as 1234. The
            // early return on "0.00" also skips refreshDuration for that tick, so the shown time
            // catches up a second later.
            if (elapsedSeconds % 10 == 0) {
                if (bleServiceClient != null && bleServiceClient.isConnected()) {
                    if (TextUtils.equals("0.00", distanceText.getText().toString())) {
                        return;
                    }
                    bleServiceClient.queryRunModeHb(2, (int) totalDistance);
                }
            }
            refreshDuration();
        }
    };

    /**
     * Appends the pending points to the last polyline, restyled as a dotted brown line when paused
     * after the start and solid green otherwise, then adds a new one-point polyline seeded with
     * the batch's first point and clears lst. With a single point p, the tail [o] becomes [o, p]
     * and a new tail [p] follows, so consecutive calls join up. With fixLast false or no polyline
     * yet, only the new one-point polyline is started.
     */
    public void drawMoveTrack(List<LatLng> lst, boolean fixLast) {
        if (lst.size() == 0) {
            return;
        }
        boolean dottedLine = false;
        if (!this.running && this.runStarted) {
            dottedLine = true;
        }
        if (!fixLast || this.trackPolylines.size() == 0) {
            //随着标记点的添加，添加移动轨迹
            PolylineOptions polylineOptions = new PolylineOptions().
                    add(lst.get(0)).geodesic(true).width(15).color(Color.argb(255, 161, 211, 84));
            Polyline polyline = aMap.addPolyline(polylineOptions);
            trackPolylines.add(polyline);
        } else {
            Polyline polyline = trackPolylines.get(trackPolylines.size() - 1);
            polyline.setDottedLine(dottedLine);
            polyline.setColor(dottedLine ? Color.argb(255, 148, 102, 49) : Color.argb(255, 161, 211, 84));
            // Finished segments are narrowed to 8 while the newest tail keeps width 15.
            polyline.setWidth(8);
            List<LatLng> lineLst = new ArrayList<>();
            lineLst.addAll(polyline.getPoints());
            lineLst.addAll(lst);
            polyline.setPoints(lineLst);
            PolylineOptions polylineOptions = new PolylineOptions().setDottedLine(false).
                    geodesic(true).width(15).color(Color.argb(255, 161, 211, 84));
            polylineOptions.add(lst.get(0));
            Polyline newPolyline = aMap.addPolyline(polylineOptions);
            trackPolylines.add(newPolyline);
        }
        lst.clear();
    }

    @Override
    protected void findViews() {
        // Binds the controls and routes the four buttons to onClick.
        super.findViews();
        titleText = (TextView) findViewById(R.id.title_text);
        connectionText = (TextView) findViewById(R.id.connection_text);
        mapView = (MapView) findViewById(R.id.bmapView);
        distanceText = (TextView) findViewById(R.id.work_duration);
        heartRateText = (TextView) findViewById(R.id.heart_rate);
        paceText = (TextView) findViewById(R.id.pace);
        calorieText = (TextView) findViewById(R.id.calorie);
        durationText = (TextView) findViewById(R.id.duration);
        accuracyText = (TextView) findViewById(R.id.accuracy);
        startPauseButton = (ImageView) findViewById(R.id.startPauseButton);
        pauseIcon = (ImageView) findViewById(R.id.pauseIcon);
        settingsButton = (ImageView) findViewById(R.id.settingsButton);
        lockButton = (ImageView) findViewById(R.id.lockButton);
        helpButton = (ImageView) findViewById(R.id.helpButton);
        startPauseButton.setOnClickListener(this);
        pauseIcon.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        sceneController = new SceneTouchListener(lockButton);
        // The lock callback hides the start and stop buttons, disables the record button and map
        // zoom, and stores sceneLocked, which the back and title-left handlers check; it reads
        // recordButton from getTitleViewConfig and uiSettings from initData.
        sceneController.setSceneCallback(new SceneTouchListener.SceneCallback() {
            @Override
            public void sceneCtrl(boolean isLocked) {
                lockButton.setImageResource(isLocked ? 2131231976 : 2131232087);
                startPauseButton.setVisibility(isLocked ? View.GONE : View.VISIBLE);
                pauseIcon.setVisibility(isLocked ? View.GONE : View.VISIBLE);
                recordButton.setEnabled(!isLocked);
                recordButton.setClickable(!isLocked);
                uiSettings.setZoomGesturesEnabled(!isLocked);
                sceneLocked = isLocked;
            }
        });
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // recordButton is created here rather than in findViews; it opens the run history but is
        // ignored while the countdown title is visible.
        recordButton = new TextView(this);
        recordButton.setTextColor(getResources().getColor(com.kk.replace.R.color.public_status_bar_text_color));
        recordButton.setTextSize(14);
        recordButton.setText("跑步记录");
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleText.getVisibility() == View.VISIBLE) {
                    return;
                }
                Intent intent = new Intent(WeRunActivity.this, RunRecordActivity.class);
                intent.putExtra("isNeedFinish", true);
                startActivity(intent);
            }
        });
        recordButton.setPadding(10, 10, 10, 10);
        // The title's left button follows the same rule as onBackPressed: refused during the
        // countdown or while locked, otherwise exitRun(true).
        return new KKAppBar.TitleViewConfig(getString(2131821602)).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                if (titleText.getVisibility() == View.VISIBLE || sceneLocked) {
                    ToastUtil.showToast("解除锁定后，才可继续操作");
                } else {
                    exitRun(true);
                }
            }
        }).setRightObject(new View[]{recordButton});
    }

    @Override
    protected int getLayoutId() {
        return 2131493049;
    }

    /**
     * Phase for addTrackPoint: at 0 and 1 the point is stored, at 2 it is dropped and the phase
     * resets, so two of every three positions reach trackPoints.
     */
    int trackPointCounter = 0;
    int kcal = 0;//消耗的卡路里
    float currentSpeed = 0f;
    boolean startMarkerAdded = false;
    /**
     * Sampled positions used only to frame the final view in zoomToTrack.
     */
    ArrayList<LatLng> trackPoints = new ArrayList<>();
    /**
     * Points waiting to be drawn; drawMoveTrack empties it after each draw.
     */
    List<LatLng> trackLatLngs = new ArrayList<>();//跑步轨迹LatLng
    List<Polyline> trackPolylines = new ArrayList<>();//跑步轨迹
    /**
     * steps and heartBeat come from the band broadcast and are -1 when an extra is missing.
     */
    int steps = 0; //跑步总步数
    int heartBeat = 0; // 当前实时心率
    /**
     * Previous qualifying heart rate, compared with the current one to tell a zone crossing from
     * staying in a zone; the first qualifying reading seeds it with itself.
     */
    int prevHeartBeat = 0;
    boolean heartBeatBaselineSet = false;
    /**
     * Epoch milliseconds of the last high and low prompts; 0 means none, which lets a reading
     * already outside the zone prompt at once.
     */
    long lastHighHeartBeatTime = 0l;
    long lastLowHeartBeatTime = 0l;

    private void addTrackPoint(LatLng point) {
        if (this.trackPointCounter != 2) {
            trackPoints.add(point);
            this.trackPointCounter++;
        } else {
            this.trackPointCounter = 0;
        }
    }

    private void playDistanceAlert(int distance) {
        // Takes whole kilometres, e.g. 3.9 km arrives as 3. At 10 and above the first call plays
        // and sets tenKmReached, and later calls play only when the value has grown by at least
        // one since the previous call: 10 plays, 10 again is silent, 11 plays. Below 10 the sound
        // for the highest mark reached is requested on every accepted position; no state here
        // limits repeats.
        if (distance >= 10) {
            if (lastTenKmDistance == 0 || !tenKmReached) {
                soundPlayer.playSound("run_10km", false);// 第一次超过10km
                tenKmReached = true;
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

    // 10公里的路程已经达到
    boolean tenKmReached = false;
    /**
     * Whole kilometres at the last call at or above 10, updated on each such call so the
     * comparison fires once per new kilometre.
     */
    int lastTenKmDistance = 0;//之前每超过1km的提醒
    /**
     * Registered in initData for five band actions and unregistered in onDestroy; it updates the
     * labels and the fields that saveRunRecord and the upload read.
     */
    private final BroadcastReceiver runModeReceiver = new BroadcastReceiver() {//广播接收者
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("action_run_mode_hb", action)) {
                if (finishing) {
                    return;
                }
                connectionText.setText("已连接");
                // Each reading overwrites heartBeat, steps and kcal; the heart-rate label shows
                // "--" when the extra was missing.
                heartBeat = intent.getIntExtra("action_run_mode_hb", -1);
                steps = intent.getIntExtra("action_run_mode_step", -1);
                kcal = intent.getIntExtra("action_run_mode_kcal", -1);
                heartRateText.setText(heartBeat != -1 ? "" + heartBeat : "--");
                float distance = 0f;
                String distanceStr = distanceText.getText().toString();
                // The distance is read back from the kilometre label; zone prompts only start past
                // 0.5 km with a heart rate that is neither missing nor 0.
                if (!TextUtils.isEmpty(distanceStr)) {
                    distance = Float.valueOf(distanceStr);
                }
                if (heartBeat != -1 && heartBeat != 0 && distance != 0 && distance > 0.5f) {
                    if (!heartBeatBaselineSet) {
                        prevHeartBeat = heartBeat;
                        heartBeatBaselineSet = true;
                    }
                    // Zone bounds come from the stored pulse and 195: with pulse "60" the range is
                    // 135, the upper bound 60 + 108 = 168 and the lower bound 60 + 27 = 87.
                    int rate = Integer.parseInt(UserProfileStore.getPulse());
                    double range = 195 - rate;
                    double heartBeat80 = rate + range * 0.8;
                    double heartBeat20 = rate + range * 0.2;
                    LogUtils.i("macBpm = " + heartBeat80 + " ;minBpm = " + heartBeat20 + " ;prehb = " + prevHeartBeat + " ; heartBeats = " + heartBeat);
                    // With those bounds, 150 then 170 crosses upward and prompts at once; 172
                    // within the next 60 seconds stays silent, and a minute later the prompt
                    // repeats. The very first qualifying reading has prev equal to itself, so a
                    // first reading of 170 lands in the staying-above branch and, with the time
                    // still 0, prompts immediately.
                    if (heartBeat > heartBeat80 && prevHeartBeat < heartBeat80) {
                        // 首次超过心率最大区间
                        soundPlayer.playSound("run_high", false);
                        lastHighHeartBeatTime = System.currentTimeMillis();
                    } else if (heartBeat > heartBeat80 && prevHeartBeat > heartBeat80) {
                        // 上次超过心率最大区间，然后1分钟后再提醒
                        long curTime = System.currentTimeMillis();
                        long time = (curTime - lastHighHeartBeatTime) / 1000;
                        if (time >= 60) {
                            soundPlayer.playSound("run_high", false);
                            lastHighHeartBeatTime = curTime;
                        }
                    } else if (heartBeat < heartBeat20 && prevHeartBeat > heartBeat20) {
                        // 首次低于20区间
                        soundPlayer.playSound("run_speedslow", false);
                        lastLowHeartBeatTime = System.currentTimeMillis();
                    } else if (heartBeat < heartBeat20 && prevHeartBeat < heartBeat20) {
                        // 上次低于20区间，这次再次低于这个区间
                        long curTime = System.currentTimeMillis();
                        long time = (curTime - lastLowHeartBeatTime) / 1000;
                        if (time >= 60) {
                            soundPlayer.playSound("run_speedslow", false);
                            lastLowHeartBeatTime = curTime;
                        }
                    } else if (heartBeat > heartBeat20 && prevHeartBeat < heartBeat80) {
                        // 回到正常区间，重置提醒时间
                        lastHighHeartBeatTime = 0l;
                        lastLowHeartBeatTime = 0l;
                    }
                    prevHeartBeat = heartBeat;
                }
            }
            // GATT events stop or start the 10-second reconnect attempts.
            if (TextUtils.equals("action_gatt_connected", action)) {
                connectionText.setText("已连接");
                reconnectTimer.cancel();
            }
            if (TextUtils.equals("action_gatt_disconnected", action)) {
                connectionText.setText("未连接");
                heartRateText.setText("--");
                reconnectTimer.start();
            }
            if (TextUtils.equals("action_surplus_capatity", action)) {
                // A missing extra stores -1, which checkPowerBeforeStart treats as low battery.
                batteryLevel = intent.getIntExtra("action_surplus_capatity", -1);
                LogUtils.i("当前电量为： " + batteryLevel + "%");
            }
            if (action.equals("action_user_stop_hb")) {
            }
        }
    };
    /**
     * System ACL events, registered through CommonUtils in initData, give the audible connect and
     * disconnect cues, while the GATT broadcasts above drive reconnection.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_CONNECTED)) {
                LogUtils.e("==========与设备连接了==========");
                connectionText.setText("已连接");
                soundPlayer.playSound("watch_connect_f", true);
            } else if (TextUtils.equals(action, BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                LogUtils.e("==========与设备断开了==========");
                connectionText.setText("未连接");
                soundPlayer.playSound("watch_disconnect_f", true);
                heartRateText.setText("--");
            }
        }
    };

    @Override
    protected void initData() {
        // The database exists before the background history upload starts, and the sound player
        // and map view exist before the receivers that use them are registered; location starts
        // last, after aMap and uiSettings, which onLocationChanged and the lock callback need.
        super.initData();
        runPresenter = (RunModeUploadPresenter) mPresenter;
        equipUpdateUtil = new EquipUpdateUtil(handler);
        runDatabase = new RunDatabase(getApplicationContext());
        // 直接异步上传没有数据成功的数据记录
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<RunCollectRecord> records = runDatabase.queryRunCollectRecords();
                uploadHistoryRecords(records);
            }
        }).start();
        goAnim = AnimationUtils.loadAnimation(this, 2130771981);
        countdownAnim = AnimationUtils.loadAnimation(this, 2130771980);
        soundPlayer = new SoundPlayer(getApplicationContext());
        // Hands the bundle kept by onCreate to the MapView, whose lifecycle calls this activity
        // forwards.
        mapView.onCreate(savedState);
        IntentFilter filter = new IntentFilter();//注册广播
        filter.addAction("action_run_mode_hb");
        filter.addAction("action_gatt_connected");
        filter.addAction("action_gatt_disconnected");
        filter.addAction("action_surplus_capatity");
        filter.addAction("action_user_stop_hb");
        DensityUtil.registerReceiver(this, runModeReceiver, filter);
        CommonUtils.registerSystemBluetoothReceiver(getApplicationContext(), bluetoothReceiver);
        // The band client exists only on devices CommonUtils reports as supporting the equipment;
        // otherwise bleServiceClient and reconnectTimer stay null.
        if (CommonUtils.isSupportEquipBooth(getApplicationContext())) {
            bleServiceClient = BleServiceManager.getInstance(this);
            bleServiceClient.bindBleService();
            // 检测该设备是否连接
            if (bleServiceClient != null && bleServiceClient.isConnected()) {
                connectionText.setText("已连接");
                settingsButton.setVisibility(View.VISIBLE);
                // With a band already connected, the firmware check and the battery query loop
                // start right away.
                checkEquipVersion();
                handler.sendEmptyMessage(1);// 查询设备电量
            } else {
                connectionText.setText("未连接");
                settingsButton.setVisibility(View.GONE);
            }
            // 添加重连机制, 每10秒尝试重连一次, 5分钟后停止
            reconnectTimer = new ReconnectTimer(5 * 60 * 1000, 10 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    super.onTick(millisUntilFinished);
                    if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                        return;
                    }
                    if (bleServiceClient != null && !bleServiceClient.isConnected()) {
                        bleServiceClient.connect(UserProfileStore.getMacAddress());
                        LogUtils.i("正在尝试重连.....");
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (bleServiceClient != null) {
                        bleServiceClient.close();
                    }
                    LogUtils.i("重连超时，不再重连.....");
                }
            };
        }

        aMap = mapView.getMap();
        aMap.setLocationSource(this);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        locationClient = new AMapLocationClient(KKApplication.getApp().getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // GPS优先
        locationOption.setGpsFirst(true);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // High-accuracy, GPS-first positions every 2000 ms, each delivered to onLocationChanged.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected PageLifecycle getPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the equipment settings screen; if the band address was cleared there, the
        // settings button and connection label are hidden.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
                settingsButton.setVisibility(View.GONE);
                connectionText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // titleText is made visible for the countdown and hidden when it ends, so back is refused
        // then and while the screen is locked.
        if (titleText.getVisibility() == View.VISIBLE || sceneLocked) {
            ToastUtil.showToast("解除锁定后，才可继续操作");
        } else {
            exitRun(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps arriving too quickly after the previous one are dropped.
        if (DensityUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.startPauseButton: // 开始/暂停跑步
                if (firstStartTip) {// 第一次开始提示
                    // Only when a band address is stored and the band is not connected; the
                    // dialog's onNagetiveClick callback starts connecting and sets connecting. The
                    // dialog uses the "exitTip" tag, so while it is open the clock and position
                    // handling stand still.
                    if (!TextUtils.isEmpty(UserProfileStore.getMacAddress()) && bleServiceClient != null) {
                        if (!bleServiceClient.isConnected()) {
                            new ConfirmDialog("温馨提示", getString(2131820784), "不连接", "连接腕表", false, new DialogClickListener() {
                                @Override
                                public void onNagetiveClick(DialogInterface dialog, int which) {
                                    super.onNagetiveClick(dialog, which);
                                    bleServiceClient.connect(UserProfileStore.getMacAddress());
                                    connectionText.setText("连接中");
                                    connecting = true;
                                }
                            }).show(getSupportFragmentManager(), "exitTip");
                        }
                    }
                    firstStartTip = false;
                }
                // 提示用户连接网络设置
                if (!NetUtil.isNetConnect(WeRunActivity.this)) {
                    // The network warning is only a toast; the run can still start offline.
                    ToastUtil.showToast("网络未连接，请检查网络设置");
                }
                // Once finishing, presses do nothing. Accuracy then picks the path: above 100 m
                // the start is refused; from 56 to 99 m before the first start a confirmation is
                // asked; anything else, including exactly 100 or any value once the run has
                // started, goes straight to checkPowerBeforeStart.
                if (finishing) {
                    return;
                }
                // 信号为很弱的情况
                if (accuracy > 100) {
                    ToastUtil.showToast(getString(2131820915));
                    return;
                }

                // 信号为中
                if (accuracy > 55 && accuracy < 100 && !runStarted) {
                    new ConfirmDialog("温馨提示", getString(2131820674), "继续跑步", "暂时不跑", false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                            // runStartTime is set on the first start only, so resuming after a
                            // pause keeps the original start time.
                            if (runStartTime == null) {
                                runStartTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
                            }
                            checkPowerBeforeStart();// 检查电量后切换跑步状态
                        }
                    }).show(getSupportFragmentManager(), "tip");
                } else {
                    // 跑步开始时间 start
                    if (runStartTime == null) {
                        runStartTime = DateUtils.DATE_TIME_FORMAT.format(new Date());
                    }
                    checkPowerBeforeStart();  //信号良好，检查电量后切换跑步状态
                }
                break;
            case R.id.pauseIcon: //停止跑步
                // Stopping is only possible while actually running; exitRun(false) marks that the
                // stop button, not back, ended the run.
                if (finishing || !running) {
                    return;
                }
                exitRun(false);
                break;
            case R.id.helpButton: //帮助菜单
                ToastUtil.showToast(getString(2131821216));
                break;
            case R.id.settingsButton: // 设置
                startActivityForResult(new Intent(WeRunActivity.this, EquipSettingActivity.class), 1);
                break;
            default:
                break;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle bundle) {
        // The wake lock keeps the screen on, dimmed if need be, for the whole life of the activity
        // and is released in onDestroy.
        super.onCreate(bundle);
        savedState = bundle;
        // 获取电源管理器对象
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // 保持屏幕亮着的锁
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "runlock");
        wakeLock.acquire();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: map, wake lock and receivers first, then every pending handler message
        // and runnable, so no queued step touches released objects.
        mapView.onDestroy();
        if (wakeLock != null) {
            wakeLock.release();
        }
        CommonUtils.unRegisterSystemBluetoothReceiver(getApplicationContext(), bluetoothReceiver);
        // 注销广播
        DensityUtil.unRegisterReceiver(this, runModeReceiver);
        handler.removeMessages(2);
        handler.removeMessages(1);
        handler.removeCallbacksAndMessages(null);
        if (bleServiceClient != null) {
            // Mode 0 takes the band out of run mode before the service is unbound.
            bleServiceClient.queryRunModeHb(0, 0);
            bleServiceClient.unBindService();
        }
        bleServiceClient = null;
        // 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
            LogUtils.i("已停止定位");
        }
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        if (sceneController != null) {
            sceneController.releaseSceneTimer();
            sceneController = null;
        }
        if (soundPlayer != null) {
            soundPlayer.releaseSoundPool();
        }
        if (runDatabase != null) {
            // If delete threads are still running, closing is left to the last of them, which sees
            // runDatabase null.
            synchronized (this) {
                if (pendingDeletes == 0) {
                    runDatabase.close();
                }
                runDatabase = null;
            }
        }
        if (equipUpdateUtil != null) {
            equipUpdateUtil.release();
            equipUpdateUtil = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Successful positions (error code 0) first update accuracy and currentLatLng. A running
        // position is sampled into trackPoints, then counted only if accuracy is at most 55 m and
        // handleMoveDistance accepts the segment, after which calories update and a row is saved
        // with isPause "0"; a paused one follows the same path without calories and saves isPause
        // "1". The early returns also skip the recentring and the location-dot forward below.
        LogUtils.i("定位成功，当前真实经纬度 ： " + aMapLocation.getLongitude() + ", " + aMapLocation.getLatitude());
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            this.accuracy = (int) aMapLocation.getAccuracy();
            updateAccuracyText(this.accuracy);
            this.currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            //获取定位信息
            if (firstFix) {
                // The first position centres the camera at zoom 13, places the marker and becomes
                // the first segment anchor.
                moveCameraTo(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 13);
                updateCurrentMarker(this.currentLatLng);
                firstFix = false;
                prevLatLng = currentLatLng;
                startPauseButton.setEnabled(true);
            } else {
                // Before the first start the anchor follows every position, so the first counted
                // segment begins where the runner stood when the run started.
                if (!this.runStarted) {
                    prevLatLng = currentLatLng;
                }
                // While a dialog tagged "exitTip" is open, positions are not used for distance or
                // records.
                if (hasExitTipDialog()) {
                    return;
                }

                if (this.running && !finishing) {
                    addTrackPoint(this.currentLatLng);
                    if (this.accuracy > 55) {
                        return;
                    }
                    // 成功移动一定距离，调用运动成功的接口。
                    if (!handleMoveDistance()) {
                        return;
                    }
                    // 更新卡路里消耗
                    updateCalories(aMapLocation);
                    saveRunRecord(false, aMapLocation);
                } else if (this.runStarted) {
                    addTrackPoint(this.currentLatLng);
                    if (this.accuracy > 55) {
                        return;
                    }
                    // 成功移动一定距离，调用运动成功的接口。
                    if (!handleMoveDistance()) {
                        return;
                    }
                    // 保存运动记录
                    saveRunRecord(true, aMapLocation);
                }
                // Each handled position posts its own 3-second delayed recentre on currentLatLng,
                // so the camera follows the latest position after a short lag; onDestroy removes
                // any still queued.
                if (!finishing) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                        }
                    }, 3000);
                }
            }
            // Forwarding lets AMap draw its own location dot at the reported position.
            if (locationListener != null) {//显示系统小蓝点
                locationListener.onLocationChanged(aMapLocation);
            }
        } else {
            LogUtils.e("定位失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onRunDataUploadFailed(String tag) {
        // "101" is the live run: the user is told, the dialog closed and the activity left. Any
        // other tag is a stored session, whose rows stay for the next launch.
        if (TextUtils.equals(tag, "101")) {
            ToastUtil.showToast("提交数据失败，请稍后再试...");
            handler.sendEmptyMessage(8);
            finish();
        } else {
            // 上传历史记录失败
            LogUtils.i("历史数据上传失败");
        }
    }

    @Override
    public void onRunDataUploadSuccess(UploadRunDataEntity uploadRunDataEntity, String tag) {
        // Any answer for the live run takes the band out of run mode and sets finishing, so later
        // broadcasts are ignored even when the result shows a failure.
        if (TextUtils.equals("101", tag)) {
            if (bleServiceClient != null && bleServiceClient.isConnected()) {
                // 退出跑步模式
                boolean isExit = bleServiceClient.queryRunModeHb(0, 0);
                LogUtils.i(isExit ? "退出跑步模式成功" : "退出跑步模式失败");
            }
            finishing = true;
            running = false;
            if (uploadRunDataEntity == null) {
                ToastUtil.showToast("提交数据失败，请稍后再试...");
                handler.sendEmptyMessage(8);
                return;
            }
            try {
                // Only a submitted result with a report URL counts as success: the web report
                // opens with the shown distance, the local rows of this session are deleted and
                // the activity finishes.
                if (uploadRunDataEntity != null && uploadRunDataEntity.isSubmit() && uploadRunDataEntity.getReport_url() != null) {
                    handler.sendEmptyMessage(7);
                    Intent intent = new Intent(this, KKWebViewActivity.class);
                    intent.putExtra("tag", "run_report");
                    intent.putExtra("share_distance", distanceText.getText().toString());
                    intent.putExtra("url", UrlBuilder.getReqeust(uploadRunDataEntity.getReport_url()));
                    intent.putExtra("share_url", UrlBuilder.getReqeust(uploadRunDataEntity.getReport_url()));
                    // 删除本地记录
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
            // 删除该条记录
            deleteRunRecords(Long.valueOf(tag));
            LogUtils.i("历史数据上传成功");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Forwarded to the MapView along with the other lifecycle calls.
        mapView.onSaveInstanceState(bundle);
    }

    private boolean hasExitTipDialog() {
        // The tag "exitTip" is shared by the exit dialog and the first-start connect dialog, so
        // both freeze the clock and position handling while shown.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("exitTip");
        if (fragment != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 上传心率数据
     */
    private void sendHeartRateData() {
        // Reads this session's rows, serialises them as a JSON string under "heartRateData", gzips
        // the object and posts it as message 9; without a database or with sessionId 0 no message
        // is posted and the chain stops.
        if (runDatabase != null && sessionId != 0) {
            ArrayList<RunHeartRecord> heartRecords = runDatabase.queryRunHbWithSessionId("" + sessionId);
            String heartRateJson = JSON.toJSONString(heartRecords);
            JSONObject jo = new JSONObject();
            jo.put("heartRateData", heartRateJson);
            String content = GzipUtils.compressForGzip(jo.toString());
            Message msg = handler.obtainMessage();
            msg.obj = content;
            msg.what = 9;
            handler.sendMessage(msg);
        }
    }

    /**
     * 开始运动之前，检查电量
     */
    private void checkPowerBeforeStart() {
        // A level of 0 skips the check. Levels from 5 to 9 get one text and anything lower,
        // including -1 from a missing extra, the other; e.g. 7 takes the first and 3 the second.
        // The warning needs a connected band and is shown once; only its onNagetiveClick callback
        // goes on to toggleRunState, the other button leaves the run state as it is.
        if (batteryLevel != 0 && batteryLevel < 10) { // 电量不足
            if (bleServiceClient != null && bleServiceClient.isConnected() && !powerWarningShown) {
                String msg = null;
                if (batteryLevel <= 10 && batteryLevel >= 5) {
                    msg = getString(2131820853);
                } else {
                    msg = getString(2131820854);
                }
                new ConfirmDialog("温馨提示", msg, "取消", "继续跑步", false, new DialogClickListener() {
                    @Override
                    public void onNagetiveClick(DialogInterface dialog, int which) {
                        super.onNagetiveClick(dialog, which);
                        toggleRunState();
                    }
                }).show(getSupportFragmentManager(), "powerTip");
                powerWarningShown = true;
            } else {
                toggleRunState();
            }
        } else {
            toggleRunState();
        }
    }


    /**
     * 开始跑步或切换跑步状态
     */
    private void toggleRunState() {
        // Three cases: resume after a pause, first start through the countdown, or pause.
        if (!this.running) {
            // Resuming: the clock is posted at once when seconds were already counted, or after a
            // second otherwise, and message 2 restarts the band's heart-rate loop.
            if (this.runStarted) {
                this.running = true;
                this.runStarted = true;
                this.pauseIcon.setVisibility(View.VISIBLE);
                startPauseButton.setImageResource(2131231934);
                soundPlayer.playSound("run_start", false);
                if (this.elapsedSeconds <= 0) {
                    handler.postDelayed(timerRunnable, 1000);
                } else {
                    handler.post(timerRunnable);
                }
                handler.sendEmptyMessage(2);
            } else {
                // 倒计时动画开始时底部图标不可点击，地图也不可缩放；动画结束后开始倒数
                countdownAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // 倒计时期间图标不可触摸，地图不可缩放
                        startPauseButton.setEnabled(false);
                        startPauseButton.setClickable(false);
                        uiSettings.setZoomGesturesEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        handler.sendEmptyMessage(3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // First start: controls stay disabled while the animation plays, and its end sends
                // message 3, which begins the 3-2-1 countdown.
                titleText.startAnimation(countdownAnim);
                titleText.setVisibility(View.VISIBLE);
            }
        } else {
            // Pausing hides the stop button and stops the clock; positions keep arriving and are
            // recorded as paused.
            pauseIcon.setVisibility(View.GONE);
            startPauseButton.setImageResource(2131231935);
            this.running = false;
            handler.removeCallbacks(timerRunnable);// 停止跑步
            soundPlayer.playSound("run_pause", false);
        }
    }

    /**
     * 刷新跑步的时间显示
     */
    private void refreshDuration() {
        // 如果弹窗已经存在，跑步时间就不再增加
        if (hasExitTipDialog()) {
            // Undoes the tick just taken by timerRunnable, so the time stands still while the
            // dialog is open.
            elapsedSeconds--;
            return;
        }
        // The cap is 36000 seconds, 10 hours; reaching it pauses the run and resets elapsedSeconds
        // to 0.
        if (elapsedSeconds < 36000) {
            this.durationText.setText(DensityUtil.secToTime(elapsedSeconds));
        } else {
            startPauseButton.setImageResource(2131231935);
            handler.removeCallbacks(timerRunnable);// 停止跑步
            running = false;
            elapsedSeconds = 0;
        }
    }

    /**
     * 上传数据
     */
    private void uploadRunData() {
        // connecting may already be true from the first-start dialog; here it also becomes true
        // when a known band is connected at upload time, and only then is heart-rate data sent.
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())) {// 连过手环
            if (bleServiceClient != null && bleServiceClient.isConnected()) {
                connecting = true;
            }
        }
        // 完成截屏
        String mapPath = mapFiles.get("map").getAbsolutePath();
        // The "map" entry exists because the chain continued only after saveMapScreenshot
        // succeeded; tag "101" makes the upload callbacks treat this as the live run.
        runPresenter.runModeDataUpload("101", mapPath, (connecting ? heartRateZip : ""), runDataJson, "" + kcal, "" + elapsedSeconds, locationZip, "");
    }

    /**
     * 生成本次跑步记录的JSON
     */
    private void fillRunRecordData() {
        // Step length is 0.8 m when sex is "1" and 0.7 m otherwise.
        float step_length = 0.7f;
        if (TextUtils.equals("1", UserProfileStore.getSex())) { // 男性
            step_length = 0.8f;
        }
        // Band steps are used when the band is connected and has reported some; otherwise steps
        // are estimated from distance, e.g. 2000 m at 0.7 m gives 2857.
        int totalSteps = steps;
        if (bleServiceClient != null && bleServiceClient.isConnected()) {
            if (totalSteps == 0) {
                totalSteps = (int) (totalDistance / step_length);
            }
        } else {
            totalSteps = (int) (totalDistance / step_length);
        }
        // Evaluates to the calorie label's text; when the label reads "0" the fallback is "0" as
        // well.
        String totalKcal = TextUtils.isEmpty(calorieText.getText().toString()) || !TextUtils.equals("0", calorieText.getText().toString())
                ? calorieText.getText().toString() : "0";
        RunRecordEntity runRecordEntity = new RunRecordEntity();
        runRecordEntity.setRun_cal(totalKcal);
        runRecordEntity.setRun_distance(distanceText.getText().toString());
        runRecordEntity.setRun_totalStep(totalSteps);
        runRecordEntity.setRun_durantion(elapsedSeconds);
        runRecordEntity.setRun_startTime(runStartTime);
        runRecordEntity.setRun_step(step_length);
        // Cadence is total steps divided by 60 in integer arithmetic, so 2857 steps give 47.
        runRecordEntity.setRun_cadence(totalSteps / 60);
        runRecordEntity.setRun_speed(speed + "");
        runDataJson = JSON.toJSONString(runRecordEntity);
    }


    /**
     * 定位成功后，累加计数
     */
    private boolean handleMoveDistance() {
        // Returns false for a segment over 50 m, leaving prevLatLng unchanged so the next position
        // is again measured from the last accepted point. Returning true tells onLocationChanged
        // to update calories and save a row.
        newLatLng = this.currentLatLng;
        segmentDistance = AMapUtils.calculateLineDistance(this.prevLatLng, newLatLng);
        LogUtils.e("distance = " + segmentDistance);
        // 移动大于50米
        if (segmentDistance > 50) {
            return false;
        }
        // Accepted: the segment's end becomes the next anchor.
        this.prevLatLng = newLatLng;
        if (this.running && !finishing) {
            this.totalDistance += segmentDistance;
            // Metres are shown as kilometres with two decimals, and the whole kilometres feed the
            // distance prompts.
            String distanceString = distanceFormat.format(new BigDecimal(this.totalDistance / 1000));
            distanceText.setText(distanceString);
            playDistanceAlert((int) (totalDistance / 1000));
            // 移动当前位置的marker
            updateCurrentMarker(this.currentLatLng);
            // 显示起跑点
            showStartMarker(this.currentLatLng);
            // Pace needs counted time, distance and movement in this segment; the label changes
            // only when the distance label differs from a resource string and the calorie label is
            // not "0".
            if (elapsedSeconds > 0 && totalDistance > 0f && segmentDistance > 0) {
                speed = CommonUtils.calcularPSpeedToServer(elapsedSeconds, totalDistance);
                String speedString = CommonUtils.calcularPSpeed(elapsedSeconds, totalDistance);
                if (!TextUtils.isEmpty(speedString) && (!TextUtils.equals(getString(2131820811), distanceText.getText().toString()))) {
                    if (!TextUtils.equals("0", calorieText.getText().toString())) {
                        paceText.setText(speedString);
                    }
                }

            }
        } else {
            // 暂停的状态 ,移动位置marker
            this.currentMarker.setPosition(this.currentLatLng);
        }
        // While running every accepted point is drawn at once; while paused points are drawn in
        // batches whenever the pending list reaches a multiple of three.
        trackLatLngs.add(this.currentLatLng);
        if (this.trackLatLngs != null) {
            if (this.running && !finishing) {
                drawMoveTrack(this.trackLatLngs, true);
            } else if (this.trackLatLngs.size() % 3 == 0) {
                drawMoveTrack(this.trackLatLngs, true);
            }
        }
        return true;
    }

    /**
     * 检测设备更新
     */
    private void checkEquipVersion() {
        // Both firmware versions must be stored as non-empty strings; each is scaled by 100 to an
        // integer, e.g. "1.25" becomes 125, before EquipUpdateUtil compares them.
        if (SpUtil.get("action_check_m4_version", "") == null || SpUtil.get("action_check_dfu_version", "") == null) {
            return;
        }
        String m4Version = (String) SpUtil.get("action_check_m4_version", "");
        String dfuVersion = (String) SpUtil.get("action_check_dfu_version", "");
        if (!TextUtils.isEmpty(m4Version) && !TextUtils.isEmpty(dfuVersion)) {
            int newDfu = ((int) (Float.valueOf(dfuVersion) * 100));
            int newM4 = ((int) (Float.valueOf(m4Version) * 100));
            equipUpdateUtil.checkEquipUpdate(newM4, newDfu);
        }
    }

    /**
     * 退出跑步
     *
     * @param isBackKeyClicked：判断是否是返回键退出本页面
     */
    private void exitRun(boolean isBackKeyClicked) {
        // Before any start the activity simply finishes.
        if (!runStarted && !running) {
            finish();
        } else {
            String curDistance = distanceText.getText().toString();
            // An empty distance label ends the method with no dialog.
            if (TextUtils.isEmpty(curDistance)) {
                return;
            }
            final float distance = Float.valueOf(curDistance);
            // The dialog text differs above and below 0.5 km.
            String msg = distance > 0.5f ? getString(2131821236) : getString(2131821235);
            new ConfirmDialog("温馨提示", msg, "继续跑步", "结束跑步", false, new DialogClickListener() {
                @Override
                public void onNagetiveClick(DialogInterface dialog, int which) {
                    super.onNagetiveClick(dialog, which);
                    // Only runs over 0.5 km are uploaded: the stop sound plays, the sound pool is
                    // released 3 seconds later, and message 6 carries isBackKeyClicked to the
                    // handler. Shorter runs finish without uploading; their collect record never
                    // gets a map path, so the next launch deletes its rows.
                    if (distance > 0.5f) {// 0.5km
                        soundPlayer.playSound("run_stop", true);
                        // 播放结束提示音3秒后释放音频
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                soundPlayer.releaseSoundPool();
                            }
                        }, 3000);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Message message = handler.obtainMessage();
                                message.what = 6;
                                message.obj = isBackKeyClicked;
                                handler.sendMessage(message);
                            }
                        }).start();
                    } else {
                        finish();
                    }
                }
            }).show(getSupportFragmentManager(), "exitTip");
        }
    }

    /**
     * 上传历史记录
     */
    private void uploadHistoryRecords(ArrayList<RunCollectRecord> records) {
        // Records with a map screenshot are uploaded again; records without one, with a sessionId,
        // have their rows deleted.
        if (records == null || records.isEmpty()) {
            return;
        }
        LogUtils.e("正在处理历史数据....");
        for (RunCollectRecord record : records) {
            if (!TextUtils.isEmpty(record.getMapPath())) {
                uploadHistoryRecord(record);
            } else {
                if (!TextUtils.isEmpty(record.getSessionId())) {
                    deleteRunRecords(Long.valueOf(record.getSessionId()));
                }
            }
        }
    }

    /**
     * 跑步轨迹居中显示
     */
    private void zoomToTrack() {
        // Runs only after the run has both a start and an end marker; the view is fitted around
        // the start, the sampled points and the end with 30 dp of padding.
        if (this.startMarker == null || endMarker == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        //把起跑点加入到缩放地图中
        builder.include(startMarker.getPosition());
        if (trackPoints != null && !trackPoints.isEmpty()) {
            //把每个定位点加入到缩放地图中
            for (LatLng p : trackPoints) {
                builder.include(p);
            }
        }
        //把结束点加入到缩放地图中
        builder.include(endMarker.getPosition());
        LatLngBounds bounds = builder.build();
        //设定缩放后的中心点和缩放的等级
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtil.dpTopx(this, 30)));
    }

    /**
     * 上传历史记录
     */
    private void uploadHistoryRecord(RunCollectRecord mRunCollectRecord) {
        // Rebuilds the live payload from the stored collect record and this session's rows. Unlike
        // the live upload, heart-rate data is always included, and the tag is the sessionId so the
        // callbacks delete the right rows.
        ArrayList<RunHeartRecord> heartRecords = runDatabase.queryRunHbWithSessionId(mRunCollectRecord.getSessionId());
        String heartRateJson = JSON.toJSONString(heartRecords);
        JSONObject jo = new JSONObject();
        jo.put("heartRateData", heartRateJson);
        float step_length = 0.7f;
        if (TextUtils.equals("1", UserProfileStore.getSex())) { // 男性
            step_length = 0.8f;
        }
        RunRecordEntity runRecordEntity = new RunRecordEntity();
        runRecordEntity.setRun_cal(mRunCollectRecord.getKcal());
        runRecordEntity.setRun_distance(mRunCollectRecord.getDistance());
        runRecordEntity.setRun_totalStep(mRunCollectRecord.getSteps());
        // Duration is stored as a string, so it is parsed back to a number here.
        runRecordEntity.setRun_durantion(Long.valueOf(mRunCollectRecord.getDuration()));
        runRecordEntity.setRun_startTime(mRunCollectRecord.getStartime());
        runRecordEntity.setRun_step(step_length);
        runRecordEntity.setRun_cadence(mRunCollectRecord.getSteps() / 60);
        runRecordEntity.setRun_speed(mRunCollectRecord.getPs());
        String runDataJson = JSON.toJSONString(runRecordEntity);
        String recordLocationZip = GzipUtils.compressForGzip(JSON.toJSONString(runDatabase.queryLocationInfoWithSessionId(mRunCollectRecord.getSessionId())));
        runPresenter.runModeDataUpload(mRunCollectRecord.getSessionId(), mRunCollectRecord.getMapPath(), GzipUtils.compressForGzip(jo.toString()), runDataJson, "" + mRunCollectRecord.getKcal(), "" + mRunCollectRecord.getDuration(), recordLocationZip, "");
    }

    /**
     * 显示起跑点的标志
     *
     * @param startPosition
     */
    private void showStartMarker(LatLng startPosition) {
        // The start marker is placed once, at the first accepted running position.
        if (!this.startMarkerAdded) {
            MarkerOptions mapStartIcon = new MarkerOptions();
            mapStartIcon.anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(2131232067)).position(startPosition);
            this.startMarker = aMap.addMarker(mapStartIcon);
            this.startMarkerAdded = true;
        }
    }

    // 结束跑步
    private void finishRunAndUpload(boolean isBackKeyClicked) {
        // Runs on the main thread from message 6. Location stops, the position marker is replaced
        // by the end marker, and the clock and heart-rate loop stop, so nothing changes the
        // figures being uploaded.
        locationClient.stopLocation();
        MarkerOptions mapEndIcon = new MarkerOptions();
        mapEndIcon.anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(2131231282)).position(this.currentLatLng);
        this.currentMarker.remove();
        this.currentMarker.destroy();
        endMarker = aMap.addMarker(mapEndIcon);
        handler.removeCallbacks(timerRunnable);
        handler.removeMessages(2);
        startPauseButton.setEnabled(false);
        startPauseButton.setClickable(false);
        // Without network the dialog closes; a back-button exit also finishes the activity, while
        // a stop-button exit stays on screen with a toast.
        if (!NetUtil.isNetConnect(WeRunActivity.this)) {
            handler.sendEmptyMessage(8);
            if (isBackKeyClicked) {
                finish();
            } else {
                ToastUtil.showToast("网络未连接，请检查网络设置");
            }
            return;
        }
        // 轨迹居中显示
        zoomToTrack();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Only the single-argument callback carries on: it saves the image, builds the run JSON
        // and starts the heart-rate step, and the chain stops at the first step that yields
        // nothing.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                // 保存截屏到本地的地址
                if (saveMapScreenshot(bitmap) == null) {
                    return;
                }
                fillRunRecordData();  // 生成本次跑步记录
                if (runDataJson == null) {
                    return;
                }
                // 再上传心率数据
                sendHeartRateData();
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {

            }
        });
    }

    /**
     * 保存运动地图轨迹图
     *
     * @param bitmap 地图截图
     */
    private HashMap<String, File> saveMapScreenshot(Bitmap bitmap) {
        // Writes the image as PNG under a "kksport" folder in external storage, named from the
        // current time, e.g. record_20240101093000.png; any exception returns null and stops the
        // upload chain.
        FileOutputStream outputStream = null;
        if (bitmap == null) {
            return null;
        }
        try {
            File record_file = new File(Environment.getExternalStorageDirectory() + "/kksport");
            if (!record_file.exists()) {
                record_file.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            screenshotFile = new File(record_file, "record_" + sdf.format(new Date()) + ".png");
            outputStream = new FileOutputStream(screenshotFile);
            // PNG is lossless, so the quality argument of 100 has no effect; a false result only
            // shows a toast.
            boolean isSaveSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            if (isSaveSuccess) {
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + screenshotFile.getAbsolutePath())));
            } else {
                ToastUtil.showToast("记录保存失败");
            }
            Thread.sleep(1000);
            // The chain continues only if the file exists; its path is then stored in mapFiles and
            // in the collect record, which makes this session eligible for re-upload at the next
            // launch.
            if (screenshotFile.exists()) {
                mapFiles.clear();
                mapFiles.put("map", screenshotFile);
            } else {
                ToastUtil.showToast("地图记录保存失败");
                return null;
            }
            updateRunCollectRecord(screenshotFile.getAbsolutePath());
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mapFiles;
    }

    /**
     * 删除指定的集合运动记录
     */
    private void deleteRunRecords(long sessionId) {
        // sessionId 0 and a missing database are ignored.
        if (runDatabase == null || sessionId == 0) {
            return;
        }
        // The local copy keeps the thread working after onDestroy clears runDatabase.
        final RunDatabase database = runDatabase;
        // The count is raised before the thread starts, so onDestroy cannot close the database
        // underneath it.
        synchronized (this) {
            pendingDeletes++;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    database.deleteRunRecord(sessionId + "");
                    database.deleteRunCollectRecord(sessionId + "");
                } finally {
                    // The finally block runs even when a delete throws, so the count always drops;
                    // the thread that brings it to 0 after onDestroy closes the database.
                    synchronized (WeRunActivity.this) {
                        pendingDeletes--;
                        if (pendingDeletes == 0 && runDatabase == null) {
                            database.close();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 更新collectRecord
     */
    private void updateRunCollectRecord(String mapPath) {
        // Writes the final totals and the screenshot path for this sessionId; nothing is written
        // without a database or a path.
        if (runDatabase != null && !TextUtils.isEmpty(mapPath)) {
            //更新数据库记录
            ContentValues values = new ContentValues();
            values.put("endTime", DateUtils.DATE_TIME_FORMAT.format(new Date()));
            values.put("steps", steps);
            values.put("kcla", kcal);
            values.put("distance", distanceText.getText().toString());
            values.put("duration", elapsedSeconds + "");
            values.put("sessionId", String.valueOf(sessionId));
            values.put("map_path", mapPath);
            runDatabase.updateRunCollectRecord(values);
        }
    }

    // 跑步定位点的信息
    private void uploadLocationInfo() {
        // Gzips this session's location JSON and posts it as message 16; without a database or
        // with sessionId 0 the chain stops.
        if (runDatabase != null && sessionId != 0) {
            String content = JSON.toJSONString(runDatabase.queryLocationInfoWithSessionId("" + sessionId));
            String compress = GzipUtils.compressForGzip(content);
            Message msg = handler.obtainMessage();
            msg.obj = compress;
            msg.what = 16;
            handler.sendMessage(msg);
        }
    }

    /**
     * 跑步过程中保存运动记录
     */
    private void saveRunRecord(boolean flag, AMapLocation aMapLocation) {
        // flag is true for paused positions and is stored as isPause "1". The time is epoch
        // seconds.
        RunHeartRecord runHeartRecord = new RunHeartRecord();
        runHeartRecord.setTime(System.currentTimeMillis() / 1000 + "");
        runHeartRecord.setIsPause(flag ? "1" : "0");
        // Heart rate is stored only when this BleServiceManager reports isBondConnected, and steps
        // only when both isLKneeConnected and isRKneeConnected hold.
        if (com.kk.ble_service.BleServiceManager.get().isBondConnected()) {
            runHeartRecord.setHeartBeats(heartBeat);
        }
        if (com.kk.ble_service.BleServiceManager.get().isLKneeConnected() && com.kk.ble_service.BleServiceManager.get().isRKneeConnected()) {
            runHeartRecord.setSteps(steps);
        } else if (com.kk.ble_service.BleServiceManager.get().isLKneeConnected()) {
        } else if (com.kk.ble_service.BleServiceManager.get().isRKneeConnected()) {
        }
        runHeartRecord.setKcal(kcal);
        runHeartRecord.setSpeed(currentSpeed + "");
        runHeartRecord.setSessionId(String.valueOf(sessionId));
        // 记录每次跑步定位的精度
        runHeartRecord.setAccuracy((int) aMapLocation.getAccuracy());
        runHeartRecord.setLat(aMapLocation.getLatitude() + "");
        runHeartRecord.setLng(aMapLocation.getLongitude() + "");
        //更新数据库记录
        ContentValues values = new ContentValues();
        // Every saved position also refreshes the collect record's totals, so an interrupted run
        // keeps its latest figures.
        values.put("sessionId", String.valueOf(sessionId));
        values.put("ps", "" + speed);
        values.put("endTime", DateUtils.DATE_TIME_FORMAT.format(new Date()));
        values.put("steps", steps);
        values.put("kcla", kcal);
        values.put("distance", distanceText.getText().toString());
        values.put("duration", elapsedSeconds + "");
        values.put("sessionId", String.valueOf(sessionId));
        runDatabase.updateRunCollectRecord(values);
        runDatabase.insertRunRecord(runHeartRecord);
    }

    /**
     * 更新定位精度的显示
     */
    private void updateAccuracyText(int accuracy) {
        // Label bands: 1 to 30 m strong, 31 to 50 medium, anything else weak; a reading of 52 is
        // shown as weak yet still counted, since distance accepts up to 55.
        if (accuracy > 0) {
            if (accuracy <= 30) {
                accuracyText.setText("强");
            } else if (accuracy > 30 && accuracy <= 50) {
                accuracyText.setText("中");
            } else {
                accuracyText.setText("弱");
            }
        } else {
            accuracyText.setText("弱");
        }
        LogUtils.e("定位精度为：accuracy =  " + accuracy);
        TextView view = (TextView) findViewById(R.id.accuracy_text);
        view.setText("定位精度为：" + accuracy);
    }

    /**
     * 更新跑步的卡路里消耗
     *
     * @param aMapLocation
     */
    private void updateCalories(AMapLocation aMapLocation) {
        // AMap speed in m/s becomes km/h, e.g. 2.5 m/s gives 9. Without it the average is used:
        // 3000 m in 1200 s is 3 km over 0.333 h, also 9 km/h.
        if (aMapLocation.getSpeed() != 0) {
            currentSpeed = aMapLocation.getSpeed() / 1000 * 3600;
        } else {
            currentSpeed = (totalDistance / 1000) / (elapsedSeconds / 3600f);
        }
        // Weight falls back to 75 for sex 1 and 55 otherwise; heart rate is read from its label,
        // with "--" counted as 0.
        int sex = Integer.parseInt(UserProfileStore.getSexValue());
        float weight = TextUtils.isEmpty(UserProfileStore.getWeight()) ? (sex == 1 ? 75 : 55) : Float.parseFloat(UserProfileStore.getWeight());
        int heartBeat = TextUtils.equals("--", this.heartRateText.getText().toString()) ? 0 : Integer.valueOf(this.heartRateText.getText().toString());
        // Minutes are whole and only counted past 60 seconds: 150 s gives 2.
        float time = elapsedSeconds > 60 ? elapsedSeconds / 60 : 0;
        // Overwrites kcal, which the band broadcast also writes; the later writer is what
        // saveRunRecord and the upload see.
        kcal = (int) CalorieCalculator.computeBurnCalories(sex, weight, currentSpeed, heartBeat, time);
        if (kcal > 0) {
            if (!TextUtils.equals("0.00", distanceText.getText().toString())) {
                calorieText.setText(kcal + "");
            }
        }
    }

    /**
     * 移动位置Marker
     *
     * @param currentPosition
     */
    private void updateCurrentMarker(LatLng currentPosition) {
        // The marker is created on the first call and only moved afterwards.
        if (currentMarkerOptions == null) {
            currentMarkerOptions = new MarkerOptions();
            currentMarkerOptions.anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(2131232030)).position(currentPosition);
            this.currentMarker = aMap.addMarker(currentMarkerOptions);
        }
        this.currentMarker.setPosition(currentPosition);
    }

    /**
     * 移动相机视角
     *
     * @param currentLat
     * @param currentLon
     * @param zoom
     */
    private void moveCameraTo(double currentLat, double currentLon, int zoom) {
        // Animates to the point at the given zoom with no tilt or bearing.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLat, currentLon), zoom, 0, 0));
        aMap.animateCamera(mCameraUpdate);
    }
}
