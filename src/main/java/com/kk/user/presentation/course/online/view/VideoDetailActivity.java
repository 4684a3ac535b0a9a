/*
 * Shows one course's detail page: a header with course info and actions, a paged topic list below
 * it, a toolbar that fades in as the header scrolls away, and a start button. Tapping start checks
 * storage permission and local files through CourseDetailPresenter, may download with progress
 * shown on the button, and can reset or keep the saved play position. It then either opens
 * CoursePlayerActivity directly or first connects the needed Bluetooth devices through
 * DeviceConnectController and DeviceConnectDialog. Course type, code, circle id and user id are
 * copied into static KKGeneral fields, and the saved play record is keyed by code plus user id.
 */
package com.kk.user.presentation.course.online.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.database.RunDatabase;
import com.kk.database.model.DownLoadEntity;
import com.kk.database.model.CourseModel;
import com.kk.http.download.DownloadCallback;
import com.kk.player.services.structure.compute.KKGeneral;
import com.kk.player.services.structure.control.PlayerDataController;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.player.services.structure.entity.CourseEncodeResponse;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.NetUtil;
import com.kk.tool.util.SpUtil;
import com.kk.user.R;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.device.connect.DeviceConnectController;
import com.kk.user.device.connect.DeviceConnectListener;
import com.kk.user.course.presenter.CourseDetailPresenter;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.course.adapter.TopicAdapter;
import com.kk.user.presentation.course.online.model.CourseUsersEntity;
import com.kk.user.presentation.course.online.model.OnlineCourseEntity;
import com.kk.user.presentation.course.online.model.PrivateSubjectEntity;
import com.kk.user.presentation.course.online.view.device.ConnectState;
import com.kk.user.presentation.course.online.view.device.DeviceConnectDialog;
import com.kk.user.presentation.course.online.view.device.DeviceType;
import com.kk.user.presentation.course.online.view.device.RetryCallback;
import com.kk.user.presentation.discovery.model.TopicEntity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.view.SwitchVoiceActivity;
import com.kk.user.presentation.store.view.KKStoreActivity;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity implements VideoDetailView, CourseActionHeaderView.OnActionClickListener, KKPullToRefreshView.OnLoadMoreListener, DeviceConnectListener, RetryCallback, BlePermissionHelper.BleCallback {

    @BindView(R.id.fl_start)
    FrameLayout flStart;
    @BindView(R.id.kk_toolbar)
    KKAppBar kkToolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvfinishPercent)
    TextView tvfinishPercent;
    @BindView(R.id.tv_start_practice)
    TextView tvStartPractice;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.recyclerview)
    KKPullToRefreshView recyclerView;

    /**
     * Saved action position for this course, reread from the play-record database on every resume
     * and pushed to the header.
     */
    private int actionIndex;
    private CourseDetailPresenter coursePresenter;
    /**
     * -99 means no status has arrived from the presenter yet; the start button only adds a type-4
     * course once a real status of 0 or below is known.
     */
    private int status = -99;
    private ImageView backButton;
    private TextView titleView;
    private ImageView moreButton;
    private int courseType;
    private String circleId;
    private String courseCode;

    private PopupWindow popupWindow;

    private CourseActionHeaderView headerView;
    /**
     * Header picture height, used as the scroll distance over which the toolbar goes from
     * transparent to opaque; stays 0 until the header has been laid out.
     */
    private int topPicHeight;
    /**
     * True until the first scroll event that yields an alpha of 0 or 255; while true, the toolbar
     * icons and title are not switched.
     */
    private boolean toolbarReset = true;
    /**
     * Makes sure the scroll listener is installed only once, on the first layout pass that reports
     * a nonzero picture height.
     */
    private boolean needScrollSetup = true;

    /**
     * Cleared when a download starts and set again when it ends, is cancelled or fails, so
     * repeated taps on start do nothing while a download runs.
     */
    private boolean canDownload = true;
    /**
     * Last record loaded from the database; if no record exists on a later resume, the value
     * already held is kept.
     */
    private CourseModel playRecord;
    private RunDatabase playRecordDao;
    /**
     * False between onPause and onResume, so a finished download only goes on to playback while
     * the page is in the foreground.
     */
    private boolean resumed = true;
    private TopicAdapter topicAdapter;
    private DeviceConnectController deviceController;

    /**
     * Latest button label from the presenter, kept so the download callbacks can put it back after
     * showing progress text.
     */
    private String buttonText;
    private BlePermissionHelper permissionHelper;

    /**
     * Extras written here are the ones initData reads: "type" as an int, "course_code" and
     * "circle_id" as strings.
     */
    public static void startVideoDetailActivity(Context context, int type, String courseCode, String circleId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("course_code", courseCode);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    @Override
    public void addCourseSuccess() {
        // Reloads the detail after a course was added so the button and status reflect the new
        // state; deleteCourseSuccess does the same.
        coursePresenter.getCourseDetail(courseType, courseCode);
    }

    @Override
    public void connectSuccess(DeviceType deviceName, boolean isSuccess, int count) {
        // Called by the device controller for each device result; count is how many devices have
        // connected so far.
        LogUtils.e("DeviceConnectController 连接成功： " + deviceName + "  success::" + isSuccess + "  连接成功个数：：" + count);
        // Once enough devices are connected, the dialog closes and playback starts; below that
        // count only the device's row in the dialog is updated.
        if (count >= DeviceConnectController.getInstance().needConnectCount()) {
            DeviceConnectDialog.getInstance().dissMiss();
            DeviceConnectController.getInstance().setmFinishCallback(true);
            startCoursePlayer();
        } else {
            if (isSuccess) {
                DeviceConnectDialog.getInstance().nofityConnectStatus(deviceName, ConnectState.CONNECTED);
            } else {
                DeviceConnectDialog.getInstance().nofityConnectStatus(deviceName, ConnectState.UNCONNECT);

            }
        }
    }

    @Override
    public void connecting(DeviceType deviceName) {
        DeviceConnectDialog.getInstance().nofityConnectStatus(deviceName, ConnectState.CONNECTING);
    }

    @Override
    public void deleteCourseSuccess() {
        coursePresenter.getCourseDetail(courseType, courseCode);
    }

    @Override
    public void disconnect() {
        DeviceConnectDialog.getInstance().disConnect();
        LogUtils.e("DeviceConnectController  OnDisConnect 蓝牙已经断开");
    }

    /**
     * Sets the static KKGeneral.show flag to true only the first time this runs for the stored
     * preferences, because the key is written on that first call; every later call sets it to
     * false.
     */
    public void expertsSay() {
        String expertsSay = "EXPERTS_SAY";
        // Any stored value other than the key itself, including the "null" default for a missing
        // entry, counts as not seen yet.
        if ((!SpUtil.get(expertsSay, "null").equals(expertsSay))) {
            SpUtil.put(expertsSay, expertsSay);
            KKGeneral.show = true;
        } else {
            KKGeneral.show = false;
        }
    }

    @Override
    public void getVideoActionFaild() {

    }

    @Override
    public void getVideoDetailFaild() {
    }

    @Override
    protected void findViews() {
        // The permission helper reports back through grantedAll or refusePermission, both on this
        // activity.
        permissionHelper = new BlePermissionHelper(this, this);
        headerView = new CourseActionHeaderView(this);
        backButton = kkToolbar.findViewById(R.id.back_imgbtn);
        titleView = kkToolbar.findViewById(R.id.titile_tv);
        moreButton = kkToolbar.findViewById(R.id.more_imgbtn);
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        tvStartPractice.setOnClickListener(clickListener);

        // The header has no height until it is laid out, so its picture height is read from a
        // global layout listener instead of here.
        ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                topPicHeight = headerView.getTopPicHeight();

                // The listener stays registered and fires on every layout; the flag turns later
                // passes into just a height refresh.
                if (topPicHeight != 0 && needScrollSetup) {
                    needScrollSetup = false;
                    setupScrollListener();
                }
            }
        });

        expertsSay();

        // Three bundled audio files are copied from raw resources into a "kkvideo" folder on
        // external storage each time the views are set up.
        String fileUri = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kkvideo";
        CommonUtils.copyFilesFromRaw(this, R.raw.heartrate_hight_f, "heartrate_hight_f.mp3", fileUri);
        CommonUtils.copyFilesFromRaw(this, R.raw.heartrate_low_f, "heartrate_low_f.mp3", fileUri);
        CommonUtils.copyFilesFromRaw(this, R.raw.pressure_high_f, "pressure_high_f.mp3", fileUri);

    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    public void getTopicListFaild() {
        // A failed topic request still ends the load-more spinner.
        recyclerView.onLoadMoreComplete(true);
    }

    @Override
    public void goMyCoursePlan() {
        TrainingProgramActivity.startTrainingProgramActivity(this, "1");
    }


    @Override
    public void goToShoping() {
        Intent intent = new Intent(this, KKStoreActivity.class);
        intent.putExtra("intent_tag", 1);
        startActivity(intent);
    }

    @Override
    public void grantedAll() {
        deviceController.setDevicesConnectStatusCallBack(this);
        DeviceConnectDialog dissMiss = DeviceConnectDialog.getInstance();
        dissMiss.showConnectStatusDialog(VideoDetailActivity.this);
        dissMiss.setRetryConnectDevicesCallBack(this);
        // Adds one row to the dialog for each device type the controller says is needed, before
        // the connection attempt starts.
        if (deviceController.isNeedConnectArm()) {
            dissMiss.showDevicesList(DeviceType.ARM);
        }
        if (deviceController.isNeedConnectLKnee()) {
            dissMiss.showDevicesList(DeviceType.LKNEE);
        }
        if (deviceController.isNeedConnectRKnee()) {
            dissMiss.showDevicesList(DeviceType.RKNEE);
        }
        // Results arrive through connecting, connectSuccess and disconnect on this activity,
        // registered as the status callback above.
        deviceController.connectDevices(true);

    }

    /**
     * 拒绝蓝牙权限时不连接设备，直接开始播放。
     */
    @Override
    public void refusePermission() {
        // Goes through the same delayed start as choosing to skip device connection.
        ignore();
    }

    @Override
    public void ignore() {
        // Starts the player 200 ms later, posted through the back button's handler so it runs on
        // the UI thread after the current event finishes.
        backButton.postDelayed(this::startCoursePlayer, 200);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing type becomes -1, which the click and popup code treat like any type other than
        // 2, 3 or 4.
        courseType = getIntent().getIntExtra("type", -1);
        courseCode = getIntent().getStringExtra("course_code");
        circleId = getIntent().getStringExtra("circle_id");
        // These static fields hold the course identity for code outside this activity;
        // KKGeneral.name plus KKGeneral.kkUid is also the key for the saved play record.
        KKGeneral.circleId = circleId;
        KKGeneral.mType = courseType;
        KKGeneral.name = courseCode;
        KKGeneral.kkUid = UserProfileStore.getUid();
        // Uses headerView built in findViews, so findViews must have run before this.
        headerView.setListener(this);
        headerView.setLayoutTag(courseType);
        recyclerView.addHeaderView(headerView);
        recyclerView.setOnLoadMoreListener(this);
        // Disabling the pull-to-refresh view turns off pull-down refresh while load more stays
        // wired through the listener set above.
        recyclerView.setEnabled(false);
        ArrayList<TopicEntity> list = new ArrayList<>();
        topicAdapter = new TopicAdapter(this, list, recyclerView);
        topicAdapter.setHeader();
        recyclerView.setAdapter(topicAdapter);
        coursePresenter = (CourseDetailPresenter) mPresenter;
        // Actions, detail and the first topic page are requested together; the presenter answers
        // through the set methods on this view in whatever order they complete.
        coursePresenter.getCourseAction(courseType, courseCode);
        coursePresenter.getCourseDetail(courseType, courseCode);
        // Page size 10 and refresh true replace the list; setTopicList uses the same 10 to decide
        // whether more pages may exist.
        coursePresenter.getTopicList(10, circleId, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returning OK resumes the helper after Bluetooth was switched on; code 2
        // returning OK asks for permissions again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            permissionHelper.OnBleEnable();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            permissionHelper.requestPermissions();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends event 52 with the course code before the page closes, so listeners get the code of
        // the course being left.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(52, courseCode));
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared player data and section singletons when the page is destroyed.
        PlayerDataController.getController().clear();
        PlayerSectionController.getInstance().release();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        // Event 36 closes the page, 46 reloads the first topic page and 48 reloads the course
        // detail; other codes are ignored here.
        switch (eventMessage.code) {
            case 36:
                finish();
                break;
            case 46:
                coursePresenter.getTopicList(10, circleId, true);
                break;
            case 48:
                coursePresenter.getCourseDetail(courseType, courseCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // Refresh false makes the adapter append the next page instead of replacing the list.
        coursePresenter.getTopicList(10, circleId, false);

    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Reloads the saved position on every return to the page, for example after the player
        // activity closes, so the header shows current progress.
        restorePlayRecord();

    }

    @Override
    public void retryConnectDevices() {
        DeviceConnectController.getInstance().connectDevices(true);
    }

    @Override
    public void setActions(List<CourseAction> actions) {
        // The cast assumes the presenter hands over an ArrayList, since the header method takes
        // that type.
        headerView.setActionDescContainer((ArrayList<CourseAction>) actions);
    }

    @Override
    public void setAttendNumer(String text) {
        headerView.setAttendNumer(text);
    }

    @Override
    public void setAttendUserPic(List<CourseUsersEntity> attendUserPic) {
        headerView.setAttendUserPic(attendUserPic);
    }

    @Override
    public void setButtonText(String text) {
        buttonText = text;
        // Course type 3 stores the text but never shows it on the button.
        if (courseType != 3) {
            tvStartPractice.setText(text);
        }
    }

    @Override
    public void setCustomDetail(PrivateSubjectEntity detail) {
        headerView.setData(detail);
    }

    @Override
    public void setOtherDetail(OnlineCourseEntity entity) {
        headerView.setData(entity);
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setThreeDot(boolean able) {
        if (able) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTime(String time) {
        KKGeneral.time = time;
    }

    @Override
    public void setTopicList(List<TopicEntity> topicList, boolean isReFresh) {
        // A null or empty page ends loading with no more pages; a full page of 10 leaves load more
        // enabled, and anything shorter ends it.
        recyclerView.onPullRefreshComplete();
        if (topicList == null || topicList.isEmpty()) {
            recyclerView.onLoadComplete(false);
        } else {
            topicAdapter.addData(topicList, isReFresh);
            recyclerView.onLoadComplete(topicList.size() == 10);
        }
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.back_imgbtn:
                    finish();
                    break;
                case R.id.more_imgbtn:
                    showPopupMenu(v);
                    break;
                case R.id.tvStartPractice:
                    Log.e("wl", "mType: " + courseType);
                    // Type 4 adds the course first when the known status is 0 or below; with any
                    // other status, or for every other type, it goes on to the download check.
                    if (4 == courseType) {
                        if (status != -99 && status <= 0) {
                            MobclickAgent.onEvent(VideoDetailActivity.this, "AddtrainingStandard3");
                            coursePresenter.addOnlineCourse(courseCode);
                        } else
                            checkDownloadThenStart();
                    } else if (2 == courseType) {
                        checkDownloadThenStart();
                    } else {
                        checkDownloadThenStart();
                    }

                    break;
                case R.id.deleteCourse:
                    // Popup items only act while a popup exists, and each one closes it after
                    // acting.
                    if (popupWindow != null) {
                        coursePresenter.deleteOnlineCourse(courseCode);
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.shareApp:
                    if (popupWindow != null) {
                        // Registers the share callback before requesting the resource, so the
                        // result reaches this listener; a successful result opens the share sheet
                        // on the root layout with the resource's title and text.
                        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {
                            @Override
                            public void onKKAppResourseOK(int mark, AppResourceEntity obj) {
                                CommonUtils.gotoShareApp(VideoDetailActivity.this, rlRoot, obj.getTitle(), obj.getText());
                            }

                            @Override
                            public void onKKAppResourseFail(String errMsg) {
                            }

                            @Override
                            public void onKKAppResourceVoice(AppVoiceResourceEntity appVoiceResourceEntity) {

                            }

                        });
                        coursePresenter.getAppResourse();
                        popupWindow.dismiss();
                    }
                    break;
                case R.id.switchVoice:
                    if (popupWindow != null) {
                        // Opens the voice switch screen with request code 100 and a custom open
                        // animation.
                        startActivityForResult(
                                new Intent(VideoDetailActivity.this, SwitchVoiceActivity.class), 100);
                        VideoDetailActivity.this.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Download progress replaces the button text; every end state restores buttonText, hides the
     * progress views and clears the download lock.
     */
    private DownloadCallback downloadCallback = new DownloadCallback() {

        @Override
        public void onCancel() {
            progressBar.setVisibility(View.GONE);
            tvStartPractice.setText(buttonText);
            tvfinishPercent.setVisibility(View.GONE);
            canDownload = true;
        }

        @Override
        public void onCompleted() {
            progressBar.setVisibility(View.GONE);
            tvStartPractice.setText(buttonText);
            tvfinishPercent.setVisibility(View.GONE);
            // Playback only follows a finished download if the page is in the foreground;
            // otherwise the user has to tap start again.
            if (resumed) {
                startPlayOrConnect();
            }
            canDownload = true;
        }

        @Override
        public void onDownLoading(double affixLoadSize) {
            tvStartPractice.setText("正在下载");
            // The loaded amount is multiplied by 100 and truncated, so 0.374 shows as 37 on both
            // the bar and the percent label.
            int scaleValue = (int) (100 * affixLoadSize);
            progressBar.setProgress(scaleValue);
            tvfinishPercent.setText("完成 " + scaleValue + "%");
        }

        @Override
        public void onError(DownLoadEntity entity, Throwable throwable) {
            progressBar.setVisibility(View.GONE);
            tvfinishPercent.setVisibility(View.GONE);
            tvStartPractice.setText(buttonText);
            canDownload = true;
        }

        @Override
        public void onStart(double affixLoadSize) {
            progressBar.setVisibility(View.VISIBLE);
            tvfinishPercent.setVisibility(View.VISIBLE);
            tvStartPractice.setText("准备下载");
        }
    };

    /**
     * 获得header已滚出屏幕的高度，header不是第一个可见项时返回-1
     */
    private int computeScrollOffset() {
        //toolbar颜色变化
        RecyclerView recy = recyclerView.getRecyclerView();
        // Only position 0, the header, gives an offset; with no child laid out yet the result is
        // 0, meaning not scrolled.
        RecyclerView.LayoutManager layoutManager = recy.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recy.getLayoutManager();

        View firstChild = recy.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }

        int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
        //header高度
        int firstHeight = firstChild.getHeight();
        //header底部位置
        int firstTop = linearLayoutManager.getDecoratedBottom(firstChild);

        if (firstPos == 0) {
            // Height minus the decorated bottom equals the part scrolled above the top; a 600 px
            // header whose bottom is at 450 gives 150.
            int headerOffset = (firstPos + 1) * firstHeight - firstTop;
            return headerOffset;
        } else {
            return -1;
        }
    }

    private void setupScrollListener() {
        // Starts fully transparent; mutate keeps the alpha change from reaching other users of the
        // same drawable.
        kkToolbar.getBackground().mutate().setAlpha(0);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int offset = computeScrollOffset();
                // An offset of -1 means the header is off screen, so alpha stays 1 and the toolbar
                // is fully opaque.
                float offsetAlpha = 1F;
                if (offset != -1 && topPicHeight != 0) {
                    // Scrolled distance over picture height gives the fade; with a 400 px picture
                    // and 200 px scrolled, 0.5 becomes 127 after the cast below.
                    offsetAlpha = offset * 1.0f / (topPicHeight * 1.0f);
                }
                int offsetInt = (int) (offsetAlpha * 255);
                // Clamped because the offset can exceed the picture height, which would push alpha
                // above 255.
                if (offsetInt > 255) {
                    offsetInt = 255;
                }
                if (offsetInt < 0) {
                    offsetInt = 0;
                }
                if (!toolbarReset) {
                    // Above half opacity the toolbar shows the title and the other back icon; 127
                    // itself still counts as the transparent look.
                    if (offsetInt > 127) {
                        backButton.setImageResource(R.mipmap.back_center);
                        moreButton.setImageResource(R.mipmap.achieve_people);
                        titleView.setText("课程详情");
                        Log.e("ScrollListener", "课程详情");
                    } else {
                        backButton.setImageResource(R.mipmap.back);
                        moreButton.setImageResource(R.mipmap.achieve_people);
                        titleView.setText("");
                        Log.e("ScrollListener", "课程详情null");
                    }
                }

                // The first event with alpha 0 or 255 forces the toolbar to transparent and ends
                // the reset phase; every other event applies the computed alpha.
                if (toolbarReset && (offsetInt == 0 || offsetInt == 255)) {
                    LogUtils.e("=====" + 0);
                    kkToolbar.getBackground().mutate().setAlpha(0);
                    toolbarReset = false;

                } else {
                    LogUtils.e("=====" + offsetInt);
                    kkToolbar.getBackground().mutate().setAlpha(offsetInt);
                }
            }
        });
    }

    /**
     * Opens the database lazily on the first resume and is synchronized so two callers cannot both
     * create it.
     */
    private synchronized void restorePlayRecord() {
        if (playRecordDao == null)
            playRecordDao = new RunDatabase(getApplicationContext());
        // The key is the course code followed by the user id; with no saved record the position
        // falls back to 0.
        if (playRecordDao.isCoursePlayRecord(KKGeneral.name + KKGeneral.kkUid)) {
            playRecord = playRecordDao.queryCoursePlayRecords(KKGeneral.name + KKGeneral.kkUid);
            actionIndex = playRecord.getActionIndex();
        } else {
            actionIndex = 0;
        }
        headerView.setActionIndex(actionIndex);
    }

    private void requestStoragePermission() {
        permissionHelper.requestPermissions();
    }

    private void startPlayOrConnect() {
        // Keeps the controller singleton in a field because grantedAll reads it after the
        // permission flow finishes.
        deviceController = DeviceConnectController.getInstance();

        // When devices are needed, the Bluetooth permission flow runs and its callbacks either
        // connect devices or start directly.
        if (deviceController.isNeedConnect()) {
            requestStoragePermission();
        } else {
            startCoursePlayer();
        }
    }


    private void startCoursePlayer() {
        // Only the course type travels in the intent; the player gets the rest from the static
        // KKGeneral fields set in initData.
        Intent intent = new Intent(VideoDetailActivity.this, CoursePlayerActivity.class);
        intent.putExtra("type", courseType);
        startActivity(intent);
    }

    private void checkDownloadThenStart() {
        // Ignores taps while a download holds the lock.
        if (!canDownload) {
            return;
        }
        // Posted to the button's queue, then asks for both storage permissions; denial does
        // nothing, so the tap has no effect.
        tvStartPractice.post(() -> AndPermission.with(VideoDetailActivity.this)
                .runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(permissions -> {
                    // Result 2 goes to playback, 1 opens the download prompt, and 0 or any other
                    // value does nothing.
                    int localExits = coursePresenter.isNeedDownload();
                    switch (localExits) {
                        case 2:
                            // Starts over when there is no record, the record sits at action 0, or
                            // its index equals its total size; any other position asks whether to
                            // continue.
                            if (playRecord == null || playRecord.getActionIndex() == playRecord.getAllSize() || playRecord.getActionIndex() == 0) {
                                resetPlayRecord();
                            } else {
                                showContinueDialog();
                            }
                            break;
                        case 1:
                            showNetworkDialog();
                            break;
                        case 0:
                            break;
                        default:
                            break;
                    }
                })
                .onDenied(permissions -> {

                })
                .start());
    }

    /**
     * Zeroes the record's time, calories, position and size, stores it, and zeroes each action
     * duration in the shared section list before starting.
     */
    private void resetPlayRecord() {
        if (playRecord != null) {
            playRecord.setSecond(0);
            playRecord.setCals(0);
            playRecord.setBeforCals(0);
            playRecord.setActionIndex(0);
            playRecord.setAllSize(0);
            playRecord.setCourseSharing(null);
            playRecordDao.insetPlayRecord(playRecord);
            List<CourseEncodeResponse.ActionDurationTimesBean> actionList = PlayerSectionController.getInstance().getmCourseShare();
            if (actionList != null) {
                for (int i = 0; i < actionList.size(); i++)
                    actionList.get(i).setDuration_time(0);
            }
        }
        // Runs whether or not a record existed, so resetting always ends in playback or device
        // connection.
        startPlayOrConnect();
    }

    private void showContinueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoDetailActivity.this);
        builder.setMessage("运动不间断,效果才更好");
        // The negative button keeps the saved position and the positive one resets it; the dialog
        // cannot be dismissed without choosing.
        builder.setNegativeButton("继续训练", (dialog, which) -> startPlayOrConnect());
        builder.setPositiveButton("重新开始", (dialog, which) -> resetPlayRecord());
        builder.setCancelable(false);
        builder.show();
    }

    private void showNetworkDialog() {
        // Network type 0 returns with no dialog and no download; 1 gets the offline message, 2 and
        // 3 the mobile data warning, and other values a dialog with only a title.
        int netType = NetUtil.getNetworkType(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        switch (netType) {
            case 0:
                return;
            case 1:
                builder.setMessage("下载下来,随时随地,想练就练!");
                break;
            case 2:
            case 3:
                builder.setMessage("当前为2/3/4G将会消耗流量,确定下载吗");
                break;
            default:
                break;
        }
        builder.setNegativeButton("下载", (dialog, which) -> {
            // The lock is taken before the download starts so a second tap during the request is
            // ignored.
            canDownload = false;
            coursePresenter.onKKDownLoad(downloadCallback);
        });
        builder.setPositiveButton("稍后", null);
        builder.setCancelable(false);
        builder.show();

    }

    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        // menu布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_popmenu_2, null);
        TextView deleteCourse = contentView.findViewById(R.id.deleteCourse);
        deleteCourse.setOnClickListener(clickListener);
        TextView switchVoice = contentView.findViewById(R.id.switchVoice);
        switchVoice.setOnClickListener(clickListener);
        // The delete entry and its divider appear only for type 4 courses, the same type the start
        // button can add.
        if (4 == courseType) {
            deleteCourse.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);

        } else {
            deleteCourse.setVisibility(View.GONE);
            contentView.findViewById(R.id.item_line).setVisibility(View.GONE);
        }
        TextView share = contentView.findViewById(R.id.shareApp);
        share.setOnClickListener(clickListener);
        // PopupMenu的宽高
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            return false;
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置好参数之后再show
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring with unspecified sizes gives the popup's width before it is shown, which the
        // offset below needs.
        popupWindow.getContentView().measure(0, 0);
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        // Shifting left by popup width minus anchor width lines up the right edges; a 300 px popup
        // under a 48 px button moves 252 px left.
        popupWindow.showAsDropDown(view, -popupWidth + view.getWidth(), 0);
    }

}
