/*
 * Hosts a running screen with two swipeable run-mode pages, a total-distance label filled by a
 * presenter, and a start button that checks permissions and paired Bluetooth devices before a
 * countdown. A tap on start requests storage permission, then Bluetooth permission through
 * BlePermissionHelper, whose grantedAll callback starts the device check. The arm band, left
 * kneecap and right kneecap are handled one after another through a single shared connection
 * listener, with connectStep recording which one is in flight. Every path ends in
 * proceedToCountDown, which launches CountDownActivity with the selected page or asks the user to
 * bind a device.
 */
package com.kk.user.presentation.equip.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kk.ble_service.BleServiceManager;
import com.kk.ble_service.business.entity.UserEntity;
import com.kk.ble_service.callback.ConnectStateListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.equip.presenter.TotalDistancePresenter;
import com.kk.user.presentation.equip.adapter.EquipPagerAdapter;
import com.kk.user.utils.BlePermissionHelper;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.DeviceStatusDialog;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ScaleTitleView;
import com.kk.user.widget.TwoButtonDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Serves as its own click listener, Bluetooth permission callback and distance view, so the
 * presenter and the permission helper both report back into this activity.
 */
public class RunRootActivity extends BaseTitleActivity implements View.OnClickListener, BlePermissionHelper.BleCallback, DistanceView {
    private ViewPager viewPager;
    private ImageView startButton;
    private static final String[] tabTitles = {"户外跑", "室内跑"};
    /**
     * The same list supplies the pager adapter's page titles and the indicator's tab titles, so
     * both always show the same count and order.
     */
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    private EquipPagerAdapter pagerAdapter = new EquipPagerAdapter(getSupportFragmentManager(), tabTitleList);
    /**
     * One-based page number (1 for the first tab, 2 for the second), passed to CountDownActivity;
     * page 2 also requires at least one stored device.
     */
    private int currentPage = 1;
    private DeviceStatusDialog connectDialog;
    /**
     * 1 while the arm band is connecting, 2 for the left kneecap, 3 for the right kneecap; the
     * shared callback uses it to pick which dialog row to update and which step comes next.
     */
    private int connectStep = 0;
    private BlePermissionHelper bleHelper;
    /**
     * Set only by the dialog's ignore button; once true, proceedToCountDown no longer requires
     * stored devices to be connected.
     */
    private boolean skipDeviceCheck = false;
    private String bondMacAddress, leftKneeMacAddress, rightKneeMacAddress;
    private TotalDistancePresenter presenter;
    private TextView distanceText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_run_root;
    }

    @Override
    protected void findViews() {
        // The cast lets initData call getTotalDistance on the concrete presenter.
        presenter = (TotalDistancePresenter) mPresenter;
        distanceText = (TextView) findViewById(R.id.tv_distance_run);
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_run);
        viewPager = (ViewPager) findViewById(R.id.vp_run);
        viewPager.setAdapter(pagerAdapter);
        startButton = (ImageView) findViewById(R.id.btn_start);
        MagicIndicator tabIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        tabIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the two titles across the indicator's full width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards the navigator against a null title list by reporting no tabs.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#EA5500"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTitleView simplePagerTitleView = new ScaleTitleView(context);
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#434343"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#EA5500"));
                simplePagerTitleView.setmNormalSize(17);
                simplePagerTitleView.setmSelectedSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager, and the binding below keeps the
                        // indicator in step when the user swipes instead.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based pager index to the one-based page number, e.g. selecting
                // the second tab gives i = 1 and currentPage = 2.
                currentPage = i + 1;
                Log.e("wl", "onPageSelected: " + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Start button clicks are routed to onClick below.
        com.kk.user.utils.CommonUtils.clickView(startButton, this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new TotalDistancePresenter(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start) {
            // Storage permission comes first; Bluetooth permissions are requested only after it is
            // granted.
            requestStoragePermission();
        }
    }

    /*蓝牙权限组*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wl", "onActivityResult: " + requestCode);
        // Code 1 with RESULT_OK tells the helper that Bluetooth was enabled; code 2 with RESULT_OK
        // asks for the permissions again. Any other result is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                bleHelper.OnBleEnable();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                bleHelper.requestPermissions();
            }
        }
    }

    @Override
    public void grantedAll() {
        // Reached only after every Bluetooth permission is granted; this is where the device check
        // begins.
        checkDeviceConnection();
    }

    @Override
    public void refusePermission() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity, and clearing the
        // field stops later callbacks from using it.
        if (connectDialog != null) {
            connectDialog.dismiss();
            connectDialog = null;
        }
    }

    @Override
    public void onEventMain(EventBus.EventMessage message) {
        super.onEventMain(message);
        // Event code 63 closes this screen.
        if (message.code == 63) {
            finish();
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.title_bar_run));
    }

    /**
     * With no device address stored at all, the countdown starts at once. If any address is
     * stored, all three connection flags are tested, even for devices that are not stored. For
     * example, with only an arm band stored and connected, the knees still report disconnected, so
     * the dialog opens; connectArm then marks the unstored knees with state 0 and moves on.
     */
    private void checkDeviceConnection() {
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress()) || !TextUtils.isEmpty(UserProfileStore.getKneecapLeft()) || !TextUtils.isEmpty(UserProfileStore.getKneecapRight())) {
            if (!BleServiceManager.get().isBondConnected() || !BleServiceManager.get().isLKneeConnected() || !BleServiceManager.get().isRKneeConnected()) {
                connectDialog = new DeviceStatusDialog(this);
                connectDialog.setCanceledOnTouchOutside(false);
                // Returning true swallows every key, including back, so the dialog is left only
                // through its buttons or when proceedToCountDown dismisses it.
                connectDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                connectDialog.setListener(new DeviceStatusDialog.ConnectStateListener() {
                    @Override
                    public void ingore() {
                        skipDeviceCheck = true;
                        proceedToCountDown();
                    }

                    @Override
                    public void retry() {
                        connectArm();
                    }
                });
                // Each argument is 1 when that device's address is stored and 0 otherwise, in the
                // order arm, left knee, right knee.
                connectDialog.setUiSate(TextUtils.isEmpty(UserProfileStore.getMacAddress()) ? 0 : 1, TextUtils.isEmpty(UserProfileStore.getKneecapLeft()) ? 0 : 1, TextUtils.isEmpty(UserProfileStore.getKneecapRight()) ? 0 : 1);
                connectDialog.show();
                // Starts the connection chain right away instead of waiting for retry.
                connectArm();
            } else {
                proceedToCountDown();
            }
        } else {
            proceedToCountDown();
        }
    }

    /**
     * Checks the arm, then the left knee, then the right knee, stopping at the first stored device
     * that is not connected and marking its row with state 3. Devices with no stored address count
     * as connected. connectDialog is touched only when a stored device is disconnected.
     */
    private boolean isAllDeviceConnected() {
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress()) && !BleServiceManager.get().isBondConnected()) {
            connectDialog.setArmLayoutState(3);
            return false;
        } else {
            if (!TextUtils.isEmpty(UserProfileStore.getKneecapLeft()) && !BleServiceManager.get().isLKneeConnected()) {
                connectDialog.setLeftKneeLayoutState(3);
                return false;
            } else {
                if (!TextUtils.isEmpty(UserProfileStore.getKneecapRight()) && !BleServiceManager.get().isRKneeConnected()) {
                    connectDialog.setRightKneeLayoutState(3);
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    private void proceedToCountDown() {
        // With no device stored, isAllDeviceConnected returns true, so page 1 goes straight to the
        // countdown while page 2 shows the bind prompt.
        if (skipDeviceCheck || isAllDeviceConnected()) {
            if (currentPage == 2 && !hasAnyDevice()) {
                final TwoButtonDialog twoButtonDialog = TwoButtonDialog.newInstance("未绑定智能设备，请先绑定智能设备");
                twoButtonDialog.setTwoButtonListener(new TwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void doConfirm() {
                        // Confirming opens the device screen; this activity stays open and the
                        // countdown is not started.
                        startActivity(new Intent(RunRootActivity.this, EquipHomeActivity.class));
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                twoButtonDialog.show(getSupportFragmentManager(), "check_has_device");
            } else {
                CountDownActivity.startCountDownActivity(this, currentPage);
                // The dialog exists only when some device was found disconnected, and isFinishing
                // avoids dismissing it while the activity is being torn down.
                if (connectDialog != null && !isFinishing()) {
                    connectDialog.dismiss();
                }
            }
        } else {
            // Reached when a stored device is still disconnected; the dialog stays open so the
            // user can retry or ignore.
            ToastUtil.showToast("重试");
        }
    }

    /**
     * Each connect step follows the same pattern: no stored address sets state 0 and moves on;
     * already connected sets state 2 and moves on; otherwise it sets state 1, records the step and
     * starts an asynchronous connect whose outcome comes back through connectCallback.
     */
    private void connectArm() {
        if (TextUtils.isEmpty(UserProfileStore.getMacAddress())) {
            connectDialog.setArmLayoutState(0);
            connectLeftKnee();
        } else {
            if (BleServiceManager.get().isBondConnected()) {
                connectDialog.setArmLayoutState(2);
                connectLeftKnee();
            } else {
                connectDialog.setArmLayoutState(1);
                // Must be set before connectBond so the callback advances from the arm step to the
                // left knee.
                connectStep = 1;
                UserEntity entity = UserProfileStore.getUser();
                bondMacAddress = UserProfileStore.getMacAddress();
                BleServiceManager.get().connectBond(bondMacAddress, entity, connectCallback);
            }
        }

    }

    /**
     * A failure does not stop the chain. The failed row gets state 3 and the next device is tried,
     * e.g. step 1 failing moves on to connectLeftKnee. After the last step, proceedToCountDown
     * finds the failed device and shows the retry toast.
     */
    private void onConnectFailed() {
        switch (connectStep) {
            case 1:
                connectDialog.setArmLayoutState(3);
                connectLeftKnee();
                break;
            case 2:
                connectDialog.setLeftKneeLayoutState(3);
                connectRightKnee();
                break;
            case 3:
                connectDialog.setRightKneeLayoutState(3);
                proceedToCountDown();
                break;
        }
    }

    /**
     * Marks the finished device with state 2 and continues the chain from the device that follows
     * it.
     */
    private void onConnectSucceeded() {
        switch (connectStep) {
            case 1:
                connectDialog.setArmLayoutState(2);
                connectLeftKnee();
                break;
            case 2:
                connectDialog.setLeftKneeLayoutState(2);
                connectRightKnee();
                break;
            case 3:
                connectDialog.setRightKneeLayoutState(2);
                proceedToCountDown();
                break;
        }
    }

    /**
     * Shared by all three connect calls. A result that arrives after the dialog was dismissed or
     * never shown is dropped, so a late callback cannot restart the chain or launch a second
     * countdown.
     */
    private ConnectStateListener connectCallback = new ConnectStateListener() {
        @Override
        public void OnConnectSuccess(boolean isSuccess) {
            Log.e(TAG, "OnConnectSuccess: " + isSuccess);
            LoadingDialogUtils.closeLoadingDialog();
            if (connectDialog == null || !connectDialog.isShowing()) {
                return;
            }
            if (isSuccess) {
                onConnectSucceeded();
            } else {
                onConnectFailed();
            }
        }

        @Override
        public void OnDisConnect(boolean isActive) {
            Log.e(TAG, "蓝牙已断开: " + isActive);
            // Every device that now reports disconnected gets state 3 in the dialog if one exists,
            // and then an event with code 64 carrying 1, 2 or 3 for that device.
            markDisconnectedStates();
            dispatchDisconnectEvents(isActive);
            // The toast appears only when isActive is false.
            if (!isActive) {
                ToastUtil.showToast("蓝牙已断开");
            }
            LoadingDialogUtils.closeLoadingDialog();
        }
    };

    /**
     * Same pattern as connectArm with step 2; on success or failure the callback moves on to
     * connectRightKnee.
     */
    private void connectLeftKnee() {
        if (TextUtils.isEmpty(UserProfileStore.getKneecapLeft())) {
            connectDialog.setLeftKneeLayoutState(0);
            connectRightKnee();
        } else {
            if (BleServiceManager.get().isLKneeConnected()) {
                connectDialog.setLeftKneeLayoutState(2);
                connectRightKnee();
            } else {
                connectDialog.setLeftKneeLayoutState(1);
                connectStep = 2;
                UserEntity entity = UserProfileStore.getUser();
                leftKneeMacAddress = UserProfileStore.getKneecapLeft();
                BleServiceManager.get().connectLKnee(leftKneeMacAddress, entity, connectCallback);
            }
        }
    }

    /**
     * Last link of the chain: both the skip branches and the callback after step 3 end in
     * proceedToCountDown.
     */
    private void connectRightKnee() {
        if (TextUtils.isEmpty(UserProfileStore.getKneecapRight())) {
            connectDialog.setRightKneeLayoutState(0);
            proceedToCountDown();
        } else {
            if (BleServiceManager.get().isRKneeConnected()) {
                proceedToCountDown();
            } else {
                connectDialog.setRightKneeLayoutState(1);
                connectStep = 3;
                UserEntity entity = UserProfileStore.getUser();
                rightKneeMacAddress = UserProfileStore.getKneecapRight();
                BleServiceManager.get().connectRKnee(rightKneeMacAddress, entity, connectCallback);
            }
        }
    }

    /*读写权限权限组*/
    private void requestStoragePermission() {
        // Requests both storage permissions at runtime. The Bluetooth helper is created only
        // inside the granted branch, so bleHelper stays null until storage access is granted.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(data -> {
                    // Storage permission are allowed.
                    bleHelper = new BlePermissionHelper(RunRootActivity.this, RunRootActivity.this);
                    bleHelper.requestPermissions();
                })
                .onDenied(data -> {
                    // Storage permission are not allowed.
                    ToastUtil.showToast("跑步功能需要SD卡权限");
                })
                .start();
    }

    /**
     * Same test as the outer condition in checkDeviceConnection: true when any of the three
     * addresses is stored.
     */
    private boolean hasAnyDevice() {
        return !TextUtils.isEmpty(UserProfileStore.getMacAddress()) || !TextUtils.isEmpty(UserProfileStore.getKneecapLeft()) || !TextUtils.isEmpty(UserProfileStore.getKneecapRight());
    }

    private void markDisconnectedStates() {
        // Each check is null-guarded because a disconnect can be reported when no dialog was ever
        // created or after onDestroy cleared it.
        if (!BleServiceManager.get().isBondConnected() && connectDialog != null) {
            connectDialog.setArmLayoutState(3);
        }
        if (!BleServiceManager.get().isLKneeConnected() && connectDialog != null) {
            connectDialog.setLeftKneeLayoutState(3);
        }
        if (!BleServiceManager.get().isRKneeConnected() && connectDialog != null) {
            connectDialog.setRightKneeLayoutState(3);
        }
    }

    private void dispatchDisconnectEvents(boolean isActive) {
        // Events are sent whether or not a dialog exists, once for each device whose connection
        // flag is false.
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

    @Override
    public void getDistanceOK(String message) {
        // Success callback from the presenter; the message is shown as given.
        distanceText.setText(message);
    }

    @Override
    public void getDistanceFail(String message) {
        // On failure the label keeps its previous text and the message is shown as a toast.
        ToastUtil.showToast(message);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on presenter having been assigned in findViews; the result comes back through
        // getDistanceOK or getDistanceFail.
        presenter.getTotalDistance();
    }
}
