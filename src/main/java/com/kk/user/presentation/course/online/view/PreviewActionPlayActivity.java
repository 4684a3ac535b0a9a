/*
 * Plays a series of exercise action videos one at a time, or one video given by URL, with
 * previous/next controls and a screen orientation that follows the device or a manual toggle.
 * findViews reads the action list, taken from the intent or from the shared
 * PlayerSectionController with only type-1 entries kept, and sizes the player. initData then picks
 * URL mode, which forces landscape and uses no sensors, or list mode, which registers two
 * accelerometer listeners and shows the action at clickPosition. In list mode
 * OrientationSensorListener tracks posture in sensorPortrait and re-registers
 * HandlerSensorListener, whose angles reach messageHandler, which rotates the screen and updates
 * lockedPortrait. playPreVideo and playNextVideo move the indexes and reach startPlayback through
 * updateVideoInfo.
 */
package com.kk.user.presentation.course.online.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.os.BuildCompat;

import com.kk.player.Function;
import com.kk.player.services.EventPlayer;
import com.kk.player.services.structure.control.PlayerSectionController;
import com.kk.player.services.structure.entity.CourseAction;
import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.entity.ShareEntity;
import com.kk.user.widget.player.NetworkPlayer;

import java.io.File;
import java.util.ArrayList;

public class PreviewActionPlayActivity extends BaseActivity implements View.OnClickListener, Function.OnPlayerCompleteListener {
    /**
     * In URL mode this holds the intent's video_url; in list mode initData and updateVideoInfo
     * overwrite it with the current action's video_url, and getVideoPath derives the local file
     * name from it.
     */
    private String videoUrl = null;
    private NetworkPlayer player=null;


    /**
     * Actions shown in order and indexed by currentIndex; in list mode initData finishes the
     * activity when this is null or empty.
     */
    private ArrayList<CourseAction> actions = null;

    private TextView titleText;

    private TextView descriptionText;

    private TextView progressText;

    private ImageView prevIcon;

    private ImageView nextIcon;


    private ImageView prevButton;

    private ImageView nextButton;

    private ImageView orientationButton;

    /**
     * Zero-based position in actions, started from the clickPosition extra.
     */
    private int currentIndex = 0;

    /**
     * One-based counter shown as displayIndex/size in progressText; initData sets it to
     * currentIndex + 1 and the prev/next methods step it along with currentIndex.
     */
    private int displayIndex = 1;

    /**
     * applyOrientationLayout reads this to choose the layout and then inverts it, so each call
     * flips the result of the next; onConfigurationChanged sets it before calling.
     */
    boolean isLandscape = false;

    /**
     * Player height used when the header and description are shown: three fifths of the screen
     * width in pixels, e.g. a 1080 px wide screen gives 648.
     */
    int playerHeight;

    private View landscapeHeader = null;

    /**
     * Set once initData takes the URL branch; the orientation toggle uses it to choose NOSENSOR or
     * SENSOR.
     */
    boolean isUrlSource = false;

    boolean isMv = false;

    @Override
    public void findViews() {
        super.findViews();
        // An actions extra takes priority; otherwise the shared controller's list is filtered to
        // type 1, and a null or empty list there becomes an empty list.
        actions = getIntent().getParcelableArrayListExtra("actions");
        if (actions == null) {
            ArrayList<CourseAction> actionList = PlayerSectionController.getInstance().mActionList;
            if (actionList == null || actionList.size() == 0) {
                actionList = new ArrayList<>();
            }

            ArrayList<CourseAction> tempList = new ArrayList<>();
            for (int i=0; i<actionList.size(); i++) {
                if (actionList.get(i).type == 1) {
                    tempList.add(actionList.get(i));
                }
            }
            actions = tempList;
        }
        // Starting action, default 0 when the extra is absent.
        currentIndex = getIntent().getIntExtra("clickPosition", 0);
        videoUrl = getIntent().getStringExtra("video_url");
        getIntent().getStringExtra("title");
        isMv = getIntent().getBooleanExtra("MVFlag", false);
        player = (NetworkPlayer) findViewById(R.id.player);
        playerHeight = DensityUtil.getScreenWidthpx(this) * 3 / 5;
        // The cast requires the player's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) player.getLayoutParams();
        layoutParams.height = playerHeight;
        player.setLayoutParams(layoutParams);

        titleText = (TextView) findViewById(R.id.video_name_text);
        descriptionText = (TextView) findViewById(R.id.action_description_text);

        progressText = (TextView) findViewById(R.id.progress);

        landscapeHeader = (View) findViewById(R.id.vedio_head_layout);

        prevButton = (ImageView) findViewById(R.id.v_bottom_prev_action);
        nextButton = (ImageView) findViewById(R.id.v_bottom_next_action);
        orientationButton = (ImageView) findViewById(R.id.orientation_button);

        prevIcon = (ImageView) findViewById(R.id.left_bt);
        nextIcon = (ImageView) findViewById(R.id.right_bt);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        orientationButton.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
    }

    /**
     * Maps videoUrl to a file in a kkvideo folder named after the text past the last slash, e.g. a
     * URL ending in /a/b.mp4 gives kkvideo/b.mp4; returns null when videoUrl is empty or ends in a
     * slash.
     */
    public String getVideoPath() {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        String filename = "";
        // With no slash lastIndexOf gives -1, so the whole URL becomes the file name.
        int index = videoUrl.lastIndexOf("/");
        filename =  videoUrl.substring(index +1 );
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        String path = null;
        // Android 10 及以上使用应用专属目录
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P || BuildCompat.isAtLeastQ()) {
            path =getExternalFilesDir(
                    Environment.DIRECTORY_MOVIES) + File.separator +
                    "kkvideo" + File.separator + filename;
        } else {
            // On older versions the folder sits at the root of shared external storage.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                    "kkvideo" + File.separator + filename;
        }
        return path;
    }

    @Override
    public void initData() {
        super.initData();
        this.displayIndex = this.currentIndex + 1;

        // A non-empty video_url extra selects URL mode: one video, no sensors, landscape.
        if (!TextUtils.isEmpty(videoUrl)) {
            sensorMode = "nosenor";
            isUrlSource = true;
            if (isMv) {
                ShareEntity shareEntity = getIntent().getParcelableExtra("share");
            }
            // NOSENSOR is requested first and LANDSCAPE then replaces it; sensorMode "nosenor"
            // later routes the orientation button to plain portrait/landscape switching.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            player.setPlayerSource(videoUrl);
            prevButton.setVisibility(View.GONE);
            if (!isUrlSource && actions.size() == 1) {
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // List mode: both listeners use the default accelerometer; the handler listener sends
            // angles only while posture and lock disagree.
            sensorMode = "senor";
            //注册方向加速计
            handlerSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            handlerSensor = handlerSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            handlerListener = new HandlerSensorListener(messageHandler);
            handlerSensorManager.registerListener(handlerListener, handlerSensor, 2);

            //注册正反面加速计
            listenerSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            listenerSensor = listenerSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            orientationListener = new OrientationSensorListener();  //创建SensorEventListener实例
            listenerSensorManager.registerListener(orientationListener, listenerSensor, 2);  //注册listener，第三个参数是采样频率

            // Sensors are registered before this check, so after finish onDestroy still
            // unregisters them.
            if (this.actions == null || this.actions.isEmpty()) {
                finish();
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            // The previous controls are hidden at the first action and the next controls at the
            // last; with one action both sets are hidden.
            if (currentIndex == 0) {
                prevButton.setVisibility(View.GONE);
                findViewById(R.id.left_bt).setVisibility(View.GONE);
            } else {
                prevButton.setVisibility(View.VISIBLE);
                findViewById(R.id.left_bt).setVisibility(View.VISIBLE);
            }

            if (currentIndex == actions.size() - 1) {
                nextButton.setVisibility(View.GONE);
                findViewById(R.id.right_bt).setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                findViewById(R.id.right_bt).setVisibility(View.VISIBLE);
            }

            // E.g. clickPosition 2 with five actions shows 3/5.
            progressText.setText(displayIndex + "/" + actions.size());
            titleText.setText(this.actions.get(currentIndex).name);
            descriptionText.setText(this.actions.get(currentIndex).description);
            videoUrl = this.actions.get(currentIndex).video_url;

            player.setPlayerSource(videoUrl);
            player.setEventPlayer(EventPlayer.ALL_PREVIEW);
            player.setOnPlayerCompleteListener(this);
            player.setPlayerSource(videoUrl);
            // With one action the arrows become INVISIBLE instead of GONE, keeping their layout
            // space.
            if (!isUrlSource && actions.size() == 1) {
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        // Stops the screen from sleeping while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View v) {
        // Taps that DensityUtil.isFastClick reports as too quick are dropped, so one burst of taps
        // moves one action.
        if (DensityUtil.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.v_bottom_prev_action || i == R.id.left_bt) {//返回上一个动作
            playPreVideo();

        } else if (i == R.id.v_bottom_next_action || i == R.id.right_bt) {//进入下一个动作
            playNextVideo();

        } else if (i == R.id.orientation_button) {//切换横竖屏
            // URL mode just requests portrait or landscape depending on isLandscape.
            if ("nosenor".equals(sensorMode)) {
                setRequestedOrientation(isUrlSource ? ActivityInfo.SCREEN_ORIENTATION_NOSENSOR : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // In sensor mode the handler listener stops first so sensor input cannot undo the
                // manual choice; OrientationSensorListener registers it again once the device is
                // held in the locked posture.
                handlerSensorManager.unregisterListener(handlerListener);
                if (lockedPortrait) {
                    lockedPortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    lockedPortrait = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // The layout is switched here directly, not only through onConfigurationChanged.
            applyOrientationLayout();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A portrait configuration sets isLandscape to true; applyOrientationLayout then shows the
        // header with playerHeight and inverts the flag.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        applyOrientationLayout();
        super.onConfigurationChanged(newConfig);
    }

    // 切换横竖屏
    private void applyOrientationLayout() {
        // When isLandscape is true the header, title and scroll view show and the player gets
        // playerHeight; otherwise they hide and the height is -1, which is MATCH_PARENT.
        landscapeHeader.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        findViewById(R.id.video_name_text).setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        findViewById(R.id.scrollView).setVisibility(isLandscape ? View.VISIBLE : View.GONE);

        int height = isLandscape ? playerHeight : -1;
        NetworkPlayer player = (NetworkPlayer) findViewById(R.id.player);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player.getLayoutParams();
        params.height = height;
        params.setMargins(0, 0, 0, 0);
        player.setLayoutParams(params);
        isLandscape = !isLandscape;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_action;
    }

    @Override
    protected void onDestroy() {
        // Teardown releases the player, unregisters both sensor listeners, then drops pending
        // orientation messages so handleMessage does not run after destruction.
        if (player != null) {
            player.onDestroy();
            player=null;
        }
        //解注册加速计
        if (handlerSensorManager!=null){
            handlerSensorManager.unregisterListener(handlerListener);
        }
        if (listenerSensorManager!=null){
            listenerSensorManager.unregisterListener(orientationListener);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onKKDestroy() {
        finish();
    }

    @Override
    public void onKKPlayerComplete() {
        // At the last action the seek bar rewinds and playback pauses; otherwise a simulated tap
        // on the next button advances, passing through onClick and its fast-click check.
        if (currentIndex == actions.size() - 1) {
            player.seekBar.setProgress(0);
            player.onPause();
        } else {
            nextButton.performClick();
        }
    }

    @Override
    protected void onPause() {
        // Both listeners stop while the activity is in the background; in URL mode the managers
        // are null and only the player pauses.
        player.onPause();
        if (handlerSensorManager != null) {
            handlerSensorManager.unregisterListener(handlerListener);
        }
        if (listenerSensorManager != null) {
            listenerSensorManager.unregisterListener(orientationListener);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // orientationListener registers handlerListener again once the posture matches the lock.
        if (listenerSensorManager != null) {
            listenerSensorManager.registerListener(orientationListener, listenerSensor, 2);
        }
    }


    /**
     * 播放上一个动作视频
     */

    public void playPreVideo() {
        // Steps both indexes back; displayIndex stops decreasing at 0. Reaching index 0 hides the
        // previous controls, and any index below the last shows the next controls again.
        currentIndex--;
        if (this.displayIndex >= 1)
            this.displayIndex--;
        if (currentIndex == 0) {
            prevButton.setVisibility(View.GONE);
            findViewById(R.id.left_bt).setVisibility(View.GONE);
        }
        if (currentIndex < actions.size() - 1) {
            nextButton.setVisibility(View.VISIBLE);
            findViewById(R.id.right_bt).setVisibility(View.VISIBLE);
        }
        updateVideoInfo();

    }

    /**
     * 播放下一个动作视频
     */

    public void playNextVideo() {
        // Steps forward; displayIndex grows only while it is at most the list size. E.g. with
        // three actions at index 0, one call gives index 1 and 2/3 and shows the previous
        // controls; the next gives index 2 and hides the next controls.
        currentIndex++;
        if (this.displayIndex <= actions.size()) {
            this.displayIndex++;
        }
        if (currentIndex > 0) {
            prevButton.setVisibility(View.VISIBLE);
            findViewById(R.id.left_bt).setVisibility(View.VISIBLE);
        }
        if (currentIndex >= actions.size() - 1) {
            nextButton.setVisibility(View.GONE);
            findViewById(R.id.right_bt).setVisibility(View.GONE);
        }
        updateVideoInfo();

    }

    /**
     * Plays the downloaded copy when getVideoPath names an existing file, else streams videoUrl;
     * with neither, the player source is left unchanged.
     */
    private void startPlayback() {
        if (!TextUtils.isEmpty(getVideoPath()) && new File(getVideoPath()).exists()) {
            player.setPlayer(getVideoPath());
        } else if (!TextUtils.isEmpty(videoUrl)) {
            player.setPlayer(videoUrl);
        }
        if (!isUrlSource && actions.size() == 1) {
            prevButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Must run after currentIndex and displayIndex are updated; an index outside actions throws
     * here.
     */
    private void updateVideoInfo() {
        videoUrl = actions.get(currentIndex).video_url;
        titleText.setText(actions.get(currentIndex).name);
        descriptionText.setText(actions.get(currentIndex).description);
        progressText.setText(displayIndex + "/" + actions.size());
        startPlayback();
    }

    private HandlerSensorListener handlerListener;
    private SensorManager handlerSensorManager;
    private Sensor handlerSensor;

    private OrientationSensorListener orientationListener;
    private SensorManager listenerSensorManager;
    private Sensor listenerSensor;
    /**
     * Latest posture seen by OrientationSensorListener, true for upright and false for the
     * landscape band; angles outside both bands leave it unchanged.
     */
    private boolean sensorPortrait = true;
    /**
     * Orientation last chosen, by the button or by messageHandler; starts as portrait.
     */
    private boolean lockedPortrait = true;
    /**
     * "senor" in list mode and "nosenor" in URL mode; onClick compares against the latter.
     */
    private String sensorMode = "senor";

    /**
     * Sends the tilt angle in 0..359, or -1 when the device is too flat, to a Handler, but only
     * while the sensed posture differs from the lock.
     */
    public class HandlerSensorListener implements SensorEventListener {
        private Handler handler;

        public HandlerSensorListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (sensorPortrait != lockedPortrait) {
                int tempOrientation = -1;
                float x = -event.values[0];
                float y = -event.values[1];
                float z = -event.values[2];

                // An angle is computed only when x² + y² is at least a quarter of z², i.e. the
                // device is tilted enough from flat; otherwise -1 is sent.
                if ((x * x + y * y) * 4 >= z * z) {
                    // atan2 returns radians; the factor turns them into degrees.
                    float angle = (float) Math.atan2(-y, x) * 57.29578F;

                    // E.g. an angle of -90 gives 180; an angle of 120 gives -30, which the loop
                    // below turns into 330.
                    tempOrientation = 90 - Math.round(angle);
                    // normalize to [0, 360)
                    while (tempOrientation >= 360) {
                        tempOrientation -= 360;
                    }
                    while (tempOrientation < 0) {
                        tempOrientation += 360;
                    }
                }

                if (handler != null) {
                    // arg1 carries the angle; 888 is the code messageHandler checks for.
                    Message message = handler.obtainMessage(888, tempOrientation, 0);
                    message.sendToTarget();
                }
            }
        }
    }

    public class OrientationSensorListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            int tempOrientation = -1;
            if ((x * x + y * y) * 4 >= z * z) {
                float angle = (float) Math.atan2(-y, x) * 57.29578F;
                tempOrientation = 90 - Math.round(angle);
                // normalize to [0, 360)
                while (tempOrientation >= 360) {
                    tempOrientation -= 360;
                }
                while (tempOrientation < 0) {
                    tempOrientation += 360;
                }
            }

            // Bands: 226..314 is landscape, 316..359 and 1..44 are portrait; 0, 45..225, 315 and
            // -1 leave sensorPortrait as it was. E.g. 270 gives landscape and 10 gives portrait.
            if (tempOrientation > 225 && tempOrientation < 315) {
                sensorPortrait = false;
            } else if ((tempOrientation > 315 && tempOrientation < 360) || (tempOrientation > 0 && tempOrientation < 45)) {
                sensorPortrait = true;
            }

            // Once posture agrees with the lock the handler listener is registered again, turning
            // automatic rotation back on after a manual toggle.
            if (lockedPortrait == sensorPortrait) {
                System.out.println("激活");
                handlerSensorManager.registerListener(handlerListener, handlerSensor, 2);
            }
        }

    }


    /**
     * Built with the activity's thread looper, so handleMessage and setRequestedOrientation run on
     * that thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 888) {
                int orientation = msg.arg1;
                // This rejects 46..134 and 136..224; of what remains only the two bands below act,
                // so -1, 0, 45, 135, 225 and 315 change nothing.
                if ((orientation <= 45 || orientation >= 135) && (orientation <= 135 || orientation >= 225)) {

                    // Each switch sets both flags equal, so HandlerSensorListener stays silent
                    // until OrientationSensorListener sees the posture change.
                    if (orientation > 225 && orientation < 315) {
                        System.out.println("切换成横屏");
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        sensorPortrait = false;
                        lockedPortrait = false;
                    } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                        System.out.println("切换成竖屏");
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        sensorPortrait = true;
                        lockedPortrait = true;
                    }
                }
            }
        }
    };
}
