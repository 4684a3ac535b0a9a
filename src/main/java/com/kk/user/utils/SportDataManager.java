/*
 * Collects sensor data from up to three BLE wearables during a workout, an armband and left and
 * right knee straps, scores exercise actions, and assembles everything into one CourseHardWareInfo
 * object. Commands go to one device at a time in the order armband, left knee, right knee, and
 * disconnected devices are skipped. mHardWareConnectState records which device the last command
 * went to, because raw frames from mDataListener are tied to a device only through that field, and
 * each reply or error frame moves the chain to the next device. mOperationState selects how an
 * error frame is handled: start, stop, real-time polling or action scoring. After the start chain,
 * a one-second poll rotates requests across the devices, a second timer saves detail rows every
 * ten seconds, and action scoring weights per-device averages into one total each cycle. Calls go
 * in this order: start, then action commands while polling runs, then stop, getResult and
 * clearData.
 */
package com.kk.user.utils;

import android.util.Log;

import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.BleActionCommandEntity;
import com.kk.ble_service.business.entity.BondHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.KneeHistoryDataDetailEntity;
import com.kk.ble_service.business.entity.RealMottionEntity;
import com.kk.ble_service.callback.RawDataListener;
import com.kk.ble_service.callback.RealMotionListener;
import com.kk.ble_service.callback.SportListener;
import com.kk.ble_service.command.DeviceType;
import com.kk.ble_service.command.SportMode;
import com.kk.tool.util.ToastUtil;
import com.kk.user.presentation.course.online.model.ArmbandDataBean;
import com.kk.user.presentation.course.online.model.CoreInfoEntity;
import com.kk.user.presentation.course.online.model.CourseHardWareInfo;
import com.kk.user.presentation.course.online.model.DetailsBean;
import com.kk.user.presentation.course.online.model.FilterDataBean;
import com.kk.user.presentation.course.online.model.KneepadLDataBean;
import com.kk.user.presentation.course.online.model.KneepadRDataBean;
import com.kk.user.presentation.course.online.model.MotionBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Only one instance exists at a time, reached through getInstance. The constructor is private, and
 * clearData drops the reference so the next getInstance builds a fresh manager with empty
 * collections.
 */
public class SportDataManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed manager.
     */
    private static volatile SportDataManager mInstance;

    //硬件连接状态     BOND  LKnee RKnee
    private boolean mHasBond = false, mHasLKnee = false, mHasRKnee = false;

    //异常硬件状态
    private boolean mBondError = false, mLeftError = false, mRightError = false;

    //是否发起停止训练
    private boolean mStop = false;

    //操作状态：1-开始训练 2-停止训练 3-实时运动 4-动作指令
    private int mOperationState = 0;

    //当前操作的硬件：1-臂带 2-左膝带 3-右膝带
    private int mHardWareConnectState = 2;

    //硬件返回状态
    private boolean mBondAvailable = true, mLKneeAvailable = true, mRKneeAvailable = true;

    //任务套餐参数
    private CoreInfoEntity mCoreInfo;

    //动作套餐请求-发起时间间隔周期
    private int mCycleTime;
    /**
     * 任务开始时间
     */
    private int mStartTime;
    /**
     * 任务停止时间
     */
    private int mStopTime;
    /**
     * 训练时间
     */
    private int mDuration;

    /**
     * Sport mode given to startPractise or startRun. ONLINE_CLASS sends later device starts, stops
     * and real-time requests through the practise/online-class commands and live data to
     * mOnlineCallback; any other mode uses the run commands and backCallback.
     */
    private SportMode mSport;

    /**
     * Receives stopPractiseEnd once the stop chain has passed the last connected device, or at
     * once when no device is connected.
     */
    private PractiseStopCallback mPractiseStopCallback;
    /**
     * Set by sendActionCommand. startComputationTimer notifies it when scoring begins, and
     * computationAverageCores calls coreCallback on it without a null check, so it must be set
     * before a score cycle runs.
     */
    private ActionCommandCallback mActionCommandCallback;
    /**
     * 臂带动作分数list
     */
    private List<Integer> mBondCores = Collections.synchronizedList(new ArrayList<>());
    /**
     * 左膝带动作分数list
     */
    private List<Integer> mLKneeCores = Collections.synchronizedList(new ArrayList<>());
    /**
     * 右膝带动作分数list
     */
    private List<Integer> mRKneeCores = Collections.synchronizedList(new ArrayList<>());

    /**
     * 缓存的平均分
     */
    private int mlkneeAverageCore, mrkneeAverageCore;

    /**
     * Armband average for the current score cycle. clearScoreLists resets the three averages to 0
     * after each cycle, and they are forced to 0 when a device is dropped from scoring.
     */
    private int mBondAverageCore;
    /**
     * 动作套餐平均分数
     */
    private int mTotleCore;
    /**
     * 发送左膝带请求
     */
    private BleActionCommandEntity mLKneeActionCommand;
    /**
     * 发送右膝带请求
     */
    private BleActionCommandEntity mRKneeActionCommand;
    /**
     * 请求总分timer
     */
    private Disposable mScoreTimer;
    /**
     * 请求顺序控制 -实时运动（速度、步频、distance）控制
     */
    private int controllerState = 0;

    /**
     * 用于数据库整合
     */
    private FilterDataBean mFilterData;
    /**
     * Per-device upload beans. Each one receives start time, sport type, calories, duration, steps
     * and details only when the matching mHas flag was set at construction.
     */
    private ArmbandDataBean mArmbandData;
    private KneepadLDataBean mLKneepadData;
    private KneepadRDataBean mRKneepadData;
    private List<DetailsBean> mDetailsList;
    /**
     * Ten-second history rows per device. The lists grow for the whole session and are set on
     * their beans again after each append.
     */
    private List<BondHistoryDataDetailEntity> mBondListJazz;
    private List<KneeHistoryDataDetailEntity> mLKneeHistoryJazz;
    private List<KneeHistoryDataDetailEntity> mRKneeHistoryJazz;
    private List<Integer> mHeartRateList;

    /**
     * Per-action score records. One MotionBean per action command is added to each list, created
     * on the first score cycle after sendActionCommand.
     */
    private List<MotionBean> mTotalJazz;
    private List<MotionBean> mBondCoreJazz;
    private List<MotionBean> mLKneeCoreJazz;
    private List<MotionBean> mRKneeCoreJazz;

    /**
     * 文件上传总实体类
     */
    private CourseHardWareInfo mCourseHardWareInfo;


    /**
     * Notified when every connected device has acknowledged stop.
     */
    public interface PractiseStopCallback {

        void stopPractiseEnd();
    }

    /**
     * 动作指令分数返回回调监听
     */
    public interface ActionCommandCallback {
        /**
         * 发起分数间隔请求
         */
        void sendActionCommandSuccess();

        /**
         * 返回动作套餐分数
         */
        void coreCallback(int mCore);
    }

    /**
     * Double-checked locking. The first check outside the lock keeps the common path lock-free,
     * and the second check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static SportDataManager getInstance() {
        if (mInstance == null) {
            synchronized (SportDataManager.class) {
                if (mInstance == null) {
                    mInstance = new SportDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads the connection status once, so devices connected later are not reflected in mHasBond,
     * mHasLKnee or mHasRKnee unless initDeviceConnectState is called again.
     */
    private SportDataManager() {
        new ArrayList<>();
        mCourseHardWareInfo = new CourseHardWareInfo();
        mFilterData = new FilterDataBean();
        mArmbandData = new ArmbandDataBean();
        mLKneepadData = new KneepadLDataBean();
        mRKneepadData = new KneepadRDataBean();
        mDetailsList = Collections.synchronizedList(new ArrayList<>());
        mBondListJazz = Collections.synchronizedList(new ArrayList<>());
        mLKneeHistoryJazz = Collections.synchronizedList(new ArrayList<>());
        mRKneeHistoryJazz = Collections.synchronizedList(new ArrayList<>());
        mHeartRateList = Collections.synchronizedList(new ArrayList<>());
        initDeviceConnectState();
    }


    /**
     * 获取硬件连接状态
     */

    public void initDeviceConnectState() {
        // The flags are only raised here, never cleared, so a device that disconnects after being
        // seen still counts as present for the upload beans.
        if (BleServiceManager.get().isBondConnected()) {
            mHasBond = true;
        }
        if (BleServiceManager.get().isLKneeConnected()) {
            mHasLKnee = true;
        }
        if (BleServiceManager.get().isRKneeConnected()) {
            mHasRKnee = true;
        }
    }

    /**
     * 发起动作套餐指令
     *
     * @param mBondCommandEntity
     * @param mLLneeCommandEntity
     * @param mRLneeCommandEntity
     * @param mCoreInfo
     * @param mCallback
     */
    public void sendActionCommand(BleActionCommandEntity mBondCommandEntity, BleActionCommandEntity mLLneeCommandEntity,
                                  BleActionCommandEntity mRLneeCommandEntity, CoreInfoEntity mCoreInfo, ActionCommandCallback mCallback) {
        // Scores left from a previous action must not enter this action's first average, so the
        // lists are emptied before any command goes out.
        mBondCores.clear();
        mLKneeCores.clear();
        mRKneeCores.clear();
        // Also clears the per-device error flags, so a device that failed during the previous
        // action is scored again.
        mBondError = mLeftError = mRightError = false;
        this.mCoreInfo = mCoreInfo;
        mCycleTime = mCoreInfo.cycleTime;
        mActionCommandCallback = mCallback;
        mLKneeActionCommand = mLLneeCommandEntity;
        mRKneeActionCommand = mRLneeCommandEntity;
        //发送动作指令状态
        this.mOperationState = 4;
        Log.e("wl", "cycleTime: " + mCycleTime);
        // Makes recordMotionScores open new MotionBean records for this action instead of
        // appending to the previous action's score lists.
        nullifyTotalEntity();
        // Runs the chain armband, left knee, right knee. The score timer starts only when the
        // right-knee step completes or is skipped.
        doSendActionCommand(mBondCommandEntity, mLLneeCommandEntity, mRLneeCommandEntity);

    }

    /**
     * 初始化动作分数列表对象
     */
    private void nullifyTotalEntity() {
        mTotalEntity = null;
        mTotalBondCores = null;
        mBondEntity = null;
        mBondMotionCores = null;
        mLKneeEntity = null;
        mLKneeMotionCores = null;
        mRKneeEntity = null;
        mRKneeMotionCores = null;
    }

    /**
     * 动作指令监听 嵌套
     *
     * @param mBondCommandEntity
     * @param mLKneeCommandEntity
     * @param mRKneeCommandEntity
     */
    private void doSendActionCommand(BleActionCommandEntity mBondCommandEntity, BleActionCommandEntity mLKneeCommandEntity,
                                     BleActionCommandEntity mRKneeCommandEntity) {
        // Marks the armband as the device in flight, so an error frame in state 4 is blamed on it
        // and the chain jumps straight to the left knee.
        mHardWareConnectState = 1;
        // The next step runs either from the armband's command acknowledgement or at once when the
        // armband is not connected.
        doBondActionCommand(mBondCommandEntity, new NextStepCallback() {
            @Override
            public void next() {
                doLKneeActionCommand(mLKneeCommandEntity, mRKneeCommandEntity);
            }
        });
    }

    /**
     * 单独发起一个任务套餐时发起cycle time 后分数的请求间隔
     */
    private void startComputationTimer() {

        // Disposing the old timer first prevents two intervals from scoring the same lists when a
        // new action starts before the previous timer was stopped.
        if (mScoreTimer != null) {
            mScoreTimer.dispose();
            mScoreTimer = null;
        }
        Log.e("wl", "startComputationTimer: 开启取分timer ---时间间隔原始：" + mCycleTime + "转换:" + mCycleTime / 1000);
        // sendActionCommandSuccess fires once per action, at the moment the whole device chain has
        // been commanded or skipped.
        if (mActionCommandCallback != null) {
            mActionCommandCallback.sendActionCommandSuccess();
        }
        Log.e("wl", "验证分数--周期: " + mCycleTime);
        // The first tick comes one full cycle after subscription, so each average covers the
        // scores gathered during the preceding mCycleTime milliseconds. For example, 5000 gives a
        // total at 5 s, 10 s, 15 s and so on.
        Observable.interval(mCycleTime, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeping the Disposable here lets stopSaveCores and the next
                        // startComputationTimer cancel this interval.
                        mScoreTimer = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Runs on the main thread because of observeOn, so coreCallback is
                        // delivered there too.
                        computationAverageCores();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("wl", "hardware_onError: " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 动作套餐结束后停止取分timer
     */
    public void stopSaveCores() {
        Log.e("wl", "accept--stopSaveCores: ");
        if (mScoreTimer != null) {
            mScoreTimer.dispose();
            mScoreTimer = null;
        }
    }

    /**
     * 计算平均分数
     */
    private void computationAverageCores() {
        //BOND
        int temp = 0, average = 0;
        // Integer average of the armband scores that arrived this cycle. An empty list gives 0
        // instead of a division by zero; scores 70, 80 and 95 give 245 / 3 = 81.
        for (int i = 0; i < mBondCores.size(); i++) {
            average += mBondCores.get(i);
        }
        mBondAverageCore = mBondCores.size() == 0 ? 0 : average / mBondCores.size();

        //LKnee
        int kneeAverage = 0;
        for (int i = 0; i < mLKneeCores.size(); i++) {
            kneeAverage += mLKneeCores.get(i);
        }
        mlkneeAverageCore = mLKneeCores.size() == 0 ? 0 : kneeAverage / mLKneeCores.size();

        //RKnee
        int RkneeAverage = 0;
        for (int i = 0; i < mRKneeCores.size(); i++) {
            RkneeAverage += mRKneeCores.get(i);
        }
        mrkneeAverageCore = mRKneeCores.size() == 0 ? 0 : RkneeAverage / mRKneeCores.size();

        Log.e("wl", "startComputationTimer--mBondAverageCore：" + mBondAverageCore
                + "---mlkneeAverageCore:" + mlkneeAverageCore + "----mrkneeAverageCore:" + mrkneeAverageCore);

        //参与计分的硬件数
        int mErrorCount = 3;
        Log.e("wl", "computationAverageCores---bondStateError: " + mBondError + "--leftStateError:" + mLeftError
                + "---rightStateError:" + mRightError);
        // A device is dropped from scoring when it is disconnected, sent an error frame during
        // this action, or was marked unavailable by judgeMotionError. Its weight is pooled in temp
        // and its average is set to 0.
        if (!BleServiceManager.get().isBondConnected() || mBondError || !mBondAvailable) {
            temp = mCoreInfo.bondWeight;
            mBondAverageCore = 0;
            mErrorCount--;
        }

        if (!BleServiceManager.get().isLKneeConnected() || mLeftError || !mLKneeAvailable) {
            temp += mCoreInfo.lkneeWeight;
            mlkneeAverageCore = 0;
            mErrorCount--;
        }

        if (!BleServiceManager.get().isRKneeConnected() || mRightError || !mRKneeAvailable) {
            temp += mCoreInfo.rkneeWeight;
            mrkneeAverageCore = 0;
            mErrorCount--;
        }
        Log.e("wl", "权重-tempWeight：" + temp + "---unWearNum:" + mErrorCount);
        if (mErrorCount == 0) {
            // No device is counted, so every average is 0 and the total is 0 whatever the share.
            mErrorCount = 1;
        }
        // Each counted device gets its own weight plus an equal integer share of the dropped
        // weights. Example: weights 40/30/30 with the right knee dropped, armband average 80 and
        // left average 60. temp is 30 and the share is 30 / 2 = 15, so the total is 80*55/100 +
        // 60*45/100 = 44 + 27 = 71.
        mTotleCore = mBondAverageCore * (mCoreInfo.bondWeight + temp / mErrorCount) / 100
                + mlkneeAverageCore * (mCoreInfo.lkneeWeight + temp / mErrorCount) / 100
                + mrkneeAverageCore * (mCoreInfo.rkneeWeight + temp / mErrorCount) / 100;
        Log.e("wl", "验证分数--权重: " + mBondAverageCore + "----" + mlkneeAverageCore + "----" + mrkneeAverageCore + "---" + mTotleCore);
        Log.e("wl", "验证分数--权重222: " + mBondAverageCore * (mCoreInfo.bondWeight + temp / mErrorCount) / 100
                + "----" + mlkneeAverageCore * (mCoreInfo.lkneeWeight + temp / mErrorCount) / 100 +
                "----" + mrkneeAverageCore * (mCoreInfo.rkneeWeight + temp / mErrorCount) / 100 + "---" + mTotleCore);

        // Reports the total, then stores it with the per-device averages, and only then clears.
        // clearScoreLists sets to 0 the averages that recordMotionScores still reads.
        mActionCommandCallback.coreCallback(mTotleCore);
        recordMotionScores();
        clearScoreLists();
    }

    /**
     * 每取完一次分，重置各个分数集合再取，避免重复相加或多次取同一个集合的值
     */
    private void clearScoreLists() {
        mBondCores.clear();
        mLKneeCores.clear();
        mRKneeCores.clear();
        mBondAverageCore = mlkneeAverageCore = mrkneeAverageCore = 0;
    }

    /*
     * 储存分数
     * */
    private MotionBean mTotalEntity;
    private List<Integer> mTotalBondCores;
    private MotionBean mBondEntity;
    private List<Integer> mBondMotionCores;
    private MotionBean mLKneeEntity;
    private List<Integer> mLKneeMotionCores;
    private MotionBean mRKneeEntity;
    private List<Integer> mRKneeMotionCores;

    /**
     * 记录总分及各硬件的平均分
     */
    private void recordMotionScores() {
        // The four history lists are created and attached to their beans once per instance. Later
        // cycles only add MotionBean entries to them.
        if (mTotalJazz == null) {
            mTotalJazz = new ArrayList<>();
            mFilterData.setMotion(mTotalJazz);
        }
        if (mBondCoreJazz == null) {
            mBondCoreJazz = new ArrayList<>();
            mArmbandData.setMotion(mBondCoreJazz);
        }

        if (mLKneeCoreJazz == null) {
            mLKneeCoreJazz = new ArrayList<>();
            mLKneepadData.setMotion(mLKneeCoreJazz);
        }

        if (mRKneeCoreJazz == null) {
            mRKneeCoreJazz = new ArrayList<>();
            mRKneepadData.setMotion(mRKneeCoreJazz);
        }
        // nullifyTotalEntity clears mTotalEntity at each sendActionCommand, so the first cycle of
        // a new action creates a record named from mCoreInfo, with defaults when mCoreInfo is
        // null. Later cycles only append scores to it.
        if (mTotalEntity == null) {
            mTotalEntity = new MotionBean();
            mTotalBondCores = new ArrayList<>();
            mTotalEntity.setMotionName(mCoreInfo == null ? "defalut" : mCoreInfo.actionName);
            mTotalEntity.setMotionNmub(mCoreInfo == null ? 0 : mCoreInfo.actionNum);
            mTotalEntity.setMotionType(mCoreInfo == null ? 0 : mCoreInfo.actionType);
            mTotalEntity.setMotionScore(mTotalBondCores);
            mTotalJazz.add(mTotalEntity);
        }
        // Appends this cycle's weighted total. An action scored over three cycles ends with three
        // entries, for example [71, 68, 80].
        mTotalBondCores.add(mTotleCore);
        Log.e("wl", "startComputationTimer--filterMotionCores ：" + mTotalBondCores.size());
        if (mBondEntity == null) {
            mBondEntity = new MotionBean();
            mBondMotionCores = new ArrayList<>();
            mBondEntity.setMotionName(mCoreInfo == null ? "defalut" : mCoreInfo.actionName);
            mBondEntity.setMotionNmub(mCoreInfo == null ? 0 : mCoreInfo.actionNum);
            mBondEntity.setMotionType(mCoreInfo == null ? 0 : mCoreInfo.actionType);
            mBondEntity.setMotionScore(mBondMotionCores);
            mBondCoreJazz.add(mBondEntity);
        }
        // Per-device averages are appended even when 0, so an action's four score lists keep the
        // same length, one entry per cycle.
        mBondMotionCores.add(mBondAverageCore);
        Log.e("wl", "startComputationTimer--bondMotionCores ：" + mBondMotionCores.size());
        if (mLKneeEntity == null) {
            mLKneeEntity = new MotionBean();
            mLKneeMotionCores = new ArrayList<>();
            mLKneeEntity.setMotionName(mCoreInfo == null ? "defalut" : mCoreInfo.actionName);
            mLKneeEntity.setMotionNmub(mCoreInfo == null ? 0 : mCoreInfo.actionNum);
            mLKneeEntity.setMotionType(mCoreInfo == null ? 0 : mCoreInfo.actionType);
            mLKneeEntity.setMotionScore(mLKneeMotionCores);
            mLKneeCoreJazz.add(mLKneeEntity);
        }
        mLKneeMotionCores.add(mlkneeAverageCore);
        Log.e("wl", "startComputationTimer--lkneeMottionCores ：" + mLKneeMotionCores.size());

        if (mRKneeEntity == null) {
            mRKneeEntity = new MotionBean();
            mRKneeMotionCores = new ArrayList<>();
            mRKneeEntity.setMotionName(mCoreInfo == null ? "defalut" : mCoreInfo.actionName);
            mRKneeEntity.setMotionNmub(mCoreInfo == null ? 0 : mCoreInfo.actionNum);
            mRKneeEntity.setMotionType(mCoreInfo == null ? 0 : mCoreInfo.actionType);
            mRKneeEntity.setMotionScore(mRKneeMotionCores);
            mRKneeCoreJazz.add(mRKneeEntity);
        }
        mRKneeMotionCores.add(mrkneeAverageCore);
        Log.e("wl", "accept: finish");
    }

    /**
     * 记录10秒的心率
     */
    private void recordHeartRateSample() {
        // Sliding window of at most ten samples, one per second from calcTimer. Once it is full,
        // the oldest sample is removed before the newest is added, so it holds the last ten
        // seconds.
        if (mHeartRateList.size() < 10) {
            mHeartRateList.add(heartRate);
        } else {
            mHeartRateList.remove(0);
            mHeartRateList.add(heartRate);
        }
    }


    /**
     * Pending 500 ms delay before retryStopPractise. retryStopPractise disposes it when the stop
     * chain ends.
     */
    private Disposable delayTimer;


    /**
     * 设备返回的原始指令数据
     */
    private RawDataListener mDataListener = new RawDataListener() {
        @Override
        public void OnDataReceive(byte[] bytes) {
            // Dispatches on the first byte of each raw frame: 36 moves the start chain on through
            // handleDataFrame, 37 continues the stop chain after 500 ms, and 48 goes to
            // handleErrorFrame. Other values are ignored.
            switch (bytes[0]) {
                case 36:
                    Log.e("wl", "data[1]: " + bytes[1]);
                    handleDataFrame(bytes);
                    break;
                case 37://停止
                    // The delay runs on RxJava's computation scheduler, so retryStopPractise and
                    // the next stop command run off the BLE callback thread.
                    delayTimer = Flowable.just(1).delay(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            retryStopPractise();
                        }
                    });
                    break;
                case 48:
                    Log.e("wl", "handleError: " + bytes[0] + "----hardWareConnectState:" + mHardWareConnectState
                            + "----cmd:" + bytes[0]);
                    handleErrorFrame(bytes);
                    break;
            }
        }
    };

    //当前心率
    private int heartRate = 0;
    //臂带步频
    private int cadence = 0;
    //臂带速度
    private int speed = 0;
    //臂带距离
    private int bandDistance = 0;
    //臂带步数
    private int steps;
    /**
     * 全身运动专业返回
     */
    SportListener heartListener = new SportListener() {
        @Override
        public void OnHeartBack(int heart, int calorie, int step, int distance, int speedValue, int stepFreq) {
            Log.e("wl", "心率返回: " + heart + "----步数：" + step + "----cal:" + calorie);
            // Once mStop is set, armband readings are ignored, so the figures captured for upload
            // stop changing.
            if (!mStop) {
                heartRate = heart;
                cadence = stepFreq;
                speed = speedValue;
                bandDistance = distance;
                steps = step;
                Log.e("wl", "心率返回1: " + heart + "----步数1：" + step + "----cal1:" + calorie);
                // working true marks a live device reading, unlike the ten-second summary that
                // computeAverageMotion sends with false.
                callbackHeartAndCal(heart, calorie, distance, true);
                setCal(calorie);
            }
        }

        @Override
        public void OnDiffSport() {

        }
    };

    /**
     * 存储左膝带发回的实时运动
     */
    private RealMottionEntity mLeftRealMotionEntity;
    /**
     * 存储右膝带发回的实时运动
     */
    private RealMottionEntity mRightRealMotionEntity;

    /**
     * Keeps the latest real-time entity per knee. recordDetails, computeSteps and
     * computeAverageMotion read these snapshots rather than the callback values.
     */
    RealMotionListener realMotionListener = new RealMotionListener() {
        @Override
        public void OnRealMottionBack(RealMottionEntity realSportEntity, DeviceType deviceType) {
            Log.e("wl", " 左膝带返回实时运动：");
            if (!mStop) {
                switch (deviceType) {
                    case LKeeStrap:
                        mLeftRealMotionEntity = realSportEntity;
                        Log.e("wl", " 左膝带返回实时运动11：" + "----steps=" + mLeftRealMotionEntity.distance);

                        break;
                    case RKeeStrap:
                        mRightRealMotionEntity = realSportEntity;
                        Log.e("wl", " 右膝带返回实时运动：" + "----steps=" + mRightRealMotionEntity.distance);
                        break;
                    default:
                        Log.e("wl", " 返回错误：" + deviceType);
                        break;
                }

            }
            // Knee calories feed the total only when no armband is connected, so the armband's
            // figure takes precedence. This runs even after stop, but setCal ignores calls once
            // mStop is set.
            if (!BleServiceManager.get().isBondConnected()) {
                setCal(realSportEntity.cal);
            }
        }

        @Override
        public void OnDiffSport(DeviceType deviceType) {
        }

    };

    //卡路里
    private int calories = 0;

    /**
     * 停止timer
     */
    private boolean mGatherHeart = false;

    /**
     * Cancels both polling timers. mGatherHeart also makes any calcTimer tick already in flight
     * return without recording.
     */
    private void stopGatherHeart() {
        mGatherHeart = true;
        System.err.println("stopGatherHeart!!!");
        if (heartTimer != null && !heartTimer.isDisposed()) {
            heartTimer.dispose();
            heartTimer = null;
        }
        if (calcTimer != null && !calcTimer.isDisposed()) {
            calcTimer.dispose();
            calcTimer = null;
        }
    }

    /**
     * 返回
     */
    private HeartCalCallback backCallback;
    /**
     * 根据命令获取实时心率 卡路里
     */
    private Disposable heartTimer;

    /**
     * 定时轮询实时运动与心率数据
     */
    private void startHeartTimer() {
        // First poll after 2 s, then one per second on RxJava's computation scheduler. Each tick
        // passes its count to handleMotionRequest, which rotates requests across the devices.
        heartTimer = Flowable.interval(2, 1, TimeUnit.SECONDS)
                .doOnEach(notification -> {
                })
                .doOnSubscribe(subscription -> {
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        handleMotionRequest(aLong);
                    }
                });
    }

    /**
     * 设置卡路里
     */
    public void setCal(int calorie) {
        // Calories only grow. A reading below the stored value, such as 115 after 120, is dropped,
        // as is any reading after stop, so a lower figure from another device cannot reduce the
        // total.
        if (calorie < calories || mStop) {
            return;
        }
        calories = calorie;
        setCalory(calorie);
    }

    /**
     * Same as setCal(int); the second argument is not used.
     */
    public void setCal(int calorie, int cal) {
        if (calorie < calories || mStop) {
            return;
        }
        calories = calorie;
        setCalory(calorie);
    }

    /**
     * The filter bean gets every accepted value, while device beans get it only for devices
     * present at construction. The null check covers calls made after clearData.
     */
    private void setCalory(int calorie) {
        if (mFilterData == null) {
            return;
        }
        mFilterData.setCal(calorie);
        if (mHasBond) {
            mArmbandData.setCal(calorie);
        }
        if (mHasLKnee) {
            mLKneepadData.setCal(calorie);
        }
        if (mHasRKnee) {
            mRKneepadData.setCal(calorie);
        }
    }

    /**
     * 设置各硬件的距离
     */
    public void setDistance(int distance) {
        // The filter bean takes the passed total. Each connected device bean takes its own latest
        // distance, which is 0 for a knee that has not reported yet.
        mFilterData.setDistance(distance);
        if (BleServiceManager.get().isBondConnected()) {
            mArmbandData.setDistance(bandDistance);
        }
        if (BleServiceManager.get().isLKneeConnected()) {
            mLKneepadData.setDistance(mLeftRealMotionEntity == null ? 0 : mLeftRealMotionEntity.distance);
        }
        if (BleServiceManager.get().isRKneeConnected()) {
            mRKneepadData.setDistance(mRightRealMotionEntity == null ? 0 : mRightRealMotionEntity.distance);
        }
    }

    /**
     * 设置监听
     */
    public void setCallBackListener(HeartCalCallback backCallback) {
        // Used for non-online sports. callbackHeartAndCal calls it without a null check, so it
        // must be set before readings arrive.
        this.backCallback = backCallback;
    }

    /**
     * Receives live data in ONLINE_CLASS mode. It must be set before readings arrive, because
     * callbackHeartAndCal does not check it for null.
     */
    private OnlineDataCallback mOnlineCallback;

    public void setOnlineCallBackListener(OnlineDataCallback onlineCallback) {
        mOnlineCallback = onlineCallback;
    }

    /**
     * While this is true, heart and knee callbacks, setCal and calcTimer ticks ignore new data.
     */
    public void setStop(boolean stop) {
        mStop = stop;
    }

    /**
     * 开始训练
     */
    public void startPractise(int startTime, SportMode sport, String sportType) {
        // State 1 makes error frames during start move the start chain on through handleDataFrame.
        mOperationState = 1;
        mSport = sport;
        mStartTime = startTime;
        mFilterData.setStartTime(mStartTime);
        mFilterData.setSportType(sportType);
        mFilterData.setCal(calories);


        if (mHasBond) {
            mArmbandData.setStartTime(mStartTime);
            mArmbandData.setSportType(sportType);
            mArmbandData.setCal(calories);
        }
        if (mHasLKnee) {
            mLKneepadData.setStartTime(mStartTime);
            mLKneepadData.setSportType(sportType);
            mLKneepadData.setCal(calories);
        }
        if (mHasRKnee) {
            mRKneepadData.setStartTime(mStartTime);
            mRKneepadData.setSportType(sportType);
            mRKneepadData.setCal(calories);
        }

        // Only the first connected device is started here. The others start one by one as each
        // reply frame reaches handleDataFrame.
        if (BleServiceManager.get().isBondConnected()) {
            mHardWareConnectState = 1;
            BleServiceManager.get().startPractise(startTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.BOND);
        } else if (BleServiceManager.get().isLKneeConnected()) {
            mHardWareConnectState = 2;
            BleServiceManager.get().startPractise(startTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.LKeeStrap);
        } else if (BleServiceManager.get().isRKneeConnected()) {
            mHardWareConnectState = 3;
            BleServiceManager.get().startPractise(startTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.RKeeStrap);
        }
    }

    /**
     * Same flow as startPractise, but it sends run commands that carry the sport mode. The
     * follow-on starts in handleDataFrame choose between the two commands by mSport.
     */
    public void startRun(int startTime, SportMode sport, String sportType) {
        mOperationState = 1;
        mSport = sport;
        mStartTime = startTime;
        mFilterData.setStartTime(mStartTime);
        mFilterData.setSportType(sportType);
        mFilterData.setCal(calories);


        if (mHasBond) {
            mArmbandData.setStartTime(mStartTime);
            mArmbandData.setSportType(sportType);
            mArmbandData.setCal(calories);
        }
        if (mHasLKnee) {
            mLKneepadData.setStartTime(mStartTime);
            mLKneepadData.setSportType(sportType);
            mLKneepadData.setCal(calories);
        }
        if (mHasRKnee) {
            mRKneepadData.setStartTime(mStartTime);
            mRKneepadData.setSportType(sportType);
            mRKneepadData.setCal(calories);
        }

        if (BleServiceManager.get().isBondConnected()) {
            mHardWareConnectState = 1;
            BleServiceManager.get().startRun(startTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.BOND, sport);
        } else if (BleServiceManager.get().isLKneeConnected()) {
            mHardWareConnectState = 2;
            BleServiceManager.get().startRun(startTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.LKeeStrap, sport);
        } else if (BleServiceManager.get().isRKneeConnected()) {
            mHardWareConnectState = 3;
            BleServiceManager.get().startRun(startTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.RKeeStrap, sport);
        }
    }

    /**
     * Skipped when the left knee was marked unavailable. mHardWareConnectState is set before
     * sending, so a resulting error frame is blamed on the left knee.
     */
    private void startLKneeRealMotion() {
        if (mLKneeAvailable) {
            Log.e("wl", " 发起左边实时运动");
            mHardWareConnectState = 2;
            if (mSport == SportMode.ONLINE_CLASS) {
                BleServiceManager.get().startRealMotionForOnlineClass(calories, DeviceType.LKeeStrap);
            } else {
                BleServiceManager.get().startRealMotionForRun(calories, DeviceType.LKeeStrap, mSport);
            }
        }
    }

    /**
     * Same as startLKneeRealMotion, for the right knee.
     */
    private void startRKneeRealMotion() {
        if (mRKneeAvailable) {
            mHardWareConnectState = 3;
            if (mSport == SportMode.ONLINE_CLASS) {
                Log.e("wl", " 发起右边边实时运动");
                BleServiceManager.get().startRealMotionForOnlineClass(calories, DeviceType.RKeeStrap);
            } else {
                BleServiceManager.get().startRealMotionForRun(calories, DeviceType.RKeeStrap, mSport);
            }
        }
    }

    /**
     * 停止训练
     */
    public void stopPractise(PractiseStopCallback mCallback) {
        // State 2 makes error frames continue the stop chain instead of being handled as start or
        // polling errors.
        mOperationState = 2;
        mPractiseStopCallback = mCallback;
        // The stop helpers below replace this with the device they command.
        mHardWareConnectState = -2;
        stopGatherHeart();
        // Duration is seconds since mStartTime, so startPractise must be given an epoch time in
        // seconds. For example, start 1000 and stop 1600 give 600.
        mStopTime = (int) (System.currentTimeMillis() / 1000);
        mDuration = mStopTime - mStartTime;
        mFilterData.setDuration(mDuration);
        computeSteps();
        mCourseHardWareInfo.setFilterData(mFilterData);
        if (mHasBond) {
            mArmbandData.setDuration(mDuration);
            mCourseHardWareInfo.setArmbandData(mArmbandData);
        } else {
            mCourseHardWareInfo.setArmbandData(null);
        }
        if (mHasLKnee) {
            mLKneepadData.setDuration(mDuration);
            mCourseHardWareInfo.setKneepadLData(mLKneepadData);
        } else {
            mCourseHardWareInfo.setKneepadLData(null);

        }
        if (mHasRKnee) {
            mRKneepadData.setDuration(mDuration);
            mCourseHardWareInfo.setKneepadRData(mRKneepadData);
        } else {
            mCourseHardWareInfo.setKneepadRData(null);

        }
        // Stops only the first connected device. Each 37 reply or error frame then moves on
        // through retryStopPractise or handleErrorFrame until the last device calls
        // stopPractiseEnd.
        if (BleServiceManager.get().isBondConnected()) {
            stopBondPractise();
        } else if (BleServiceManager.get().isLKneeConnected()) {
            stopLKneePractise();
        } else if (BleServiceManager.get().isRKneeConnected()) {
            stopRKneePractise();
        } else {
            // With no device connected, the callback fires synchronously from this call.
            mPractiseStopCallback.stopPractiseEnd();
        }
    }

    /**
     * 停止训练
     */
    public void stopRun(PractiseStopCallback mCallback) {
        // Unlike stopPractise, this method does not compute the duration. It uses the value set
        // through setHeaderDatas(distance, cal, duration), and it leaves the beans of absent
        // devices as they were on the result.
        mOperationState = 2;
        mPractiseStopCallback = mCallback;
        mHardWareConnectState = -2;
        stopGatherHeart();
        mStopTime = (int) (System.currentTimeMillis() / 1000);
        mFilterData.setDuration(mDuration);
        if (mHasBond) {
            mArmbandData.setDuration(mDuration);
        }
        if (mHasLKnee) {
            mLKneepadData.setDuration(mDuration);
        }
        if (mHasRKnee) {
            mRKneepadData.setDuration(mDuration);
        }
        computeSteps();
        mCourseHardWareInfo.setFilterData(mFilterData);
        if (mHasBond) {
            mCourseHardWareInfo.setArmbandData(mArmbandData);
        }
        if (mHasLKnee) {
            mCourseHardWareInfo.setKneepadLData(mLKneepadData);

        }
        if (mHasRKnee) {
            mCourseHardWareInfo.setKneepadRData(mRKneepadData);

        }
        // Only the first connected device is commanded. retryStopPractise stops the later ones,
        // choosing stopPractise or stopRun by mSport.
        if (BleServiceManager.get().isBondConnected()) {
            mHardWareConnectState = 1;
            BleServiceManager.get().stopRun(mStopTime, mDataListener, DeviceType.BOND, mSport);
        } else if (BleServiceManager.get().isLKneeConnected()) {
            mHardWareConnectState = 2;
            BleServiceManager.get().stopRun(mStopTime, mDataListener, DeviceType.LKeeStrap, mSport);
        } else if (BleServiceManager.get().isRKneeConnected()) {
            mHardWareConnectState = 3;
            BleServiceManager.get().stopRun(mStopTime, mDataListener, DeviceType.RKeeStrap, mSport);
        } else {
            mPractiseStopCallback.stopPractiseEnd();
        }
    }

    /**
     * distance is not used; only the calories go through the grow-only setCal.
     */
    public void setHeaderDatas(int distance, int cal) {
        setCal(cal);
    }

    /**
     * Supplies the duration that stopRun writes into the beans.
     */
    public void setHeaderDatas(int distance, int cal, int duration) {
        setCal(cal);
        mDuration = duration;
    }

    /**
     * Filled by stopPractise or stopRun. Before either runs, none of this session's beans are
     * attached to it.
     */
    public CourseHardWareInfo getResult() {
        return mCourseHardWareInfo;
    }

    /**
     * 清楚所有缓存 释放所有内存
     */
    public void clearData() {
        // Releases the session beans and the singleton, so the next getInstance builds a new
        // manager that re-reads connection state. Timers are cancelled by stopPractise or stopRun,
        // not here.
        if (mCourseHardWareInfo != null) {
            mCourseHardWareInfo = null;

        }
        if (mFilterData != null) {
            mFilterData = null;
        }
        if (mArmbandData != null) {
            mArmbandData = null;
        }
        if (mLKneepadData != null) {
            mLKneepadData = null;
        }
        if (mRKneepadData != null) {
            mRKneepadData = null;
        }
        if (mDetailsList != null) {
            mDetailsList = null;
        }
        if (mBondListJazz != null) {
            mBondListJazz = null;
        }
        if (mLKneeHistoryJazz != null) {
            mLKneeHistoryJazz = null;
        }
        if (mRKneeHistoryJazz != null) {
            mRKneeHistoryJazz = null;
        }
        if (mHeartRateList != null) {
            mHeartRateList = null;
        }
        mInstance = null;
    }

    public boolean isStop() {
        return mStop;
    }

    public boolean ismHasBond() {
        return mHasBond;
    }

    public boolean ismHasLKnee() {
        return mHasLKnee;
    }

    public boolean ismHasRKnee() {
        return mHasRKnee;
    }

    /**
     * Sets the live armband heart rate, speed and cadence to 0, which recordDetails and
     * computeAverageMotion read. Distance, steps and calories are kept.
     */
    public void resetBondData() {
        heartRate = 0;
        speed = 0;
        cadence = 0;
    }

    /**
     * Sets the left knee's live rate and gait values to 0 in place; distance, steps and calories
     * are kept. It does nothing before the first reading.
     */
    public void resetLeftKneeData() {
        if (mLeftRealMotionEntity != null) {
            mLeftRealMotionEntity.speed = 0;
            mLeftRealMotionEntity.cadence = 0;
            mLeftRealMotionEntity.stride = 0;
            mLeftRealMotionEntity.verticalAmplitude = 0;
            mLeftRealMotionEntity.touchTime = 0;
            mLeftRealMotionEntity.vacateTime = 0;
            mLeftRealMotionEntity.exerciseIntensity = 0;
            mLeftRealMotionEntity.kneePressure = 0;
        }
    }

    public void resetRightKneeData() {
        if (mRightRealMotionEntity != null) {
            mRightRealMotionEntity.speed = 0;
            mRightRealMotionEntity.cadence = 0;
            mRightRealMotionEntity.stride = 0;
            mRightRealMotionEntity.verticalAmplitude = 0;
            mRightRealMotionEntity.touchTime = 0;
            mRightRealMotionEntity.vacateTime = 0;
            mRightRealMotionEntity.exerciseIntensity = 0;
            mRightRealMotionEntity.kneePressure = 0;
        }
    }

    /**
     * Each stop helper sets mHardWareConnectState before sending, so the reply or error frame
     * continues the chain from the right device.
     */
    private void stopLKneePractise() {
        mHardWareConnectState = 2;
        BleServiceManager.get().stopPractise(mStopTime, mDataListener, DeviceType.LKeeStrap);
    }

    private void stopRKneePractise() {
        mHardWareConnectState = 3;
        BleServiceManager.get().stopPractise(mStopTime, mDataListener, DeviceType.RKeeStrap);
    }

    private void stopBondPractise() {
        mHardWareConnectState = 1;
        BleServiceManager.get().stopPractise(mStopTime, mDataListener, DeviceType.BOND);
    }

    /**
     * Non-online sports get the averaged speed, cadence and steps from computeAverageMotion.
     * ONLINE_CLASS gets totalCal and each knee's pressure, 0 for a knee without data, and the
     * calories argument is not used there.
     */
    private void callbackHeartAndCal(int heartRate, int calories, int distance, boolean working) {
        if (mSport != SportMode.ONLINE_CLASS) {
            backCallback.backHeartAndCal(heartRate, calories, distance, avgSpeed, avgCadence, avgSteps, working);
        } else {
            mOnlineCallback.callbackDatas(heartRate, totalCal, mLeftRealMotionEntity == null ? 0 : mLeftRealMotionEntity.kneePressure,
                    mRightRealMotionEntity == null ? 0 : mRightRealMotionEntity.kneePressure);
        }
    }

    //监听硬件状态：电量
    private void handleErrorFrame(byte[] data) {
        // data[1] selects a charging or low-battery message that names the device in flight. Any
        // other value shows nothing.
        switch (data[1]) {
            case 1:
                ToastUtil.showToast(getDeviceName() + "设备正在充电,暂时无法使用相关功能。");
                break;
            case 2:
                ToastUtil.showToast(getDeviceName() + "设备电量过低,暂时无法使用相关功能。");
                break;
        }
        // How an error frame is handled depends on the phase, and within it on the device in
        // flight.
        switch (mOperationState) {
            case 1:
                switch (mOperationState) {
                    case 1:
                        // During start, the error frame still moves the chain on. judgeMotionError
                        // marks the device unavailable because data[0] is 48, so later polling
                        // skips it.
                        handleDataFrame(data);
                        break;
                    case 2:
                        delayTimer = Flowable.just(1).delay(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                retryStopPractise();
                            }
                        });
                        break;
                }
                break;
            // Polling phase: the failed device is flagged for action scoring, and the next knee's
            // real-time request is sent at once instead of on the next tick.
            case 3:
                Log.e("wl", "mOperationState==3: " + mHardWareConnectState);
                switch (mHardWareConnectState) {
                    case 1:
                        mBondError = true;
                        startLKneeRealMotion();
                        break;
                    case 2:
                        mLeftError = true;
                        startRKneeRealMotion();
                        Log.e("wl", "handleError: left");
                        break;
                    case 3:
                        mRightError = true;
                        Log.e("wl", "handleError: right");
                        break;
                }
                break;
            // Stop phase: a device that answers stop with an error counts as stopped, and the
            // chain moves to the next connected device.
            case 2:
                switch (mHardWareConnectState) {
                    case 1:
                        // After the armband, the next connected knee is stopped. With no knee
                        // left, the stop is complete.
                        if (BleServiceManager.get().isLKneeConnected()) {
                            stopLKneePractise();
                        } else if (BleServiceManager.get().isRKneeConnected()) {
                            stopRKneePractise();
                        } else {
                            mPractiseStopCallback.stopPractiseEnd();
                        }
                        break;
                    case 2:
                        //左膝带停止后继续停止右膝带
                        if (BleServiceManager.get().isRKneeConnected()) {
                            stopRKneePractise();
                        } else {
                            mPractiseStopCallback.stopPractiseEnd();
                        }
                        break;
                    case 3:
                        mPractiseStopCallback.stopPractiseEnd();
                        break;
                    default:
                        mPractiseStopCallback.stopPractiseEnd();
                        break;
                }
                break;
            // Scoring phase: the failed device is flagged so computationAverageCores drops it, and
            // the chain continues. After the right knee, the score timer starts regardless.
            case 4:
                /*
                 * 分数的动作指令监听
                 * */
                switch (mHardWareConnectState) {
                    case 1:
                        mBondError = true;
                        doLKneeActionCommand(mLKneeActionCommand, mRKneeActionCommand);
                        break;
                    case 2:
                        mLeftError = true;
                        doRKneeActionCommand(mRKneeActionCommand);
                        break;
                    case 3:
                        mRightError = true;
                        startComputationTimer();
                        break;
                }

                break;
        }
    }

    /**
     * The combined step count averages both knees when both have data, so 1000 and 1010 give 1005.
     * Otherwise it takes the one knee that reported, or else the armband count.
     */
    private void computeSteps() {
        if (mLeftRealMotionEntity != null && mRightRealMotionEntity != null) {
            mFilterData.setSteps((mLeftRealMotionEntity.steps + mRightRealMotionEntity.steps) / 2);
        } else if (mLeftRealMotionEntity != null) {
            mFilterData.setSteps(mLeftRealMotionEntity.steps);
        } else if (mRightRealMotionEntity != null) {
            mFilterData.setSteps(mRightRealMotionEntity.steps);
        } else {
            mFilterData.setSteps(steps);
        }
        if (mHasBond) {
            mArmbandData.setSteps(steps);
        }
        if (mHasLKnee) {
            mLKneepadData.setSteps(mLeftRealMotionEntity == null ? 0 : mLeftRealMotionEntity.steps);
        }
        if (mHasRKnee) {
            mRKneepadData.setSteps(mRightRealMotionEntity == null ? 0 : mRightRealMotionEntity.steps);
        }
    }

    /**
     * Called for each reply frame during start and for error frames in state 1. It moves the start
     * chain on from the device in flight.
     */
    private void handleDataFrame(byte[] data) {
        // Must run before the switch, while mHardWareConnectState still names the device that
        // replied.
        judgeMotionError(data);

        if (mHardWareConnectState == 1) {
            Log.e("wl", "臂带返回: " + data[0]);

        }
        Log.e("wl", "hardWareConnectState_error: " + mHardWareConnectState);

        switch (mHardWareConnectState) {
            case 1:
                if (BleServiceManager.get().isLKneeConnected()) {
                    mHardWareConnectState = 2;
                    Log.e("wl", "发起左膝带运动 ");
                    // The state moves on before the delayed start, so the reply to that start
                    // lands in the correct case. The left knee starts 2 s after the armband reply;
                    // the right knee starts 1 s after it when there is no left knee.
                    Flowable.just(1).delay(2, TimeUnit.SECONDS).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {

                            if (mSport == SportMode.ONLINE_CLASS) {
                                BleServiceManager.get().startPractise(mStartTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.LKeeStrap);
                            } else {
                                BleServiceManager.get().startRun(mStartTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.LKeeStrap, mSport);
                            }
                        }

                    });
                } else if (BleServiceManager.get().isRKneeConnected()) {
                    mHardWareConnectState = 3;
                    Log.e("wl", "发起右膝带运动 ");
                    Flowable.just(1).delay(1, TimeUnit.SECONDS).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            if (mSport == SportMode.ONLINE_CLASS) {
                                BleServiceManager.get().startPractise(mStartTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.RKeeStrap);
                            } else {
                                BleServiceManager.get().startRun(mStartTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.RKeeStrap, mSport);
                            }
                        }

                    });
                } else {
                    // No knee to start, so polling begins right after the armband.
                    startHeartTimer();
                }
                break;
            case 2:
                Log.e("wl", "准备发起右膝带运动 ");
                if (BleServiceManager.get().isRKneeConnected()) {
                    Log.e("wl", "发起右膝带运动 ");
                    mHardWareConnectState = 3;

                    if (mSport == SportMode.ONLINE_CLASS) {
                        BleServiceManager.get().startPractise(mStartTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.RKeeStrap);
                    } else {
                        BleServiceManager.get().startRun(mStartTime, 0, mDataListener, heartListener, realMotionListener, DeviceType.RKeeStrap, mSport);
                    }
                } else {
                    startHeartTimer();
                }
                break;
            case 3:
                Log.e("wl", "执行完毕 ");

                // The right knee is the last device, so its reply ends the start chain.
                startHeartTimer();
                break;
        }
    }

    /**
     * A frame whose first byte is 48 or whose second byte is 0 marks the device in flight
     * unavailable. Nothing in this class sets the flag back, so the device is skipped in polling
     * and dropped from scoring for the rest of this instance.
     */
    private void judgeMotionError(byte[] bytes) {
        if (bytes[0] == 48 || bytes[1] == 0) {
            switch (mHardWareConnectState) {
                case 1:
                    mBondAvailable = false;
                    break;
                case 2:
                    mLKneeAvailable = false;
                    break;
                case 3:
                    mRKneeAvailable = false;
                    break;
            }
        }
    }


    /**
     * Runs 500 ms after a 37 frame. It stops the next connected device after the one in flight,
     * choosing stopPractise or stopRun by mSport, or reports completion when none is left.
     */
    private void retryStopPractise() {
        switch (mHardWareConnectState) {
            case 1:
                if (BleServiceManager.get().isLKneeConnected()) {
                    mHardWareConnectState = 2;
                    if (mSport == SportMode.ONLINE_CLASS) {
                        BleServiceManager.get().stopPractise(mStopTime, mDataListener, DeviceType.LKeeStrap);
                    } else {
                        BleServiceManager.get().stopRun(mStopTime, mDataListener, DeviceType.LKeeStrap, mSport);
                    }
                } else if (BleServiceManager.get().isRKneeConnected()) {
                    mHardWareConnectState = 3;
                    if (mSport == SportMode.ONLINE_CLASS) {
                        BleServiceManager.get().stopPractise(mStopTime, mDataListener, DeviceType.RKeeStrap);
                    } else {
                        BleServiceManager.get().stopRun(mStopTime, mDataListener, DeviceType.RKeeStrap, mSport);
                    }
                } else {
                    // No device remains after the armband, so the pending delay is released and
                    // the stop completes.
                    delayTimer.dispose();
                    mPractiseStopCallback.stopPractiseEnd();
                }

                break;
            case 2:
                if (BleServiceManager.get().isRKneeConnected()) {
                    mHardWareConnectState = 3;
                    if (mSport == SportMode.ONLINE_CLASS) {
                        BleServiceManager.get().stopPractise(mStopTime, mDataListener, DeviceType.RKeeStrap);
                    } else {
                        BleServiceManager.get().stopRun(mStopTime, mDataListener, DeviceType.RKeeStrap, mSport);
                    }
                } else {
                    delayTimer.dispose();
                    mPractiseStopCallback.stopPractiseEnd();
                }
                break;
            // The right knee is the last device, so its reply completes the stop.
            case 3:
                delayTimer.dispose();
                if (mPractiseStopCallback != null) {
                    mPractiseStopCallback.stopPractiseEnd();
                }
                break;
        }
    }

    /**
     * Names the device in flight for the warning toasts; empty for any other state.
     */
    private String getDeviceName() {
        String deviceName = "";
        switch (mHardWareConnectState) {
            case 1:
                deviceName = "臂带";
                break;
            case 2:
                deviceName = "左膝带";
                break;
            case 3:
                deviceName = "右膝带";
                break;
        }
        return deviceName;
    }

    /**
     * Created once, on the first poll tick, and cancelled only by stopGatherHeart.
     */
    private Disposable calcTimer;

    /**
     * Round-robin over the connected devices, one request per tick; controllerState remembers
     * which device is next. With all three connected, the ticks go armband, left, right, armband,
     * and so on.
     */
    private void handleMotionRequest(Long aLong) {
        // Marks the polling phase, so error frames from these requests are handled as real-time
        // failures.
        mOperationState = 3;
        // Every tick tests the connections again, so a device that disconnects mid-session only
        // changes which branch, and which rotation, is used.
        if (BleServiceManager.get().isRKneeConnected() && BleServiceManager.get().isLKneeConnected() && BleServiceManager.get().isBondConnected()) {
            switch (controllerState) {
                case 1:
                    aLong.longValue();
                    controllerState = 2;
                    startLKneeRealMotion();
                    Log.e("wl", "handleMotionRequest: ");
                    break;
                case 2:
                    Log.e("wl", " handleMotionRequest发起右边边实时运动");
                    controllerState = 0;
                    startRKneeRealMotion();
                    break;
                default:
                    Log.e("wl", " handleMotionRequest发起臂带实时运动");
                    controllerState = 1;
                    requestHeartAndCal();
                    break;
            }
        } else if (BleServiceManager.get().isRKneeConnected() && BleServiceManager.get().isLKneeConnected()) {
            // Both knees without armband: the default case only sets controllerState to 1, then
            // left and right alternate.
            switch (controllerState) {
                case 1:
                    aLong.longValue();
                    controllerState = 2;
                    startLKneeRealMotion();
                    break;
                case 2:
                    controllerState = 1;
                    startRKneeRealMotion();
                    break;
                default:
                    controllerState = 1;
                    break;
            }
        } else if (BleServiceManager.get().isRKneeConnected() && BleServiceManager.get().isBondConnected()) {
            // Armband and right knee alternate. The default case asks the armband and moves to 2;
            // case 2 asks the right knee and returns to 0.
            mHardWareConnectState = 3;
            switch (controllerState) {
                case 2:
                    controllerState = 0;
                    aLong.longValue();
                    startRKneeRealMotion();
                    break;
                default:
                    controllerState = 2;
                    requestHeartAndCal();
                    break;
            }
        } else if (BleServiceManager.get().isLKneeConnected() && BleServiceManager.get().isBondConnected()) {
            // Armband and left knee alternate. The default case asks the armband and moves to 1;
            // case 1 asks the left knee and returns to 0.
            switch (controllerState) {
                case 1:
                    controllerState = 0;
                    aLong.longValue();
                    startLKneeRealMotion();
                    break;
                default:
                    controllerState = 1;
                    requestHeartAndCal();
                    break;
            }
        } else if (BleServiceManager.get().isBondConnected()) {
            requestHeartAndCal();
        } else if (BleServiceManager.get().isLKneeConnected()) {
            // A single knee is asked on every third tick, counting from tick 0: ticks 0, 3, 6 and
            // so on.
            if (aLong % 3 == 0) {
                startLKneeRealMotion();
            }
        } else if (BleServiceManager.get().isRKneeConnected() && aLong % 3 == 0) {
            startRKneeRealMotion();
        }
        // The detail timer starts on the first poll and ticks every second from 1 s, independent
        // of which device this tick polls.
        if (calcTimer == null) {
            calcTimer = Flowable.interval(1, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.<Long>threadOnMain())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Tick 0 is skipped. Every tenth tick after it (10, 20, ...) stores a
                            // detail row, so each row carries the last ten heart-rate samples.
                            if (mStop || aLong == 0 || mGatherHeart) {
                                return;
                            }
                            if (mHasBond) {
                                // Heart samples are recorded only when an armband was present at
                                // construction.
                                recordHeartRateSample();
                            }
                            if (aLong % 10 == 0) { //10秒记录一次
                                recordDetails();
                            }
                        }
                    });
        }

    }

    /**
     * Sends the current calorie total with the request. It is skipped once the armband has been
     * marked unavailable.
     */
    private void requestHeartAndCal() {
        if (mBondAvailable) {
            mHardWareConnectState = 1;
            BleServiceManager.get().getHeartAndCal(calories);
        }
    }

    /**
     * Builds one ten-second snapshot and then refreshes the averages for the callbacks. The
     * snapshot is a filter detail row with heart rates, speed, cadence and both knees' gait
     * values, plus one history row per present device.
     */
    private void recordDetails() {
        mDetailsBean = new DetailsBean();
        mLKneeDetailEntity = new KneeHistoryDataDetailEntity();
        mRKneeDetailEntity = new KneeHistoryDataDetailEntity();

        // Copies the heart-rate window, so the row keeps this moment's samples while the live list
        // keeps sliding.
        List<Integer> mHeartRateList = new ArrayList<>();
        mHeartRateList.addAll(this.mHeartRateList);
        mDetailsBean.setHeartRates(mHeartRateList);
        fillSpeedAndCadence(mDetailsBean);
        // Uses totleDistance from the previous computeAverageMotion, which runs at the end of this
        // method, so distances lag one snapshot behind.
        setDistance(totleDistance);
        if (mLeftRealMotionEntity != null) {
            mLKneeDetailEntity.airTime = mLeftRealMotionEntity.vacateTime;
            mLKneeDetailEntity.landTime = mLeftRealMotionEntity.touchTime;
            mLKneeDetailEntity.verticalAmplitude = mLeftRealMotionEntity.verticalAmplitude;
            mLKneeDetailEntity.intensity = mLeftRealMotionEntity.exerciseIntensity;
            mLKneeDetailEntity.pressure = mLeftRealMotionEntity.kneePressure;
            mLKneeDetailEntity.stride = mLeftRealMotionEntity.stride;
        }
        if (mRightRealMotionEntity != null) {
            mRKneeDetailEntity.airTime = mRightRealMotionEntity.vacateTime;
            mRKneeDetailEntity.landTime = mRightRealMotionEntity.touchTime;
            mRKneeDetailEntity.verticalAmplitude = mRightRealMotionEntity.verticalAmplitude;
            mRKneeDetailEntity.intensity = mRightRealMotionEntity.exerciseIntensity;
            mRKneeDetailEntity.pressure = mRightRealMotionEntity.kneePressure;
            mRKneeDetailEntity.stride = mRightRealMotionEntity.stride;
        }

        mDetailsBean.setKneepadLData(mLKneeDetailEntity);
        mDetailsBean.setKneepadRData(mRKneeDetailEntity);
        mDetailsList.add(mDetailsBean);
        mFilterData.setDetails(mDetailsList);
        if (mHasBond) {
            // The armband row shares the copied heart-rate list with the filter row, so both show
            // the same samples.
            mBondHistoryEntity = new BondHistoryDataDetailEntity();
            mBondHistoryEntity.heartRates = mHeartRateList;
            mBondHistoryEntity.speed = speed;
            mBondHistoryEntity.stepFreq = cadence;
            mBondHistoryEntity.steps = steps;
            mBondHistoryEntity.distance = bandDistance;
            mBondListJazz.add(mBondHistoryEntity);
            mArmbandData.setDetails(mBondListJazz);
        }
        if (mHasLKnee) {
            mLKneeHistoryEntity = new KneeHistoryDataDetailEntity();
            if (mLeftRealMotionEntity != null) {
                mLKneeHistoryEntity.stepFreq = mLeftRealMotionEntity.cadence;
                mLKneeHistoryEntity.speed = mLeftRealMotionEntity.speed;
                mLKneeHistoryEntity.stride = mLeftRealMotionEntity.stride;
                mLKneeHistoryEntity.verticalAmplitude = mLeftRealMotionEntity.verticalAmplitude;
                mLKneeHistoryEntity.landTime = mLeftRealMotionEntity.touchTime;
                mLKneeHistoryEntity.airTime = mLeftRealMotionEntity.vacateTime;
                mLKneeHistoryEntity.intensity = mLeftRealMotionEntity.exerciseIntensity;
                mLKneeHistoryEntity.pressure = mLeftRealMotionEntity.kneePressure;
            }
            Log.e("wl", "左膝带腾空时间: " + mLKneeHistoryEntity.airTime);

            mLKneeHistoryJazz.add(mLKneeHistoryEntity);
            mLKneepadData.setDetails(mLKneeHistoryJazz);
        }
        if (mHasRKnee) {
            mRKneeHistoryEntity = new KneeHistoryDataDetailEntity();
            if (mRightRealMotionEntity != null) {
                mRKneeHistoryEntity.stepFreq = mRightRealMotionEntity.cadence;
                mRKneeHistoryEntity.speed = mRightRealMotionEntity.speed;
                mRKneeHistoryEntity.stride = mRightRealMotionEntity.stride;
                mRKneeHistoryEntity.verticalAmplitude = mRightRealMotionEntity.verticalAmplitude;
                mRKneeHistoryEntity.landTime = mRightRealMotionEntity.touchTime;
                mRKneeHistoryEntity.airTime = mRightRealMotionEntity.vacateTime;
                mRKneeHistoryEntity.intensity = mRightRealMotionEntity.exerciseIntensity;
                mRKneeHistoryEntity.pressure = mRightRealMotionEntity.kneePressure;
            }
            mRKneeHistoryJazz.add(mRKneeHistoryEntity);
            mRKneepadData.setDetails(mRKneeHistoryJazz);
        }
        // Speed and cadence come from the detail row just filled, so computeAverageMotion can fall
        // back to them when no device has data.
        computeAverageMotion(heartRate, mFilterData.getCal(), mFilterData.getDistance()
                , mDetailsBean.getSpeed(), mDetailsBean.getStepFreq());
    }

    /**
     * Last rows built by recordDetails. Each call replaces them with new objects, so rows already
     * added to the lists are not changed.
     */
    private DetailsBean mDetailsBean;
    private KneeHistoryDataDetailEntity mLKneeDetailEntity;
    private KneeHistoryDataDetailEntity mRKneeDetailEntity;
    private BondHistoryDataDetailEntity mBondHistoryEntity;
    private KneeHistoryDataDetailEntity mLKneeHistoryEntity;
    private KneeHistoryDataDetailEntity mRKneeHistoryEntity;

    /*
     * 距离
     * */
    private int totleDistance;
    /*
     * 卡路里
     * */
    private int totalCal;
    /*
     * 速度
     * */
    private int avgSpeed;
    /*
     * 步频
     * */
    private int avgCadence;
    /*
     * 步数
     * */
    private int avgSteps;

    /**
     * Derives the distance, speed, cadence, steps and calories for the callbacks. It prefers both
     * knees, then one knee, then the armband, then the passed values.
     */
    private void computeAverageMotion(int heartRate, int cal, int distance, int belSpeed, int belCadence) {
        if (BleServiceManager.get().isLKneeConnected() && BleServiceManager.get().isRKneeConnected() && mLeftRealMotionEntity != null && mRightRealMotionEntity != null) {
            Log.e("wl", "L_Distance: " + mLeftRealMotionEntity.distance + "-----R_Distance:" + mRightRealMotionEntity.distance);

            totleDistance = (mLeftRealMotionEntity.distance + mRightRealMotionEntity.distance) / 2;
            //只有一个带子发速度 的时候出现0
            if (mLeftRealMotionEntity.speed <= 1) {
                // Example: left speed 0 and right 8 give 8; left 6 and right 8 give 7.
                avgSpeed = mRightRealMotionEntity.speed;
            } else if (mRightRealMotionEntity.speed <= 1) {
                avgSpeed = mLeftRealMotionEntity.speed;
            } else {
                avgSpeed = (mLeftRealMotionEntity.speed + mRightRealMotionEntity.speed) / 2;
            }
            avgCadence = (mLeftRealMotionEntity.cadence + mRightRealMotionEntity.cadence) / 2;
            avgSteps = (mLeftRealMotionEntity.steps + mRightRealMotionEntity.steps) / 2;
        } else if (BleServiceManager.get().isLKneeConnected() && mLeftRealMotionEntity != null) {
            totleDistance = mLeftRealMotionEntity.distance;
            avgSpeed = mLeftRealMotionEntity.speed;
            avgCadence = mLeftRealMotionEntity.cadence;
            avgSteps = mLeftRealMotionEntity.steps;
        } else if (BleServiceManager.get().isRKneeConnected() && mRightRealMotionEntity != null) {
            totleDistance = mRightRealMotionEntity.distance;
            avgSpeed = mRightRealMotionEntity.speed;
            avgCadence = mRightRealMotionEntity.cadence;
            avgSteps = mRightRealMotionEntity.steps;
        } else if (BleServiceManager.get().isBondConnected()) {
            totleDistance = bandDistance;
            avgSpeed = speed;
            avgCadence = cadence;
            avgSteps = steps;
        } else {
            totleDistance = distance;
            avgSpeed = belSpeed;
            avgCadence = belCadence;
            avgSteps = steps;
        }
        // Calories follow the armband when it is connected, ignoring a value of -1. Otherwise the
        // knees' figures are used, averaged when both reported; with none, totalCal keeps its last
        // value.
        if (BleServiceManager.get().isBondConnected()) {
            if (cal != -1) {
                totalCal = cal;
            }
        } else if (BleServiceManager.get().isRKneeConnected() && BleServiceManager.get().isLKneeConnected() && mLeftRealMotionEntity != null && mRightRealMotionEntity != null) {
            totalCal = (mLeftRealMotionEntity.cal + mRightRealMotionEntity.cal) / 2;
        } else if (BleServiceManager.get().isLKneeConnected() && mLeftRealMotionEntity != null) {
            totalCal = mLeftRealMotionEntity.cal;
        } else if (BleServiceManager.get().isRKneeConnected() && mRightRealMotionEntity != null) {
            totalCal = mRightRealMotionEntity.cal;
        }
        // Passes the raw cal and distance arguments, not the derived totals, with working false.
        // The online callback uses totalCal computed above.
        callbackHeartAndCal(heartRate, cal, distance, false);
    }

    /**
     * Speed and cadence for a detail row: both knees averaged, a single knee's values, or the
     * armband's live figures when a connected knee has not reported yet. With nothing connected,
     * the row is left unset.
     */
    private void fillSpeedAndCadence(DetailsBean mDetailsBean) {
        if (BleServiceManager.get().isLKneeConnected() && BleServiceManager.get().isRKneeConnected()) {
            if (mLeftRealMotionEntity == null && mRightRealMotionEntity == null) {
                mDetailsBean.setSpeed(speed);
                mDetailsBean.setStepFreq(cadence);
                Log.e("wl", "左右膝带数据异常，显示连接，却没有缓存数据 ");
            } else if (mLeftRealMotionEntity == null) {
                Log.e("wl", "左膝带数据异常，显示连接，却没有缓存数据 ");
                mDetailsBean.setSpeed(mRightRealMotionEntity.speed);
                mDetailsBean.setStepFreq(mRightRealMotionEntity.cadence);
            } else if (mRightRealMotionEntity == null) {
                Log.e("wl", "右膝带数据异常，显示连接，却没有缓存数据 ");
                mDetailsBean.setSpeed(mLeftRealMotionEntity.speed);
                mDetailsBean.setStepFreq(mLeftRealMotionEntity.cadence);
            } else {
                mDetailsBean.setSpeed((mLeftRealMotionEntity.speed + mRightRealMotionEntity.speed) / 2);
                mDetailsBean.setStepFreq((mLeftRealMotionEntity.cadence + mRightRealMotionEntity.cadence) / 2);
            }
        } else if (BleServiceManager.get().isLKneeConnected()) {
            if (mLeftRealMotionEntity != null) {
                mDetailsBean.setSpeed(mLeftRealMotionEntity.speed);
                mDetailsBean.setStepFreq(mLeftRealMotionEntity.cadence);
            } else {
                mDetailsBean.setSpeed(speed);
                mDetailsBean.setStepFreq(cadence);
            }
        } else if (BleServiceManager.get().isRKneeConnected()) {
            if (mRightRealMotionEntity != null) {
                mDetailsBean.setSpeed(mRightRealMotionEntity.speed);
                mDetailsBean.setStepFreq(mRightRealMotionEntity.cadence);
            } else {
                mDetailsBean.setSpeed(speed);
                mDetailsBean.setStepFreq(cadence);
            }
        } else if (BleServiceManager.get().isBondConnected()) {
            mDetailsBean.setSpeed(speed);
            mDetailsBean.setStepFreq(cadence);
        }
    }


    /**
     * One step of the action command chain. It runs after the previous device acknowledged or was
     * skipped.
     */
    public interface NextStepCallback {
        void next();
    }

    /**
     * 臂带动作发起请求
     *
     * @param mActionCommandEntity
     * @param nextStepCallback
     */
    private void doBondActionCommand(BleActionCommandEntity mActionCommandEntity, NextStepCallback nextStepCallback) {
        // When the armband is connected, the first callback moves the chain on and the second adds
        // each returned score to mBondCores for the running cycle. When it is not connected, the
        // chain moves on at once.
        if (BleServiceManager.get().isBondConnected()) {
            Log.e("wl", "哈喽臂带发起请求: ");
            BleServiceManager.get().sendActionCommand(mActionCommandEntity,
                    (data, state, type) -> nextStepCallback.next(),
                    (result, deviceType) -> {
                        Log.e("wl", "发起动作请求-臂带分数: " + result.actionScore + "----type :" + String.valueOf(deviceType));
                        mBondCores.add(result.actionScore);
                    }, DeviceType.BOND);
        } else {
            nextStepCallback.next();
        }

    }


    /**
     * 左膝带发起请求
     *
     * @param mLKneeActionCommand
     * @param mRKneeActionCommand
     */
    private void doLKneeActionCommand(BleActionCommandEntity mLKneeActionCommand, BleActionCommandEntity mRKneeActionCommand) {
        // Set before sending, so an error frame in state 4 skips from the left knee straight to
        // the right knee.
        mHardWareConnectState = 2;
        doLKneeCommand(mLKneeActionCommand, new NextStepCallback() {
            @Override
            public void next() {
                doRKneeActionCommand(mRKneeActionCommand);
            }
        });
    }

    /**
     * 右膝带发起请求
     *
     * @param mRKneeActionCommand
     */
    private void doRKneeActionCommand(BleActionCommandEntity mRKneeActionCommand) {
        // Last link of the chain: whatever happens to the right knee, the chain ends in
        // startComputationTimer.
        mHardWareConnectState = 3;
        doRKneeCommand(mRKneeActionCommand, new NextStepCallback() {
            @Override
            public void next() {
                startComputationTimer();
            }
        });
    }

    /**
     * 发起左膝带动作分数请求，成功后继续下一步
     *
     * @param mLKneeActionCommandEntity
     * @param nextStepCallback
     */
    private void doLKneeCommand(BleActionCommandEntity mLKneeActionCommandEntity, NextStepCallback nextStepCallback) {
        // Same pattern as doBondActionCommand for the left knee; its scores go to mLKneeCores.
        if (BleServiceManager.get().isLKneeConnected()) {
            Log.e("wl", "哈喽左膝带发起请求: ");

            BleServiceManager.get().sendActionCommand(mLKneeActionCommandEntity,
                    (data, state, type) -> nextStepCallback.next(),
                    (result, deviceType) -> {
                        Log.e("wl", "发起动作请求--左细带得分: " + result.actionScore);

                        mLKneeCores.add(result.actionScore);
                    }, DeviceType.LKeeStrap);
        } else {
            Log.e("wl", "哈喽左膝带忽略接着右边: ");
            nextStepCallback.next();

        }
    }

    /**
     * 发起右膝带动作分数请求，成功后继续下一步
     *
     * @param mRKneeActionCommandEntity
     * @param nextStepCallback
     */
    private void doRKneeCommand(BleActionCommandEntity mRKneeActionCommandEntity, NextStepCallback nextStepCallback) {
        // Same pattern for the right knee; its scores go to mRKneeCores.
        if (BleServiceManager.get().isRKneeConnected()) {
            Log.e("wl", "哈喽右膝带发起请求: ");
            BleServiceManager.get().sendActionCommand(mRKneeActionCommandEntity,
                    (data, state, type) -> nextStepCallback.next(),
                    (result, deviceType) -> {
                        Log.e("wl", "发起动作请求-右膝带分数: " + result.actionScore + "----type :" + String.valueOf(deviceType));
                        mRKneeCores.add(result.actionScore);
                    }, DeviceType.RKeeStrap);
        } else {
            nextStepCallback.next();
        }
    }

    /**
     * Live data for non-online sports. working is true for each armband reading and false for the
     * ten-second summary.
     */
    public interface HeartCalCallback {
        void backHeartAndCal(int heartRate, int cal, int distance, int speed, int cadence, int step, boolean working);
    }

    /**
     * Live data for ONLINE_CLASS sessions. cal is totalCal, and a knee with no reading reports a
     * pressure of 0.
     */
    public interface OnlineDataCallback {
        void callbackDatas(int heartRate, int cal, int leftPressure, int rightPressure);
    }

}
