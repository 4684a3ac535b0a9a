/*
 * Keeps one process-wide dialog that shows the connection state of an arm device and two knee
 * devices, as read from BleServiceManager. showConnectStatusDialog builds the dialog and finds its
 * rows on the first call, and reshows it on later calls. nofityConnectStatus and showDevicesList
 * then update those rows, and setIsHide shows the retry and ignore buttons while a device with a
 * stored pairing record is disconnected. View fields are null before the first show and after
 * dismissal, and the update methods check them, so calls at those times change nothing. Retry and
 * ignore clicks go to the RetryCallback registered through setRetryConnectDevicesCallBack.
 */
package com.kk.user.presentation.course.online.view.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.ble_service.BleServiceManager;
import com.kk.user.R;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.course.online.view.VideoDetailActivity;

/**
 * 设备连接dialog
 *
 */
public class DeviceConnectDialog {

    /**
     * Single shared instance. Dismissal clears its context, view fields and retry callback.
     */
    private static DeviceConnectDialog instance = null;

    private DeviceConnectDialog() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static DeviceConnectDialog getInstance() {
        if (instance == null) {
            synchronized (DeviceConnectDialog.class) {
                if (instance == null) {
                    instance = new DeviceConnectDialog();
                }
            }
        }
        return instance;
    }


    /**
     * Row views of the current dialog; they are null before the first show and after dismissal, so
     * every method that touches them checks for null first.
     */
    RelativeLayout armLayout, lKneeLayout, rKneeLayout;

    TextView armStatusText, rKneeStatusText, lKneeStatusText;

    private View dialogView;

    private View hintView;

    private Context context;

    /**
     * Null whenever no dialog is held, so the next showConnectStatusDialog builds and inflates a
     * fresh one.
     */
    private AlertDialog connectDialog;

    private RetryCallback retryCallback;

    //重新连接
    TextView retryButton,
            //忽略
            ignoreButton;

    /**
     * Refreshes all three rows from BleManager's current state. Rows of a dismissed dialog are
     * skipped.
     */
    public void disConnect() {
        nofityConnectStatus(DeviceType.ARM, BleServiceManager.get().isBondConnected() ? ConnectState.CONNECTED : ConnectState.UNCONNECT);
        nofityConnectStatus(DeviceType.LKNEE, BleServiceManager.get().isLKneeConnected() ? ConnectState.CONNECTED : ConnectState.UNCONNECT);
        // RKNEE is sent last, so the retry and ignore buttons are recomputed after all three rows
        // have been updated.
        nofityConnectStatus(DeviceType.RKNEE, BleServiceManager.get().isRKneeConnected() ? ConnectState.CONNECTED : ConnectState.UNCONNECT);
    }


    public void dissMiss() {
        if (connectDialog != null) {
            // The dismiss listener also runs releaseViews; calling it twice only nulls the same
            // fields again.
            connectDialog.dismiss();
            connectDialog = null;
        }
        releaseViews();
    }


    /**
     * 通知连接的状态
     */
    public void nofityConnectStatus(DeviceType type, ConnectState connectState) {
        // Any UNCONNECT report shows the hint, whichever row it concerns; only the retry click
        // hides it again.
        if (connectState == ConnectState.UNCONNECT && hintView != null) {
            hintView.setVisibility(View.VISIBLE);

        }

        switch (type) {
            case ARM:
                if (armStatusText != null) {
                    setStatusText(connectState, armStatusText);

                }
                break;
            case LKNEE:
                if (lKneeStatusText != null) {
                    setStatusText(connectState, lKneeStatusText);
                }
                break;
            case RKNEE:
                if (rKneeStatusText != null) {
                    setStatusText(connectState, rKneeStatusText);
                    // Only right-knee reports recompute the buttons; arm and left-knee updates
                    // leave them as they were.
                    setIsHide(connectState);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 设置隐藏以及显示
     *
     * @param connectState
     */
    public void setIsHide(ConnectState connectState) {
        // The buttons keep their current visibility while a device is connecting.
        if (connectState == ConnectState.CONNECTING) {
            return;
        }
        // Example: with no stored arm record, a stored left-knee record and that knee
        // disconnected, hasUnbondedDevice returns true, so both buttons show.
        if (!hasUnbondedDevice()) {
            if (retryButton != null) {
                retryButton.setVisibility(View.GONE);
            }
            if (ignoreButton != null) {
                ignoreButton.setVisibility(View.GONE);
            }
        } else {
            if (retryButton != null) {
                retryButton.setVisibility(View.VISIBLE);
            }
            if (ignoreButton != null) {
                ignoreButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 重新连接的通知
     *
     * @param callback
     */
    public void setRetryConnectDevicesCallBack(RetryCallback callback) {
        this.retryCallback = callback;
    }

    /**
     * 展示当前设备的连接状态
     *
     * @param context
     */
    public void showConnectStatusDialog(Context context) {
        // Stored before the branch, so the reshow check below tests the context passed in this
        // call.
        this.context = context;
        if (connectDialog == null) {
            connectDialog = new AlertDialog.Builder(context, R.style.Mydialog).create();
            dialogView = View.inflate(context, R.layout.dsnamic_devices_dialog, null);
            connectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, including ones not made through dissMiss, so the
                    // fields stop pointing at a closed dialog's views.
                    if (connectDialog != null) {
                        connectDialog = null;
                    }
                    releaseViews();
                }
            });

            connectDialog.show();
            // Set after show(), since AlertDialog installs its own content when it is first
            // created and would replace a layout set earlier.
            connectDialog.setContentView(dialogView);

            armLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_arm);
            lKneeLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_l_knee);
            rKneeLayout = (RelativeLayout) dialogView.findViewById(R.id.rl_r_knee);
            hintView = dialogView.findViewById(R.id.connect_hint);

            armStatusText = (TextView) dialogView.findViewById(R.id.tv_aream_right);
            rKneeStatusText = (TextView) dialogView.findViewById(R.id.tv_r_knee_status);
            lKneeStatusText = (TextView) dialogView.findViewById(R.id.tv_l_knee_right);

            retryButton = (TextView) dialogView.findViewById(R.id.re_connect);
            ignoreButton = (TextView) dialogView.findViewById(R.id.ignore);


            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryCallback != null) {
                        retryCallback.retryConnectDevices();
                    }
                    // The hint stays hidden until the next UNCONNECT report.
                    hintView.setVisibility(View.GONE);
                }
            });

            ignoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (connectDialog != null) {
                        // Closes the dialog first, then reports ignore; no rows change.
                        connectDialog.dismiss();
                        connectDialog = null;
                    }

                    if (retryCallback != null) {
                        retryCallback.ignore();
                    }
                }
            });

        } else {
            if (context != null) {
                // The context must be a VideoDetailActivity or this cast throws; a finishing or
                // destroyed activity gets no reshow.
                VideoDetailActivity activity = (VideoDetailActivity) this.context;
                if (!activity.isFinishing()) {
                    if (!activity.isDestroyed()) {
                        connectDialog.show();
                    }
                }
            }
        }


    }


    /**
     * 展示在线状态的设备list
     *
     * @param type
     */
    public void showDevicesList(DeviceType type) {

        // Rows are only made visible here; nothing in this class hides them again.
        switch (type) {
            case ARM:
                if (armLayout != null) {
                    armLayout.setVisibility(View.VISIBLE);
                }
                break;
            case LKNEE:
                if (lKneeLayout != null) {
                    lKneeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case RKNEE:
                if (rKneeLayout != null) {
                    rKneeLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    private void setStatusText(ConnectState connectState, TextView tv) {
        if (connectState == ConnectState.CONNECTED) {
            // ERROR changes neither text nor color, so that row keeps its previous label.
            tv.setTextColor(Color.parseColor("#444444"));
            tv.setText("已连接");
        } else if (connectState == ConnectState.CONNECTING) {
            tv.setTextColor(Color.parseColor("#8A8A8A"));
            tv.setText("连接中");
        } else if (connectState == ConnectState.UNCONNECT) {
            tv.setTextColor(Color.parseColor("#E57465"));
            tv.setText("未连接");
        }
    }

    /**
     * 获取设备是否处于未连接状态
     */
    private boolean hasUnbondedDevice() {

        //如果臂环没有连接，并且有配对记录，才判为未连接
        if (!TextUtils.isEmpty(UserProfileStore.getMacAddress())
                && !BleServiceManager.get().isBondConnected()) {
            return true;
        }

        //如果左膝盖没有连接,并且有配对记录，才判为未连接
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapLeft())
                && !BleServiceManager.get().isLKneeConnected()) {
            return true;
        }

        //如果右膝盖没有连接,并且有配对记录，才判为未连接
        if (!TextUtils.isEmpty(UserProfileStore.getKneecapRight())
                && !BleServiceManager.get().isRKneeConnected()) {
            return true;
        }

        // Reached only when each device either has no stored pairing record or is connected, which
        // includes the case where none has a record.
        return false;
    }

    /**
     * Also drops retryCallback, so a caller needs setRetryConnectDevicesCallBack again before the
     * next show.
     */
    private void releaseViews() {
        context = null;
        dialogView = null;
        hintView = null;
        armLayout = lKneeLayout = rKneeLayout = null;
        armStatusText = rKneeStatusText = lKneeStatusText = null;
        retryButton = ignoreButton = null;
        retryCallback = null;
    }
}
