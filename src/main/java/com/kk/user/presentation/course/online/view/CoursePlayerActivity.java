/*
 * Runs a full-screen online course session. A BusinessPlayer plays the course video and reports
 * back through the UPlayer callbacks (action names, countdowns, rest, elapsed time, calories,
 * button and display rules), which drive the dialogs and on-screen counters. Bluetooth devices (an
 * arm device and left and right knee devices) are tracked through DeviceConnectController. Each
 * new action becomes per-device command entities sent through SportDataManager, whose data
 * callbacks update heart rate, knee circles and calories and feed HeartRateMonitor; its intensity
 * callback selects a voice tip. findViews must load the stored play record before building the
 * BusinessPlayer, since the player takes it as a constructor argument. Leaving goes through
 * exitTraining/finishCourse (upload only above a calorie threshold) or playerClose/exitCourse
 * (share page); with devices connected, both first stop practice on the hardware and continue in
 * its completion callback.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.command.SportMode;
import com.kk.database.model.CourseModel;
import com.kk.player.Function;
import com.kk.player.services.BusinessPlayer;
import com.kk.player.services.UPlayer;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseDeviceEntity;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.sport.ble.SerialLog;
import com.kk.tool.util.DateUtils;
import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.BasePresenter;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.device.connect.DeviceConnectController;
import com.kk.user.device.connect.DeviceConnectListener;
import com.kk.user.course.presenter.CourseUploadPresenter;
import com.kk.user.presentation.course.online.model.CoreInfoEntity;
import com.kk.user.presentation.course.online.model.CourseHardWareInfo;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.HeartRateMonitor;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.SoundPoolManager;
import com.kk.user.utils.SportDataManager;
import com.kk.user.widget.player.DotProgressView;
import com.kk.user.widget.player.PlayerDisplayDisc;

import app.database.RunDatabase;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

public class CoursePlayerActivity extends BaseActivity implements UPlayer, Function.Buffer, PlayerControl2, DeviceConnectListener, BlePermissionHelper.BleCallback, SportDataManager.OnlineDataCallback, SportDataManager.ActionCommandCallback, HeartRateMonitor.Callback2 {
    /**
     * Cleared in onPause and set again in onResume; while false, call() does not restart the
     * player, and a return to the foreground opens the pause dialog instead of resuming.
     */
    private boolean isForeground = true;
    /**
     * Cleared in onPause and set in onResume; callBack drops every voice tip while it is false, so
     * no tip sounds while the screen is away.
     */
    private boolean isActive = true;
    /**
     * Last rule applied by buttonRules, starting at 0 so the first rule of 1, 4 or 5 is always
     * applied; a repeat of the same rule is skipped.
     */
    private int buttonState = 0;
    /**
     * Set from actionDisplay's isTips flag; it gates voice tips in callBack, calorie updates in
     * runKcal and core input in coreCallback.
     */
    private boolean isActionShown;
    /**
     * Looked up in findViews; its holder becomes the player's display before playback starts.
     */
    SurfaceView surfaceView;
    private PlayerDisplayDisc playerDisplayDisc;
    @BindView(2131297413)
    RelativeLayout palyerLayer;
    @BindView(R.id.palyer_rly_control)
    RelativeLayout palyerRlyControl;
    @BindView(2131297460)
    TextView playerTime;
    @BindView(2131297453)
    TextView playerKcal;
    @BindView(R.id.player_music_btn)
    ImageView playerMusicBtn;
    @BindView(R.id.next_btn)
    ImageView nextBtn;
    @BindView(R.id.pre_btn)
    ImageView preBtn;
    @BindView(R.id.player_pause_btn)
    ImageView playerPauseBtn;

    //用于更新当前已运动的次数
    DotProgressView dotProgressView;
    /**
     * Created in initPlayRecord and used again in onDestroy to write the play record back.
     */
    private RunDatabase playRecordDao;
    @BindView(R.id.player_close)
    ImageView playerClose;
    @BindView(2131298610)
    RelativeLayout videoInformation;
    /**
     * Built in findViews from the stored record and set to null in onDestroy after release.
     */
    private BusinessPlayer businessPlayer;
    /**
     * Countdown dialog shown by the audio, name, ready, rest and video time callbacks and
     * dismissed when actionDisplay fires.
     */
    private ActionCountdownDialog actionDialog;
    /**
     * Used both as the pause dialog and, through showKKMusic, as the music chooser; released and
     * nulled in onDestroy.
     */
    private MusicPlayDialog pauseDialog;
    @BindView(2131296857)
    ImageView mIvDefaultHeartBeat;//默认图标
    @BindView(2131298206)
    TextView mTvHeartBeat;//心率值
    @BindView(2131296455)
    DevicesStatusCircleView mCirceLeftKnee;//左膝
    @BindView(2131296456)
    DevicesStatusCircleView mCircleRightKnee;//右膝
    @BindView(2131296914)
    ImageView mIvLeftIcon;
    @BindView(2131296976)
    ImageView mIvRightIcon;
    @BindView(2131296454)
    DevicesStatusCircleView mCircleArm;
    @BindView(2131297077)
    LinearLayout mLayoutDevice;
    @BindView(2131297062)
    FrameLayout mLayoutArmDevice;
    @BindView(2131297087)
    FrameLayout mLayoutLeftKnee;
    @BindView(2131297109)
    FrameLayout mLayoutRightKnee;
    @BindView(2131297449)
    TextView playerActionDesc;
    @BindView(R.id.player_help)
    LinearLayout playerHelp;
    /**
     * Total calories shown, seeded by initDisplayer with the earlier-session value, so session
     * calories are this total minus the record's stored calories.
     */
    private double calories = 0;
    /**
     * Set false only when the help page is opened; onPause then releases the video instead of
     * pausing it, and the pause dialog receives the flag.
     */
    private boolean playVideoOnResume = true;
    /**
     * Latest elapsed second reported by playerTime, including the time carried over from an
     * earlier session.
     */
    private int playedSeconds;
    /** The played seconds this session started from; coursePlayModel() moves the record's second on. */
    private int startSecond;

    /**
     * Snapshot taken by updateConnectState during initData; both exit paths use it to decide
     * whether practice must first be stopped on the hardware.
     */
    private boolean hasDevices = false;
    /**
     * Detail path of the current action from actionName; the help button does nothing while it is
     * empty.
     */
    private String actionDetailPath;
    /**
     * Delivers the delayed message that hides the control layer five seconds after it is shown.
     */
    private CoursePlayerActivity.PlayerHandler handler = new CoursePlayerActivity.PlayerHandler(this);
    private CourseUploadPresenter presenter;
    private SoundPoolManager soundPlayer;
    /**
     * Null when no stored record exists for this course and user; the exit paths replace it with
     * the player's coursePlayModel().
     */
    CourseModel playRecord;


    @BindView(R.id.tv_manual_connect_devices)
    TextView tvManualConnectDevices;
    private BlePermissionHelper permissionHelper;
    /**
     * Counts disconnects over the activity's life; only the first one triggers an automatic
     * reconnect, later ones show the manual reconnect button.
     */
    private int connectAttempts;
    /**
     * Result fetched from SportDataManager after practice is stopped in exitCourse;
     * getDeviceJsonString serializes it for the share page.
     */
    private CourseHardWareInfo hardWareInfo;
    /**
     * Device combination code computed by updateDeviceMode (0, 2, 3 or 5) and stamped onto
     * hardWareInfo at exit.
     */
    private int deviceTypeCode;

    /**
     * Per-device score weights written as a side effect of the three command builders and copied
     * into the CoreInfoEntity by sendActionCommand; resetWeights zeroes them before each action.
     */
    private int bondWeight, lkneeWeight, rkneeWeight;
    /**
     * Tip voice paths loaded lazily from the course JSON the first time callBack needs them, then
     * reused for the rest of the activity.
     */
    private List<String> normalVoices;
    private List<String> abnormalVoices;



    /**
     * 更新卡路里的logic逻辑
     *
     * @param newCals        新卡路里
     * @param cal            每个动作卡路里
     * @param acrossDistance 是否来自设备数据
     */
    private void updateKcal(double newCals, double cal, boolean acrossDistance) {
        // Zero or negative readings carry no information and leave the shown total untouched.
        if (newCals <= 0) {
            return;
        }
        //如果设备已经开始真实运动 不在使用系统运动的动画
        if (BleServiceManager.get().isBondConnected() && !acrossDistance) {
            // With the arm device connected, only device readings (acrossDistance true) may move
            // the total, so the player's estimate stops animating it.
            return;
        }
        //确保卡路里不会减少
        if (newCals < calories) {
            // Calories are only allowed to rise. When a new value comes in below the shown total,
            // the total advances by six times the per-action value and is floored instead, but never
            // below the current total. For example, a total of 12.4 with a per-action value of 0.3
            // becomes floor(12.4 + 1.8) = 14.0.
            this.calories = Math.max(this.calories, Math.floor(this.calories + cal * 6));
        } else {
            // A value at or above the current total simply replaces it, so device totals are shown
            // as they arrive.
            calories = newCals;
        }
        // The double is printed as-is, so a whole value shows with one decimal, for example "14.0
        // kCal".
        playerKcal.setText(calories + " kCal");
    }

    /**
     * 用户已经连接好设备 请求服务器
     * 开始动作
     */
    private void startPractice(int duration) {
        //用户戴了设备进行训练 才请求后台
        if (BleServiceManager.get().isBondConnected() || BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected()) {
            // The callback is registered before starting so device data reaches callbackDatas;
            // connectSuccess passes the current time in epoch seconds as the argument.
            SportDataManager.getInstance().setOnlineCallBackListener(this);
            SportDataManager.getInstance().startPractise(duration, SportMode.ONLINE_CLASS, "10");
        }
    }

    /**
     * Builds the right-knee command: action type, count and cycle time always; when the current
     * action has exactly three device entries, also its score flag and both roll/pitch/yaw
     * threshold sets from the entry of device type 3, whose weight goes to rkneeWeight. Any other
     * action leaves the thresholds at the entity's defaults and the weight at the zero set by
     * resetWeights.
     */
    private BleActionCommandEntity buildRightKneeCommand(int actionType, int videoFlag, int totalCount, int cycleTime, int scoreWeight, boolean isContained) {
        BleActionCommandEntity actionCommandEntity = new BleActionCommandEntity();
        actionCommandEntity.actionType = actionType;
        actionCommandEntity.actionCycleTime = cycleTime;
        actionCommandEntity.actionCount = totalCount;
        if (businessPlayer.getCurrentFilm() != null && businessPlayer.getCurrentFilm().getCurrentAction() != null
                && businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties != null
                && businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties.size() == 3) {
            actionCommandEntity.actionIdentifier = scoreWeight;
            List<CourseDeviceEntity> devices = businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties;
            for (int i = 0; i < devices.size(); i++) {
                // Type 3 selects the right-knee entry; with duplicate entries the last one in the
                // list wins, since every match overwrites the fields.
                if (devices.get(i).deviceType == 3) {
                    actionCommandEntity.roll1Timedif = devices.get(i).roll1Timedif;
                    actionCommandEntity.roll1Valuedif = devices.get(i).roll1Valuedif;
                    actionCommandEntity.pitch1Timedif = devices.get(i).pitch1Timedif;
                    actionCommandEntity.pitch1Valuedif = devices.get(i).pitch1Valuedif;
                    actionCommandEntity.yaw1Timedif = devices.get(i).yaw1Timedif;
                    actionCommandEntity.yaw1Valuedif = devices.get(i).yaw1Valuedif;
                    rkneeWeight = devices.get(i).scoreWeight;

                    actionCommandEntity.roll2Timedif = devices.get(i).roll2Timedif;
                    actionCommandEntity.roll2Valuedif = devices.get(i).roll2Valuedif;
                    actionCommandEntity.pitch2Timedif = devices.get(i).pitch2Timedif;
                    actionCommandEntity.pitch2Valuedif = devices.get(i).pitch2Valuedif;
                    actionCommandEntity.yaw2Timedif = devices.get(i).yaw2Timedif;
                    actionCommandEntity.yaw2Valuedif = devices.get(i).yaw2Valuedif;
                }
            }
        }
        return actionCommandEntity;
    }


    /**
     * 更新设备链接状态
     */
    private void updateConnectState() {
        // Any one of the three devices being connected counts as training with hardware.
        if (BleServiceManager.get().isBondConnected() || BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected()) {
            hasDevices = true;
        } else {
            hasDevices = false;
        }
    }

    /**
     * 展示暂停提示框
     */
    private void showPauseTips() {
        // Shows the pause dialog with the current action's name and thumbnail and silences tips so
        // no voice plays behind it; a failure anywhere in this chain, such as a missing current
        // action, ends the activity.
        try {
            if (pauseDialog == null || businessPlayer == null || businessPlayer.getCurrentFilm() == null) {
                finish();
            }
            pauseDialog.show();
            pauseDialog.showKKPauseName(businessPlayer.getCurrentFilm().getCurrentAction().name, businessPlayer.getCurrentFilm().getCurrentAction().thumbnail_pic, playVideoOnResume);
            stopTips();
        } catch (Exception e) {
            Log.e(CoursePlayerActivity.class.getSimpleName(), " Exception currentFilm");
            finish();
        }
    }

    /**
     * 退出课程
     */
    private void exitCourse() {
        //有设备时先停止训练并同步给设备
        if (hasDevices) {
            // Calories are sent to the devices as integer thousandths, for example 12.4 kcal
            // becomes 12400, the same unit callbackDatas divides by 1000.
            String message = "正在同步给硬件设备信息";
            LoadingDialogUtils.showLoadingDialog(CoursePlayerActivity.this, message);
            SportDataManager.getInstance().setHeaderDatas(0, (int) (calories * 1000));
            // Everything after stopping runs in the completion callback, so the result fetched
            // below already reflects the stopped practice; the loading dialog stays up until then.
            SportDataManager.getInstance().stopPractise(() -> {
                LoadingDialogUtils.closeLoadingDialog();
                Log.e("CoursePlayerActivity", "endPlayback: ");
                HeartRateMonitor.getInstance().stopTimer();
                SportDataManager.getInstance().stopSaveCores();

                hardWareInfo = SportDataManager.getInstance().getResult();
                hardWareInfo.setDeviceType(deviceTypeCode);

                //停止之后 跳转到分享页面并结束播放
                Log.e("CoursePlayerActivity", "2222 ");
                // The share page is started before finishPlayback finishes this activity;
                // finishPlayback(false) skips the upload and only posts the completion topic.
                gotoShare();
                Log.e("CoursePlayerActivity", "3333 ");
                finishPlayback(false);
                Log.e("CoursePlayerActivity", "即将结束: ");
            });
        } else {
            // Without devices hardWareInfo is not fetched here, so the share page receives
            // whatever getDeviceJsonString makes of the current value.
            gotoShare();
            finishPlayback(false);
        }
    }

    /**
     * 初始化最新播放记录
     */
    private void initPlayRecord() {
        //初始化播放记录
        playRecordDao = new RunDatabase(getApplicationContext());
        // Records are keyed by the course name concatenated with the user id, so each user keeps
        // one record per course.
        if (playRecordDao.isCoursePlayRecord(KKGeneral.name + KKGeneral.kkUid)) {
            playRecord = playRecordDao.queryCoursePlayRecords(KKGeneral.name + KKGeneral.kkUid);
            // A stored share list is restored into PlayerSectionController before the
            // BusinessPlayer is built in findViews.
            if (playRecord.getCourseSharing() != null && playRecord.getCourseSharing().length() > 0) {
                PlayerSectionController.getInstance().setmCourseShare(JSON.parseArray(playRecord.getCourseSharing(), CourseEncodeResponse.ActionDurationTimesBean.class));
            }
        } else {
            // With no stored record the player is built from null and the exit paths later take
            // the record from coursePlayModel().
            playRecord = null;
        }
    }

    /**
     * 检测设备是否需要重连
     */
    private void checkReconnect() {
        // The counter is only ever incremented, so after the first disconnect every later one
        // skips the automatic reconnect and asks the user to reconnect by hand.
        connectAttempts++;
        if (connectAttempts == 1) {
            DeviceConnectController.getInstance().connectDevices(false);
        } else {
            tvManualConnectDevices.setVisibility(View.VISIBLE);
            // A device is marked unconnected only if it was connected when the session started
            // (needs reconnect) and is not connected now; the knees are checked the same way
            // below.
            if (DeviceConnectController.getInstance().getArmDeviceNeedReconnectStatus() && !DeviceConnectController.getInstance().getArmConnectSate()) {
                Log.e("CoursePlayerActivity", "DeviceConnectController: arm");
                updateDeviceState(com.kk.user.presentation.course.online.view.device.DeviceType.ARM, com.kk.user.presentation.course.online.view.device.ConnectState.UNCONNECT);
            }

            if (DeviceConnectController.getInstance().getLeftDeviceNeedReconnectStatus() && !DeviceConnectController.getInstance().getLeftConnectSate()) {
                Log.e("CoursePlayerActivity", "DeviceConnectController: left");
                updateDeviceState(com.kk.user.presentation.course.online.view.device.DeviceType.LKNEE, com.kk.user.presentation.course.online.view.device.ConnectState.UNCONNECT);
            }

            if (DeviceConnectController.getInstance().getRightDeviceNeedReconnectStatus() && !DeviceConnectController.getInstance().getRightConnectSate()) {
                Log.e("CoursePlayerActivity", "DeviceConnectController: right");
                updateDeviceState(com.kk.user.presentation.course.online.view.device.DeviceType.RKNEE, com.kk.user.presentation.course.online.view.device.ConnectState.UNCONNECT);
            }
        }
    }

    /**
     * 结束课程(正常完成动作)
     */
    private void finishCourse() {
        // Refreshes the record from the player so its stored calories and before-calories are
        // current for the threshold below.
        playRecord = businessPlayer.coursePlayModel();
        //0. 如果离开的时候无任何动作 直接退出
        if (calories == 0) {
            finish();
        }
        // Calories burned in this session: total shown minus the total saved in the record from
        // earlier sessions.
        double callisthenicsCal = calories - playRecord.getCals();

        //1. 距离上次退出的卡路里小于5 直接退出
        if (callisthenicsCal < 5 - playRecord.getBeforCals()) {
            playRecord.setBeforCals(callisthenicsCal);
            finish();
        } else {
            //2. 满足条件 结束运动 清空距离上次退出时间
            playRecord.setBeforCals(0.0);
            finishPlayback(true);
        }
    }

    /**
     * 初始化设备状态
     */
    private void initDeviceState() {
        // The devices connected at start become the set that needs reconnecting later, and each
        // device frame is shown only if that device was connected at start.
        Log.e("CoursePlayerActivity", "DeviceConnectController---: initBleDeviceState");
        DeviceConnectController.getInstance().setNeedReconnectInfo(BleServiceManager.get().isBondConnected(), BleServiceManager.get().isLKneeConnected(), BleServiceManager.get().isRKneeConnected());
        mLayoutDevice.setVisibility(DeviceConnectController.getInstance().checkIsShowDeviceLayout() ? View.VISIBLE : View.GONE);
        mLayoutArmDevice.setVisibility(BleServiceManager.get().isBondConnected() ? View.VISIBLE : View.GONE);
        mLayoutLeftKnee.setVisibility(BleServiceManager.get().isLKneeConnected() ? View.VISIBLE : View.GONE);
        mLayoutRightKnee.setVisibility(BleServiceManager.get().isRKneeConnected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the connected set to a code: arm plus any knee gives 5, arm alone 2, one or both knees
     * alone 3, none 0.
     */
    private void updateDeviceMode() {
        if (BleServiceManager.get().isBondConnected() && (BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected())) {
            deviceTypeCode = 5;
        } else if (BleServiceManager.get().isBondConnected()) {
            deviceTypeCode = 2;
        } else if (BleServiceManager.get().isLKneeConnected() || BleServiceManager.get().isRKneeConnected()) {
            deviceTypeCode = 3;
        } else {
            deviceTypeCode = 0;
        }
    }

    /**
     * Builds the closing text posted by finishPlayback. A trailing "训练" is stripped from the title
     * first, so for type 2 a title "X训练" gives "完成X训练" rather than the suffix twice; type 3 is
     * fixed text, type 4 adds the run count from KKGeneral.time, and any other type yields null.
     */
    private String getCompleteText() {
        //结束语
        String completeText;
        String exerciseName = KKGeneral.titleName;
        if (exerciseName.endsWith("训练")) {
            exerciseName = exerciseName.substring(0, exerciseName.length() - 2);
        }
        switch (KKGeneral.mType) {
            case 2:
                completeText = "完成" + exerciseName + "训练";
                break;
            case 3:
                completeText = "完成家庭作业";
                break;
            case 4:
                completeText = "完成第" + KKGeneral.time + "次" + exerciseName;
                break;
            default:
                completeText = null;
                break;
        }
        return completeText;
    }

    /**
     * 退出训练
     */
    private void exitTraining() {
        // Same hardware stop as exitCourse, but it ends through finishCourse, which decides on the
        // upload, and it does not fetch hardWareInfo.
        if (hasDevices) {
            String message = "正在同步给硬件设备信息";
            LoadingDialogUtils.showLoadingDialog(CoursePlayerActivity.this, message);
            SportDataManager.getInstance().setHeaderDatas(0, (int) (calories * 1000));
            SportDataManager.getInstance().stopPractise(() -> {
                LoadingDialogUtils.closeLoadingDialog();
                HeartRateMonitor.getInstance().stopTimer();
                SportDataManager.getInstance().stopSaveCores();
                Log.e("CoursePlayerActivity", "playExit: ");
                //退出方法
                finishCourse();
            });
        } else {
            //退出方法
            finishCourse();
        }
    }

    //调用方法检测权限
    private void requestPermission() {
        // A new helper is made on each request; grantedAll then starts connecting, and
        // onActivityResult routes the Bluetooth-enable and settings results back to this helper.
        permissionHelper = new BlePermissionHelper(this, this);
        permissionHelper.requestPermissions();
    }

    @Override
    public void grantedAll() {
        // All permissions granted starts the device connection without the flag set.
        DeviceConnectController.getInstance().connectDevices(false);
    }

    @Override
    public void refusePermission() {

    }

    /**
     * Called before the builders so an action without three device entries does not inherit the
     * previous action's weights.
     */
    private void resetWeights() {
        bondWeight = 0;
        lkneeWeight = 0;
        rkneeWeight = 0;
    }

    //进入分享页面
    private void gotoShare() {
        // Extras mix session deltas and totals. Example: start at 120 s, now 300 s gives duration
        // "180"; 25.7 kcal total against 10.0 stored gives calorie "15"; amountKcal and amountTime
        // carry the full totals 25.7 and 300. Negative deltas are clamped to "0".
        playRecord = businessPlayer.coursePlayModel();
        Intent intent = new Intent();
        intent.putExtra("duration", String.valueOf(playedSeconds > startSecond ? playedSeconds - startSecond : 0));//定时器时间
        intent.putExtra("sport_type", String.valueOf(KKGeneral.mType));//运动类型编号
        intent.putExtra("calorie", String.valueOf(calories > playRecord.getCals() ? (int) (calories - playRecord.getCals()) : 0));//卡路里
        intent.putExtra("course_code", KKGeneral.name);//课程code
        intent.putExtra("classes_id", "");//课程id
        intent.putExtra("all_aciton", String.valueOf(playRecord.getAllSize()));//全部动作数
        intent.putExtra("current_action", String.valueOf(playRecord.getActionIndex()));//当前动作序号
        intent.putExtra("amountKcal", calories);//卡路里
        intent.putExtra("amountTime", playedSeconds);//定时器时间
        intent.putExtra("isHasWare", hasDevices);//是否有硬件设备在运动
        intent.putExtra("result", getDeviceJsonString());
        intent.setClass(CoursePlayerActivity.this, CourseShareActivity.class);
        startActivity(intent);
    }

    /**
     * 停止除视频外的播放
     */
    private void stopTips() {
        // Stops both tip sources: the player's tip audio and the sound pool used when no
        // downloaded tip file exists.
        businessPlayer.closeTips();
        soundPlayer.stopSoudPool();
    }

    @Override
    public void abnormalExit() {
        finish();
    }

    @Override
    public void actionAduioTime(int time) {
        // Countdown callbacks share one pattern: open the dialog if it is hidden, then update the
        // value it shows.
        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
        actionDialog.setActionAduioTime(time);
    }

    @Override
    public void actionDisplay(boolean isTips, int nowProgress, int totalProgress) {
        // The action itself is starting, so the countdown dialog closes; the dot view gets
        // totalProgress minus one as its maximum, for example 10 becomes 9.
        actionDialog.dismiss();
        isActionShown = isTips;
        Log.e("CoursePlayerActivity", "哈哈actionDisplay: " + isTips);
        dotProgressView.setmTotalProgress(totalProgress - 1);
        dotProgressView.setmNowProgress(nowProgress);
    }

    @Override
    public void actionName(String name, String actionPath) {
        // A new action name also records the help page path and cuts off any tip still playing
        // from the previous action.
        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
        actionDialog.setActionName(name);
        playerActionDesc.setText(name);
        actionDetailPath = actionPath;
        stopTips();
    }

    @Override
    public void actionReady(int time) {
        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
        actionDialog.setActionRedy(time);
    }

    @Override
    public void actionRepose(int actionName) {
        actionDialog.actionRepose(actionName);
        SerialLog.PrintMessage("");
    }


    @Override
    public void actionRest(int time, String aaa, String bbb) {
        // Rest pauses monitoring: tips stop and the heart-rate timer and core saving are halted
        // until the next action command succeeds and restarts the timer.
        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
        actionDialog.setActionRest(time, aaa, bbb);
        stopTips();
        HeartRateMonitor.getInstance().stopTimer();
        SportDataManager.getInstance().stopSaveCores();
    }

    @Override
    public void actionVideoTime(int time) {
        // The dialog is not opened on a finishing activity, though the value is still passed on.
        if (!isFinishing() && !actionDialog.isShowing()) {
            actionDialog.show();
        }
        actionDialog.setActionVideoTime(time);
    }

    @Override
    public void buttonRules(int rule) {
        // A repeated rule is skipped; rule 1 shows both buttons, 4 hides only previous, 5 hides
        // only next, and any other value is stored without touching the views.
        if (buttonState == rule) {
            return;
        }
        switch (rule) {
            case 1:
                if (preBtn.getVisibility() != View.VISIBLE) {
                    preBtn.setVisibility(View.VISIBLE);
                }
                if (nextBtn.getVisibility() != View.VISIBLE) {
                    nextBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (preBtn.getVisibility() != View.GONE) {
                    preBtn.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (nextBtn.getVisibility() != View.GONE) {
                    nextBtn.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        buttonState = rule;
    }

    @Override
    public void call() {
        Log.e("CoursePlayerActivity", "命首页回调: ");
        // Starts playback only when the screen is in the foreground; otherwise the user resumes
        // from the pause dialog.
        if (isForeground) {
            businessPlayer.start();
        }
    }

    @Override
    public void callBack(ExerciseIntensity exerciseIntensity) {
        // Tips play only during an action, in play mode 0, while the activity is active and with
        // no pause dialog showing; otherwise the intensity is dropped.
        if (!isActionShown) {
            return;
        }
        if (businessPlayer.getPlayMode() != 0) {
            return;
        }
        if (!isActive) {
            return;
        }
        if (pauseDialog != null && pauseDialog.isShowing()) {
            return;
        }
        Log.e("wl", "哈哈播放提示音频: " + exerciseIntensity + "----" + (exerciseIntensity == ExerciseIntensity.DEFAULT));

        // Any non-default intensity resets the monitor's current code once its tip has been
        // chosen.
        if (exerciseIntensity != ExerciseIntensity.DEFAULT) {
            HeartRateMonitor.getInstance().resetCurrentCode();
        }
        if (exerciseIntensity == ExerciseIntensity.DEFAULT) {
            String url = businessPlayer.getCurrentFilm().getCurrentAction().introduceUrl;
            if (normalVoices == null) {
                normalVoices = PlayerSectionController.getInstance().courseItem().courseJSONv3.normalCommonVoice;
            }
            if (normalVoices.size() > 0) {
                // Picks a uniform random index: Math.random() is below 1, so with 4 voices the
                // product floors to 0 through 3.
                int i = (int) (Math.random() * normalVoices.size());
                businessPlayer.startTips(normalVoices.get(i), url);
            }
        } else if (exerciseIntensity == ExerciseIntensity.LOW_HEART_BEAT) {
            File file = new File(Constants.heartRateLowSoundPath);
            // A downloaded tip file is preferred; without it a bundled sound is played by name,
            // and the two branches below work the same way.
            if (file.exists()) {
                businessPlayer.startTips(Constants.heartRateLowSoundPath, "");
            } else {
                soundPlayer.playSound("low_heart", false);
            }
        } else if (exerciseIntensity == ExerciseIntensity.HIGHT_HEART_BEAT) {
            File file = new File(Constants.heartRateHighSoundPath);
            if (file.exists()) {
                businessPlayer.startTips(Constants.heartRateHighSoundPath, "");
            } else {
                soundPlayer.playSound("hight_heart", false);
            }
        } else if (exerciseIntensity == ExerciseIntensity.HIGHT_KNEE_PRESS) {
            File file = new File(Constants.pressureHighSoundPath);
            if (file.exists()) {
                businessPlayer.startTips(Constants.pressureHighSoundPath);
            } else {
                soundPlayer.playSound("hight_press", false);
            }
        } else if (exerciseIntensity == ExerciseIntensity.LOW_CORE) {
            // The low-core tip pairs a random abnormal voice with the action's guide URL, where
            // the default case uses its introduce URL.
            String url = businessPlayer.getCurrentFilm().getCurrentAction().guideUrl;
            if (abnormalVoices == null) {
                abnormalVoices = PlayerSectionController.getInstance().courseItem().courseJSONv3.abnormalCommonVoice;
            }
            if (abnormalVoices.size() > 0) {
                int i = (int) (Math.random() * abnormalVoices.size());
                businessPlayer.startTips(abnormalVoices.get(i), url);
            }
        } else {
            Log.e("wl", "哈哈哈default: ");
        }
    }

    @Override
    public void callbackDatas(int heartRate, int kCal, int leftKnee, int rightKnee) {

        if (isFinishing()) {
            return;
        }
        mIvDefaultHeartBeat.setVisibility(View.GONE);
        // Devices report kcal in thousandths, so 12345 becomes 12.345, rounded through
        // getTwoPoint; acrossDistance true lets it pass the arm-device check in updateKcal.
        double cal = (double) kCal / 1000;
        Log.e("CoursePlayerActivity", "callbackDatas: 原始kcal:" + kCal + "====转换为后：" + CommonUtils.getTwoPoint(cal));
        updateKcal(CommonUtils.getTwoPoint(cal), 0, true);
        updateArmHeartBeat(heartRate);
        updateKneeCircles(leftKnee, rightKnee);

        // The monitor listener is set again on every packet so intensity callbacks keep reaching
        // this activity.
        HeartRateMonitor.getInstance().setListener(this);
        //这里代表着设备心率已经正常开始
        if (businessPlayer.getPlayMode() == 0 && businessPlayer.getCurrentFilm().getCurrentAction().type == 1) {
            Log.e("CoursePlayerActivity", "哈哈: 插入数据");
            HeartRateMonitor.getInstance().inputBeatsHeartAndPressAndCores(heartRate, leftKnee, rightKnee);
        }
    }

    @Override
    public void closePlayer(boolean isContinue) {
        // true asks the user through the exit dialog; false restarts the player with again().
        if (isContinue) {
            showExitDialog();
        } else {
            businessPlayer.again();
        }
    }

    @Override
    public void closxePreActionCommand(int actionId, int videoFlag, int totalCount, int cycleTime) {
        LogUtils.e("发起结束 动作请求actionId：：" + actionId + "   videoFlag::" + videoFlag + "   totlaCount:" + totalCount + "  cycleTime:: " + cycleTime);
        // Ending an action stops the heart-rate timer and core saving until the next command
        // succeeds.
        HeartRateMonitor.getInstance().stopTimer();
        SportDataManager.getInstance().stopSaveCores();
    }

    @Override
    public void closeTrain() {

    }

    @Override
    public void connectSuccess(com.kk.user.presentation.course.online.view.device.DeviceType deviceType, boolean success, int successNum) {
        Log.e("wl", "DeviceConnectController 连接成功： " + deviceType + "  success::" + success + "  连接成功个数：：" + successNum);
        Log.e("CoursePlayerActivity", "DeviceConnectController: 链接毁掉");
        // A failed connection is shown as unconnected, the same state checkReconnect sets.
        updateDeviceState(deviceType, success ? com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTED : com.kk.user.presentation.course.online.view.device.ConnectState.UNCONNECT);
        // The manual reconnect button follows the controller's reconnect state after each result.
        if (DeviceConnectController.getInstance().getReconnectState()) {
            tvManualConnectDevices.setVisibility(View.VISIBLE);
        } else {
            tvManualConnectDevices.setVisibility(View.GONE);
        }
        //连接成功开始发送请求
        if (!hasConnectedOnce) {
            startPractice((int) (System.currentTimeMillis() / 1000));
            hasConnectedOnce = true;

        }
    }

    @Override
    public void connecting(com.kk.user.presentation.course.online.view.device.DeviceType deviceType) {
        tvManualConnectDevices.setVisibility(View.GONE);
        Log.e("CoursePlayerActivity", "DeviceConnectController: connecting");
        // Every device that starts connecting shows its connecting icon and hides the manual
        // reconnect button.
        updateDeviceState(deviceType, com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTING);
    }

    @Override
    public void coreCallback(int coreCallback) {
        // Core values reach the monitor only while an action is shown.
        HeartRateMonitor.getInstance().setListener(this);
        if (isActionShown) {
            HeartRateMonitor.getInstance().inputPressAndCores(coreCallback);
        }
    }

    @Override
    public void disconnect() {
        Log.e("CoursePlayerActivity", "DeviceConnectController  OnDisConnect 蓝牙已经断开");
        // A Bluetooth disconnect goes through the same reconnect logic as event 64 in onEventMain.
        checkReconnect();
    }


    @Override
    public void displayStatus(int actionName) {
        // 1 shows the information views (the device layout only when the controller allows it), 4
        // hides them, 5 hides music and help and resets the disc to 0 of 0; other values change
        // nothing.
        switch (actionName) {
            case 1:
                videoInformation.setVisibility(View.VISIBLE);
                mLayoutDevice.setVisibility(DeviceConnectController.getInstance().checkIsShowDeviceLayout() ? View.VISIBLE : View.GONE);
                playerHelp.setVisibility(View.VISIBLE);
                playerKcal.setVisibility(View.VISIBLE);
                playerMusicBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                videoInformation.setVisibility(View.INVISIBLE);
                mLayoutDevice.setVisibility(View.GONE);
                playerHelp.setVisibility(View.INVISIBLE);
                playerKcal.setVisibility(View.INVISIBLE);
                playerMusicBtn.setVisibility(View.INVISIBLE);
                break;
            case 5:
                playerMusicBtn.setVisibility(View.INVISIBLE);
                playerHelp.setVisibility(View.INVISIBLE);
                refreshProgress(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void expertsSay(final boolean isUp) {
        // Pauses first, then moves back (isUp true) or forward only after the user confirms; the
        // dialog cannot be cancelled, so the button is the only way out.
        businessPlayer.pause();
        AlertDialog.Builder builder = new AlertDialog.Builder(CoursePlayerActivity.this);
        builder.setTitle("温馨提示!");
        builder.setMessage("快快专家说：运动的节奏不要轻易打断，持续的锻炼减脂效果最好!");
        builder.setPositiveButton("我知道了", (dialog, which) -> {
            if (isUp) {
                businessPlayer.preAction();
            } else {
                businessPlayer.nextAction();
            }
        });
        builder.setCancelable(false);
        builder.show();

    }


    @Override
    protected void findViews() {
        //初始化播放记录
        initPlayRecord();
        Log.e("CoursePlayerActivity", "命findViews: ");
        surfaceView = findViewById(R.id.course_player_surface);
        playerDisplayDisc = findViewById(R.id.rly_player_disc_progess);

        // Both dialogs use the same theme resource and receive this activity as their notify
        // target.
        actionDialog = new ActionCountdownDialog(this, 2131886322);
        pauseDialog = new MusicPlayDialog(this, 2131886322);
        businessPlayer = new BusinessPlayer(this, playRecord);
        pauseDialog.setIPNotify(this);
        actionDialog.setIPNotify(this);

        // Display and buffer callbacks are attached before super.findViews runs.
        businessPlayer.setDisplay(surfaceView.getHolder());
        businessPlayer.setBuffer(this);
        presenter = (CourseUploadPresenter) getPresenter();
        dotProgressView = findViewById(R.id.dot_progress);
        super.findViews();
    }

    public String getDeviceJsonString() {
        // Falls back to the player's model when no stored record was loaded.
        if (playRecord == null) {
            playRecord = businessPlayer.coursePlayModel();
        }
        //0. 如果离开的时候无任何动作 直接退出
        if (calories == 0) {
            finish();
        }
        //1. 距离上次退出的卡路里小于5 不返回设备数据
        double callisthenicsCal = calories - playRecord.getCals();
        // Uses the same threshold as finishCourse, so the share page gets device data only for
        // sessions that would be uploaded.
        if (callisthenicsCal < 5 - playRecord.getBeforCals()) return "";
        return JSON.toJSONString(hardWareInfo);
    }

    //====================================网络请求处理==================================
    @Override
    protected BasePresenter getPresenter() {
        // Each call creates a new presenter; findViews casts it to the upload presenter used by
        // finishPlayback.
        return new CourseUploadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 2131493081;
    }

    @Override
    protected void initWindows() {
        // Full screen and keep-screen-on are set before the base class sets up the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initWindows();
    }

    @Override
    protected void initData() {
        super.initData();
        Log.e("CoursePlayerActivity", "命initData: ");
        getIntent().getIntExtra("type", 0);
        soundPlayer = new SoundPoolManager(getApplicationContext());
        // Device mode and hasDevices are read from the current connection state before the
        // permission request can start new connections, then the start state is recorded and this
        // activity registered for connection callbacks.
        updateDeviceMode();
        updateConnectState();
        requestPermission();
        initDeviceState();
        DeviceConnectController.getInstance().setDevicesConnectStatusCallBack(this);
    }

    /**
     * 课程开始时就拥有之前练习的卡路里时间
     *
     * @param currentSecond 之前已进行的秒数
     * @param currentCals   之前已消耗的卡路力
     */
    @Override
    public void initDisplayer(int currentSecond, double currentCals) {
        // playedSeconds is seeded too, so the session time delta starts at zero until the player
        // reports a new second.
        playedSeconds = currentSecond;
        startSecond = currentSecond;
        // Values from an earlier session seed the counters. The session deltas above are measured
        // against them: the time against startSecond, the calories against the stored record.
        calories = currentCals;
    }

    @Override
    public void nextAction() {
        businessPlayer.nextAction();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the Bluetooth-enable result and continues only on OK; request 2 re-runs the
        // permission request after an OK result.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                permissionHelper.OnBleEnable();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            permissionHelper.requestPermissions();
        }
    }

    @OnClick({R.id.pre_btn, R.id.next_btn, R.id.player_music_btn, R.id.player_pause_btn, R.id.player_close, R.id.palyer_rly_control, R.id.player_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_btn:
                preAction();
                break;
            case R.id.next_btn:
                nextAction();
                break;
            case R.id.player_music_btn:
                // Opening music or pause keeps playVideoOnResume true so a later onPause only
                // pauses the video.
                playVideoOnResume = true;
                pauseDialog.showKKMusic(businessPlayer.systemMusic);
                businessPlayer.musicPuse();
                break;
            case R.id.player_pause_btn:
                playVideoOnResume = true;
                businessPlayer.pause();
                showPauseTips();
                break;
            case R.id.player_close:
                businessPlayer.pause();
                showExitDialog();
                break;
            case R.id.palyer_rly_control:
                // Any pending hide is removed first so an older timer cannot hide the layer just
                // shown; showing schedules a new hide after 5000 ms.
                handler.removeMessages(0);
                if (palyerLayer.getVisibility() == View.GONE) {
                    palyerLayer.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(0, 5000);
                } else {
                    palyerLayer.setVisibility(View.GONE);
                }
                break;
            case R.id.player_help:
                // Without a detail path the help button does nothing; otherwise the flag is
                // cleared so onPause releases the video while the help page is open.
                if (TextUtils.isEmpty(actionDetailPath)) {
                    return;
                }
                playVideoOnResume = false;
                Intent intent = new Intent();
                intent.setClass(CoursePlayerActivity.this, ActionDisplayActivity.class);
                intent.putExtra("path", actionDetailPath);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Tips and the sound pool are stopped before the player is released so no audio outlives
        // the screen.
        stopTips();
        soundPlayer.releaseSoundPool();
        SportDataManager.getInstance().clearData();
        // The record is saved with the share list and the current total calories, which become the
        // next session's baseline through getCals.
        if (playRecordDao != null && playRecord != null) {
            playRecord.setCourseSharing(JSON.toJSONString(PlayerSectionController.getInstance().getmCourseShare()));
            playRecord.setCals(calories);
            playRecordDao.insetPlayRecord(playRecord);
        }
        handler.removeMessages(0);
        businessPlayer.release();
        businessPlayer = null;
        pauseDialog.release();
        pauseDialog = null;

        // Clears the controller's reconnect flags so the next session starts from its own
        // snapshot.
        DeviceConnectController.getInstance().resetNeedReconnect();
        HeartRateMonitor.getInstance().stopTimer();
        SportDataManager.getInstance().stopSaveCores();
        SportDataManager.getInstance().clearData();
        super.onDestroy();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        Log.e("CoursePlayerActivity", "DeviceConnectController_onEventMain: ");
        // Event 64 carries a boolean; false triggers the same reconnect check as a disconnect.
        if (eventMessage.code == 64) {
            if (!(boolean) eventMessage.data) {
                checkReconnect();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pauses through onPause and shows the exit dialog; the base handling in super is
        // skipped, so the key alone never closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onPause();
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Log.e("CoursePlayerActivity", "命onPause: ");
        // With the help page open the video is released outright; otherwise it is paused and an
        // open pause dialog is told to pause as well.
        if (!playVideoOnResume) {
            businessPlayer.videoRelease();
        } else {
            businessPlayer.pause();
            if (pauseDialog.isShowing()) {
                pauseDialog.onPuase();
            }
        }
        isForeground = false;
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e("CoursePlayerActivity", "命onResume: ");
        isActive = true;
        // Coming back from the background opens the pause dialog, so playback waits for the user.
        if (!isForeground) {
            showPauseTips();
        }
        isForeground = true;
        super.onResume();
    }

    /**
     * 手动重连按钮
     */
    @OnClick(R.id.tv_manual_connect_devices)
    public void onViewClicked() {
        requestPermission();
    }

    @Override
    public void playerClose() {
        //更新课程进度信息的逻辑
        exitCourse();
    }

    @Override
    public void playerTime(int second) {
        // Stores the full elapsed time, earlier sessions included, which gotoShare and
        // finishPlayback reduce by startSecond.
        playedSeconds = second;
        String timeString = DateUtils.secondsToMinutes(second);
        playerTime.setText(timeString);
    }

    @Override
    public void preAction() {
        businessPlayer.preAction();
    }

    @Override
    public void preloaded() {
        businessPlayer.videoPreloaded();
    }

    @Override
    public void refreshProgress(int second, int totalSecond) {
        // The disc may be absent from the layout, so updates are skipped when it was not found.
        if (playerDisplayDisc != null) {
            playerDisplayDisc.setMax(totalSecond);
            playerDisplayDisc.setProgress(second);
        }
    }

    @Override
    public void restore() {
        Log.e("CoursePlayerActivity", "命restore: ");
        // Restarts the player after a restore from the dialogs.
        businessPlayer.again();
    }

    @Override
    public void runKcal(double kcal, double step) {
        Log.e("wl", "runKcal: " + step);
        // Outside an action the label shows a placeholder; during one, values below 1 are ignored
        // and step is passed as the per-action value for updateKcal's rise rule.
        if (isActionShown) {
            if (kcal < 1) return;
            updateKcal(kcal, step, false);
        } else {
            playerKcal.setText(" - - kCal");
        }
    }

    @Override
    public void sendActionCommand(int actionId, int videoFlag, int totalCount, int cycleTime) {
        LogUtils.e("发起动作请求actionId：：" + actionId + "   videoFlag::" + videoFlag + "   totlaCount:" + totalCount + "  cycleTime:: " + cycleTime);
        // Collects the current action once; the builders below read it from the player again.
        CourseAction action = businessPlayer.getCurrentFilm().getCurrentAction();

        List<String> list = PlayerSectionController.getInstance().courseItem().courseJSONv3.actionCodeList;
        // The score flag is 1 when the action code is in the course's list, or when the action's
        // last section has av_flag 0; otherwise it stays 0.
        int scoreWeight = 0;
        if (list != null) {
            if (list.contains(action.action_code)) {
                scoreWeight = 1;
            } else {
                if (businessPlayer.getCurrentFilm().getCurrentAction().sections.get(businessPlayer.getCurrentFilm().getCurrentAction().sections.size() - 1).av_flag == 0) {
                    scoreWeight = 1;
                }
            }
        } else {
            if (businessPlayer.getCurrentFilm().getCurrentAction().sections.get(businessPlayer.getCurrentFilm().getCurrentAction().sections.size() - 1).av_flag == 0) {
                scoreWeight = 1;
            }
        }


        resetWeights();

        // isActionCodeMatched is true for a missing list or empty code, otherwise list membership;
        // each builder also sets its device weight.
        BleActionCommandEntity bondCommand = buildArmCommand(actionId, videoFlag, totalCount, cycleTime, scoreWeight, isActionCodeMatched(list, action.action_code));
        BleActionCommandEntity lCommand = buildLeftKneeCommand(actionId, videoFlag, totalCount, cycleTime, scoreWeight, isActionCodeMatched(list, action.action_code));
        BleActionCommandEntity rCommand = buildRightKneeCommand(actionId, videoFlag, totalCount, cycleTime, scoreWeight, isActionCodeMatched(list, action.action_code));

        CoreInfoEntity actionInfoEntity = new CoreInfoEntity();
        actionInfoEntity.actionName = action.name;
        if (list != null && list.contains(action.action_code)) {
            actionInfoEntity.actionNum = videoFlag == 0 ? totalCount : 1;
        }
        // Count sent to the devices: the full totalCount when videoFlag is 0, for example 12,
        // otherwise 1.
        actionInfoEntity.actionNum = videoFlag == 0 ? totalCount : 1;
        actionInfoEntity.actionType = actionId;
        actionInfoEntity.bondWeight = bondWeight;
        actionInfoEntity.lkneeWeight = lkneeWeight;
        actionInfoEntity.rkneeWeight = rkneeWeight;
        Log.e("CoursePlayerActivity", "sendActionCommand: " + bondWeight + "---mLCoreWeight:" + lkneeWeight + "---mRCoreWeight:" + rkneeWeight);

        actionInfoEntity.cycleTime = cycleTime;
        // This activity is the command callback, so success lands in sendActionCommandSuccess,
        // which starts the heart-rate timer.
        SportDataManager.getInstance().sendActionCommand(bondCommand, lCommand, rCommand, actionInfoEntity, this);
        // The monitor's normal time is five times the player's single action time, for example 8
        // becomes 40.
        HeartRateMonitor.getInstance().inputNormalTime(businessPlayer.getmSingleActionTime() * 5);
    }

    @Override
    public void sendActionCommandSuccess() {
        // Monitoring starts only after the devices accept the command.
        HeartRateMonitor.getInstance().startTimer();
    }

    @Override
    public void switchMusic(String musicPath) {
        // Restarts playback with the music the user picked in the dialog.
        businessPlayer.start(musicPath);
    }

    /**
     * Same as the right-knee builder, but takes its thresholds from the entry of device type 2 and
     * writes that entry's weight to lkneeWeight.
     */
    private BleActionCommandEntity buildLeftKneeCommand(int actionId, int videoFlag, int totalCount, int cycleTime, int scoreWeight, boolean isContained) {

        BleActionCommandEntity actionCommandEntity = new BleActionCommandEntity();
        actionCommandEntity.actionType = actionId;
        actionCommandEntity.actionCycleTime = cycleTime;
        actionCommandEntity.actionCount = totalCount;
        if (businessPlayer.getCurrentFilm() != null && businessPlayer.getCurrentFilm().getCurrentAction() != null
                && businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties != null
                && businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties.size() == 3) {
            actionCommandEntity.actionIdentifier = scoreWeight;
            List<CourseDeviceEntity> devices = businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).deviceType == 2) {
                    actionCommandEntity.roll1Timedif = devices.get(i).roll1Timedif;
                    actionCommandEntity.roll1Valuedif = devices.get(i).roll1Valuedif;
                    actionCommandEntity.pitch1Timedif = devices.get(i).pitch1Timedif;
                    actionCommandEntity.pitch1Valuedif = devices.get(i).pitch1Valuedif;
                    actionCommandEntity.yaw1Timedif = devices.get(i).yaw1Timedif;
                    actionCommandEntity.yaw1Valuedif = devices.get(i).yaw1Valuedif;
                    lkneeWeight = devices.get(i).scoreWeight;

                    actionCommandEntity.roll2Timedif = devices.get(i).roll2Timedif;
                    actionCommandEntity.roll2Valuedif = devices.get(i).roll2Valuedif;
                    actionCommandEntity.pitch2Timedif = devices.get(i).pitch2Timedif;
                    actionCommandEntity.pitch2Valuedif = devices.get(i).pitch2Valuedif;
                    actionCommandEntity.yaw2Timedif = devices.get(i).yaw2Timedif;
                    actionCommandEntity.yaw2Valuedif = devices.get(i).yaw2Valuedif;
                }
            }
        }
        return actionCommandEntity;
    }

    /**
     * A missing list or empty action code counts as a match; otherwise the code must be in the
     * list.
     */
    private boolean isActionCodeMatched(List<String> list, String actionCode) {
        if (list == null || TextUtils.isEmpty(actionCode)) {
            return true;
        }
        return list.contains(actionCode);
    }

    /**
     * Same as the knee builders, but takes its thresholds from the entry of device type 1 and
     * writes that entry's weight to bondWeight.
     */
    private BleActionCommandEntity buildArmCommand(int actionId, int videoFlag, int totalCount, int cycleTime, int scoreWeight, boolean isContained) {

        BleActionCommandEntity actionCommandEntity = new BleActionCommandEntity();
        actionCommandEntity.actionType = actionId;
        actionCommandEntity.actionCycleTime = cycleTime;
        actionCommandEntity.actionCount = totalCount;
        if (businessPlayer.getCurrentFilm() != null && businessPlayer.getCurrentFilm().getCurrentAction() != null
                && businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties != null
                && businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties.size() == 3) {
            actionCommandEntity.actionIdentifier = scoreWeight;
            List<CourseDeviceEntity> devices = businessPlayer.getCurrentFilm().getCurrentAction().deviceProperties;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).deviceType == 1) {
                    bondWeight = devices.get(i).scoreWeight;
                    actionCommandEntity.roll1Timedif = devices.get(i).roll1Timedif;
                    actionCommandEntity.roll1Valuedif = devices.get(i).roll1Valuedif;
                    actionCommandEntity.pitch1Timedif = devices.get(i).pitch1Timedif;
                    actionCommandEntity.pitch1Valuedif = devices.get(i).pitch1Valuedif;
                    actionCommandEntity.yaw1Timedif = devices.get(i).yaw1Timedif;
                    actionCommandEntity.yaw1Valuedif = devices.get(i).yaw1Valuedif;

                    actionCommandEntity.roll2Timedif = devices.get(i).roll2Timedif;
                    actionCommandEntity.roll2Valuedif = devices.get(i).roll2Valuedif;
                    actionCommandEntity.pitch2Timedif = devices.get(i).pitch2Timedif;
                    actionCommandEntity.pitch2Valuedif = devices.get(i).pitch2Valuedif;
                    actionCommandEntity.yaw2Timedif = devices.get(i).yaw2Timedif;
                    actionCommandEntity.yaw2Valuedif = devices.get(i).yaw2Valuedif;
                }
            }
        }

        return actionCommandEntity;
    }


    /**
     * 退出弹框
     */
    private void showExitDialog() {
        // The dialog cannot be cancelled: ending goes through exitTraining, keeping on restarts
        // the player with again().
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("坚持了这么久,放弃了多可惜!");//设置标题
        builder.setNegativeButton("结束训练", (dialog, which) -> {
            exitTraining();
        });
        builder.setPositiveButton("我要坚持", (dialog, which) -> businessPlayer.again());

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 结束播放
     */
    private void finishPlayback(boolean needUpload) {
        //1.网络请求 记录运动数据
        if (needUpload) {
            // Uploads session seconds and session calories (both clamped at 0), the type, course
            // name, action count and current index; for example 25.7 total against 10.0 stored
            // sends "15".
            presenter.execute(String.valueOf(playedSeconds > startSecond ? playedSeconds - startSecond : 0), String.valueOf(KKGeneral.mType), calories > playRecord.getCals() ? ((int) (calories - playRecord.getCals())) + "" : "0", KKGeneral.name, "", String.valueOf(playRecord.getAllSize()), String.valueOf(playRecord.getActionIndex()), "none", "");
        }
        Log.e("CoursePlayerActivity", "4444 ");
        // The completion text, possibly null, is posted in every case before the screen closes.
        presenter.playerTopic(getCompleteText());
        Log.e("CoursePlayerActivity", "hehe: ");
        finish();
    }

    private void updateDeviceState(com.kk.user.presentation.course.online.view.device.DeviceType deviceType, com.kk.user.presentation.course.online.view.device.ConnectState state) {
        // The arm device shows its heart-rate number only when connected; connecting and
        // unconnected both show the placeholder icon with different backgrounds. Each knee only
        // switches its icon background.
        switch (deviceType) {
            case ARM:
                if (state == com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTED) {
                    mTvHeartBeat.setVisibility(View.VISIBLE);
                    mIvDefaultHeartBeat.setVisibility(View.GONE);
                } else if (state == com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTING) {
                    mTvHeartBeat.setVisibility(View.GONE);
                    mIvDefaultHeartBeat.setVisibility(View.VISIBLE);
                    mIvDefaultHeartBeat.setBackgroundResource(2131230822);
                } else {
                    mTvHeartBeat.setVisibility(View.GONE);
                    mIvDefaultHeartBeat.setVisibility(View.VISIBLE);
                    mIvDefaultHeartBeat.setBackgroundResource(2131230821);
                }
                break;
            case LKNEE:
                Log.e("CoursePlayerActivity", "DeviceConnectController: left状态--" + state);
                if (state == com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTED) {
                    mIvLeftIcon.setBackgroundResource(2131231956);
                } else if (state == com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTING) {
                    mIvLeftIcon.setBackgroundResource(2131231961);
                } else {
                    mIvLeftIcon.setBackgroundResource(2131231957);
                }
                break;
            case RKNEE:
                if (state == com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTED) {
                    mIvRightIcon.setBackgroundResource(2131231959);
                } else if (state == com.kk.user.presentation.course.online.view.device.ConnectState.CONNECTING) {
                    mIvRightIcon.setBackgroundResource(2131232040);
                } else {
                    mIvRightIcon.setBackgroundResource(2131231960);
                }
                break;
            default:
                break;
        }

    }

    private void updateKneeCircles(int lCore, int rCore) {
        // Values of 0 or below leave a circle unchanged; 1 to 199 give status 4 and 200 or more
        // give status 2, so 150 gives 4.
        if (lCore > 0 && lCore < 200) {
            mCirceLeftKnee.notifyStatus(4);
        } else if (lCore >= 200) {
            mCirceLeftKnee.notifyStatus(2);
        }

        if (rCore > 0 && rCore < 200) {
            mCircleRightKnee.notifyStatus(4);
        } else if (rCore >= 200) {
            mCircleRightKnee.notifyStatus(2);
        }
    }

    /**
     * Heart-rate bounds are read once when the activity is created and used by updateArmHeartBeat.
     */
    private int minHeartBeat = CommonUtils.getMinHeartBeats();
    private int maxHeartBeat = CommonUtils.getMaxHeartBeats();
    private boolean hasConnectedOnce = false;


    private void updateArmHeartBeat(int heartRate) {
        mTvHeartBeat.setVisibility(View.VISIBLE);
        mIvDefaultHeartBeat.setVisibility(View.GONE);
        // Only positive readings replace the number, so a 0 keeps the last value on screen.
        if (heartRate > 0) {
            mTvHeartBeat.setText(String.valueOf(heartRate));
        }

        // Below the minimum gives status 3, from minimum up to but not including the maximum gives
        // 4, at or above the maximum gives 2; with bounds 100 and 160 a rate of 120 gives 4, and 0
        // changes nothing.
        if (heartRate > 0 && heartRate < minHeartBeat) {
            mCircleArm.notifyStatus(3);
        } else if (heartRate >= minHeartBeat && heartRate < maxHeartBeat) {
            mCircleArm.notifyStatus(4);
        } else if (heartRate >= maxHeartBeat) {
            mCircleArm.notifyStatus(2);
        }
    }

    /**
     * Static handler holding the activity through a SoftReference, so a pending delayed message
     * does not keep a strong reference to the activity.
     */
    private static class PlayerHandler extends Handler {

        private SoftReference<CoursePlayerActivity> activityRef;

        PlayerHandler(CoursePlayerActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CoursePlayerActivity activity = this.activityRef.get();
            // Message 0 hides the control layer; onClick and onDestroy remove pending 0 messages
            // before they fire.
            if (msg.what == 0) {
                if (activity.palyerLayer.getVisibility() != View.GONE) {
                    activity.palyerLayer.setVisibility(View.GONE);
                }
            }
        }
    }
}
