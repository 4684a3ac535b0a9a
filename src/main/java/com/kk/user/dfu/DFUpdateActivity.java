/*
 * Runs a Nordic DFU firmware update for one Bluetooth device while showing an empty screen.
 * onCreate reads the target MAC and zip path from the launching intent, registers progressListener
 * and starts DfuService. The listener's completed, aborted and error callbacks each put a boolean
 * "update_state" extra into resultIntent and finish the activity. finishTimer is started in
 * onResume and cancelled in onPause, so it only closes the page after a long, uninterrupted stay
 * in the foreground.
 */
package com.kk.user.dfu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.user.R;
import com.kk.sport.services.DfuService;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

//dfu升级页面（空页面，只用于显示系统的通知栏）
public class DFUpdateActivity extends AppCompatActivity {

    private CountDownTimer finishTimer;    //计时器，用于不调用系统dfu时，进入此页面超时后结束DFUpdateActivity
    private String macAddress;             //dfu升级的mac地址
    private String zipPath;                //dfu升级文件路径
    /**
     * Shared by the three outcome callbacks of progressListener; each one sets only the
     * "update_state" extra before returning it with setResult.
     */
    Intent resultIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dfu_update_layout);

        macAddress = getIntent().getExtras().getString("mac", "");
        zipPath = getIntent().getExtras().getString("path", "");

        // Only the MAC is validated: a missing "mac" extra becomes "" and ends the page before the
        // timer or listener are set up, while an empty path is handed to the DFU library
        // unchanged.
        if (TextUtils.isEmpty(macAddress)) {
            System.err.println("dfu mac is null !!!!");
            finish();
            return;
        }

        // Counts down 1,000,000 ms (about 16.7 minutes) in 1-second ticks that do nothing; because
        // onResume calls start() again, each return to the foreground begins the full span anew.
        finishTimer = new CountDownTimer(1000000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        };

        // Registered before the service is started so that early progress and error events reach
        // the listener; onDestroy unregisters it.
        DfuServiceListenerHelper.registerProgressListener(this, progressListener);
        //启动dfu升级
        startDfuService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        finishTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finishTimer.start();
        // The listener is registered and the DFU service started once, in onCreate.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
    }

    private void startDfuService() {
        System.err.println("dfu mac:" + macAddress + " | path:" + zipPath);
        // Packet receipt notifications are requested every 12 packets, the bond is not kept, the
        // library's own notification is disabled, and the buttonless secure DFU variant is
        // allowed.
        final DfuServiceInitiator starter = new DfuServiceInitiator(macAddress)
                .setDeviceName("KK_DFU")
                .setKeepBond(false)
                .setDisableNotification(true)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setZip(zipPath);

        // From Android 8.0 (API 26) notifications need a channel, so the library's channel is
        // created before the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }

        starter.start(this, DfuService.class);
    }

    private final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            Log.e("TEST", "onProgressChanged: " + deviceAddress + "百分比" + percent + ",speed " + speed + ",avgSpeed " + avgSpeed + ","
                    + "currentPart " + currentPart + ",partTotal " + partsTotal);
        }

        // Aborted and error outcomes both report update_state=false; the caller always gets
        // RESULT_OK and must read the extra to tell success from failure.
        @Override
        public void onDfuAborted(final String deviceAddress) {
            Log.e("TEST", "onDfuAborted: " + deviceAddress);
            resultIntent.putExtra("update_state",false);
            setResult(RESULT_OK,resultIntent);
            finish();
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Log.e("TEST", "onDfuCompleted: " + deviceAddress);
            resultIntent.putExtra("update_state",true);
            setResult(RESULT_OK,resultIntent);
            finish();
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Log.i("TEST", "onError: " + deviceAddress + ",message:" + message + ",error:" + error + ",errorType:" + errorType);
            resultIntent.putExtra("update_state",false);
            setResult(RESULT_OK,resultIntent);
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        //空页面，不允许用户返回
    }
}
