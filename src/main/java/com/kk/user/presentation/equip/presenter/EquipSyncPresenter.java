/*
 * Handles three device requests and sends their outcomes to two listeners. checkDeviceUpdate sends
 * code 1882, uploadSyncData sends code 1260 and queryAndWriteToEquip sends code 1310, each through
 * its own fetcher created on first use. onDataReady and onDataError dispatch on the code. Check
 * and upload outcomes go to the DeviceCheckListener from the constructor, and query outcomes go to
 * the TodayDataListener set through setQueryCallback. destroy cancels the upload task's
 * subscription and clears both listeners.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.equip.callback.DeviceCheckListener;
import com.kk.user.equip.callback.TodayDataListener;
import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;
import com.kk.user.presentation.equip.model.DeviceUpdateRequestModel;
import com.kk.user.presentation.equip.model.EquipTodayDataEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataEntity;
import com.kk.user.presentation.equip.model.UploadSyncDataResponse;
import com.kk.user.request.DeviceUpdateCheckFetcher;
import com.kk.user.request.EquipTodayDataCall;
import com.kk.user.request.UploadSyncDataTask;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class EquipSyncPresenter extends BasePresenter implements HttpDataListener {

    private UploadSyncDataTask uploadExecutor;

    private EquipTodayDataCall queryExecutor;

    /**
     * Optional second listener, used only for code 1310 and null until setQueryCallback is called.
     */
    private TodayDataListener todayDataListener;

    private DeviceCheckListener listener;

    private DeviceUpdateCheckFetcher checkExecutor;

    public EquipSyncPresenter(DeviceCheckListener listener) {
        this.listener = listener;
    }

    /**
     * The argument order is swapped when the request is built: DeviceUpdateRequestModel takes the
     * device type before the version.
     */
    public void checkDeviceUpdate(String deviceVersion, String mDeviceType) {
        if (checkExecutor == null) {
            checkExecutor = new DeviceUpdateCheckFetcher();
        }
        checkExecutor.execute(new DeviceUpdateRequestModel(mTag, 1882, this,
                mDeviceType, deviceVersion));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (uploadExecutor != null) {
            uploadExecutor.unSubscribe(mTag);
            uploadExecutor = null;
        }
        listener = null;
        todayDataListener = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        switch (response.requestCode) {
            case 1882:
                if (listener != null) {
                    // The result is passed on whole, and the listener reads what it needs from it.
                    DeviceCheckUpdateResult result = (DeviceCheckUpdateResult) response;
                    listener.checkDeviceResult(result);
                }
                break;
            case 1310:
                if (todayDataListener != null) {
                    todayDataListener.querySuccess((EquipTodayDataEntity) response);
                }
                break;

            // A 1260 response can still report failure. isSucc on the body chooses onSuccess or
            // onFailed, so the listener hears exactly one of them for each upload.
            case 1260:
                if (null != listener) {
                    UploadSyncDataResponse uploadSyncDataResponse = (UploadSyncDataResponse) response;
                    if (uploadSyncDataResponse.isSucc()) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // The toast shows for every error code, before dispatch, whether or not a listener is
        // attached. A failed 1882 check has no case below, so it produces only this toast.
        ToastUtil.showToast(error);
        switch (requestCode) {

            // Transport errors map to the same onFailed that a response with isSucc false
            // triggers.
            case 1260:
                if (null != listener) {
                    listener.onFailed();
                }
                break;

            case 1310:
                if (todayDataListener != null) {
                    todayDataListener.queryFailed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 所数据上传
     */
    public void uploadSyncData(String syncValue, int syncType) {
        // The upload task is created once and reused, and it is the only executor that destroy
        // unsubscribes.
        if (null == uploadExecutor) {
            uploadExecutor = new UploadSyncDataTask();
        }
        uploadExecutor.execute(new UploadSyncDataEntity(mTag, 1260, this
                , syncValue, syncType));
    }

    /**
     * 获取今日数据
     */
    public void queryAndWriteToEquip() {
        // The answer to this bare request goes to todayDataListener, so setQueryCallback must run
        // first or the result is dropped.
        if (queryExecutor == null) {
            queryExecutor = new EquipTodayDataCall();
        }
        queryExecutor.execute(new BaseRequest(mTag, 1310, this));
    }

    /**
     * The callback can be replaced at any time; whichever one is set when the response arrives is
     * notified.
     */
    public void setQueryCallback(TodayDataListener callback) {
        todayDataListener = callback;
    }
}
