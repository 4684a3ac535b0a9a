/*
 * Handles the two buttons of the run's exit dialog and carries the choice that confirmExit made.
 * Ending the run first hands the final distance and calories to SportDataManager. With a device
 * linked, the exit goes on only when StopRunCallback reports that the device stopped; otherwise it
 * goes straight on through handleExitChoice.
 */
package com.kk.user.presentation.equip.view;

import android.content.DialogInterface;

import com.kk.tool.util.ToastUtil;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.utils.SportDataManager;

class ExitTipListener extends DialogClickListener {
    final WeRunNewActivity activity;
    final boolean longEnough;
    final float distance;
    final boolean fromBack;

    ExitTipListener(WeRunNewActivity activity, boolean longEnough, float distance, boolean fromBack) {
        this.activity = activity;
        this.longEnough = longEnough;
        this.distance = distance;
        this.fromBack = fromBack;
    }

    @Override
    public void onNagetiveClick(DialogInterface dialog, int which) {
        //结束运动
        super.onNagetiveClick(dialog, which);
        // The multiply comes before the cast, so 1234.7 m sends 12347, in tenths of a metre.
        SportDataManager.getInstance().setHeaderDatas((int) (activity.totalDistance * 10), activity.calorieRaw);
        //判断是否连接，如果连接，需要确定发送成功才能上传
        if (activity.isDeviceConnected) {
            SportDataManager.getInstance().stopRun(new StopRunCallback(this));
        } else {
            ToastUtil.showToast("设备都没连接");
            activity.handleExitChoice(longEnough, distance, fromBack);
        }
    }

    @Override
    public void onPostiveClick(DialogInterface dialog, int which) {
        //继续跑步
        super.onPostiveClick(dialog, which);
        // resumeRun restarts the one-second timer chain and slides the controls back.
        activity.resumeRun();
    }
}
