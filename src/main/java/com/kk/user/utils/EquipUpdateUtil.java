/*
 * Runs a version check for the M4 and Nordic parts and downloads the package files it returns,
 * reporting to the owner's Handler with bare message codes. The presenter calls back checkSuccess
 * or checkFailure on this object. On success the entity is kept and the M4 file downloads first.
 * The Nordic download then starts from the M4 callback, or directly when M4 has no URL, so the two
 * run one after the other on the shared downloader. Message 37 carries the entity with save paths
 * for whichever files arrived.
 */
package com.kk.user.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.kk.tool.util.EquipPathUtil;
import com.kk.tool.util.LogUtils;
import com.kk.user.core.service.DownloadService;
import com.kk.user.equip.callback.CheckEquipVersionListener;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;
import com.kk.user.presentation.equip.presenter.CheckEquipUpdatePresenter;

import java.io.File;

public class EquipUpdateUtil implements CheckEquipVersionListener {

    /**
     * One shared download service; its save path, URL and callback are set before each execute().
     */
    private DownloadService downloader = null;

    /**
     * Check result. Download callbacks write save paths into it, and it travels as the obj of
     * message 37.
     */
    private CheckEquipVersionEntity equipEntity = null;
    private Handler handler = null;
    private CheckEquipUpdatePresenter updateChecker = new CheckEquipUpdatePresenter(this);

    private EquipUpdateUtil() {

    }

    public EquipUpdateUtil(Handler handler) {
        this.downloader = DownloadService.getInstance();
        this.handler = handler;
    }


    /**
     * Skips the check when both versions are 0. Otherwise it sends them as decimal strings, e.g.
     * 12 and 0 become "12" and "0".
     */
    public void checkEquipUpdate(int m4Version, int nrfVersion) {
        if (m4Version != 0 || nrfVersion != 0) {
            updateChecker.updateCheck(m4Version + "", nrfVersion + "");
        }
    }

    @Override
    public void checkFailure() {

        handler.sendEmptyMessage(38);
        handler.sendEmptyMessage(36);
    }

    @Override
    public void checkSuccess(CheckEquipVersionEntity versionEntity) {

        this.equipEntity = versionEntity;

        // A null result posts 39 and downloads nothing.
        if (equipEntity != null) {
            downLoadEquipPackage();
        } else {
            handler.sendEmptyMessage(39);
        }

    }

    public void downLoadEquipPackage() {
        /**
         * 下载M4
         * */
        File m4File = new File(EquipPathUtil.getKKEquipPath(), "m4.bin");
        // Old files are deleted first, so neither path holds a file from an earlier run.
        if (m4File.exists()) {
            m4File.delete();
        }

        /**
         * 下载Nordic
         * */
        File nordicFile = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        if (nordicFile.exists()) {
            nordicFile.delete();
        }

        final CheckEquipVersionEntity.M4Bean m4 = equipEntity.getM4();
        final CheckEquipVersionEntity.NordicBean nordic = equipEntity.getNordic();

        if (m4 == null && nordic == null) {
            handler.sendEmptyMessage(39);
            return;
        }

        try {
            // Posts 39 and stops when no part has a usable URL. For example, M4 null and a Nordic
            // URL of "" both count as missing.
            if ((m4 == null || TextUtils.isEmpty(m4.getFileurl())) && (nordic == null || TextUtils.isEmpty(nordic.getFileurl()))) {
                handler.sendEmptyMessage(39);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(39);
        }


        // Both the M4 failure and success branches go on to downloadNordic, so a failed M4 file
        // does not stop the Nordic one.
        if (m4 != null && !TextUtils.isEmpty(m4.getFileurl())) {
            downloader.setDownloadSavePathAndUrl(m4File.getAbsolutePath(), m4.getFileurl());

            // new Handler() binds to the calling thread's Looper, which is where onReceiveResult
            // then runs.
            downloader.setResultCallback(new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    // After release() the handler is null, so late results are dropped.
                    if (handler == null) {
                        return;
                    }
                    switch (resultCode) {
                        case DownloadService.RESULT_FAILED:
                            LogUtils.i("M4下载失败");
                            if (m4File.exists()) {
                                m4File.delete();
                            }
                            downloadNordic();
                            break;

                        case DownloadService.RESULT_SUCCESS:
                            LogUtils.i("M4下载成功");
                            // A non-empty save path is what downloadNordic checks to tell that the
                            // M4 file arrived.
                            m4.setSavePath(m4File.getAbsolutePath());
                            equipEntity.setM4(m4);
                            downloadNordic();
                            break;
                        default:
                            break;
                    }
                }
            }).execute();
        } else {
            downloadNordic();
        }


    }


    /**
     * Clears queued messages and drops the handler, presenter, downloader and entity; pending
     * callbacks then return early.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        handler = null;
        updateChecker.destroy();
        downloader = null;
        equipEntity = null;
    }

    private void downloadNordic() {

        File nordicFile = new File(EquipPathUtil.getKKEquipPath(), "nordic.bin");
        // One message is obtained up front and sent by whichever branch finishes, each time as
        // code 37 with the entity.
        final Message msg = handler.obtainMessage();
        final CheckEquipVersionEntity.NordicBean nordic = equipEntity.getNordic();

        if (nordic != null && !TextUtils.isEmpty(nordic.getFileurl())) {
            downloader.setDownloadSavePathAndUrl(nordicFile.getAbsolutePath(), nordic.getFileurl());
            downloader.setResultCallback(new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    super.onReceiveResult(resultCode, resultData);
                    if (handler == null) {
                        return;
                    }
                    switch (resultCode) {
                        case DownloadService.RESULT_FAILED:
                            LogUtils.i("Nordic下载失败");
                            if (nordicFile.exists()) {
                                nordicFile.delete();
                            }
                            // Even a failed Nordic download posts 37; the entity's save paths show
                            // which files arrived.
                            msg.what = 37;
                            msg.obj = equipEntity;
                            handler.sendMessage(msg);
                            break;
                        case DownloadService.RESULT_SUCCESS:
                            LogUtils.i("Nordic下载成功");
                            nordic.setSavePath(nordicFile.getAbsolutePath());
                            equipEntity.setNordic(nordic);
                            msg.obj = equipEntity;
                            msg.what = 37;
                            handler.sendMessage(msg);
                            break;
                        default:
                            break;
                    }
                }
            }).execute();
        } else {
            // With no Nordic URL, 37 goes out only if M4 got a save path. For example, M4 failed
            // with Nordic absent gives 38.
            if (equipEntity != null) {
                if (equipEntity.getM4() != null && !TextUtils.isEmpty(equipEntity.getM4().getSavePath())) {
                    msg.obj = equipEntity;
                    msg.what = 37;
                    handler.sendMessage(msg);

                } else {
                    handler.sendEmptyMessage(38);
                }
            } else {
                handler.sendEmptyMessage(38);

            }
        }

    }
}
