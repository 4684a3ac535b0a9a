/*
 * Uploads the results of a run or course session and reports each upload under a request code
 * chosen by the caller. runModeDataUpload builds a RunModeUploadEntity, keeps it in
 * runModeUploadRequest, and sends it through a fetcher created on first use. One overload also
 * attaches one hardware info entry, serialised with fastjson. onDataReady reads isSubmit from the
 * body and, for codes of 100 or more, passes the entity to the listener. destroy unsubscribes mTag
 * and clears the fetcher and the listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.alibaba.fastjson.JSON;
import com.kk.tool.util.ToastUtil;
import com.kk.user.equip.callback.RunDataUploadListener;
import com.kk.user.presentation.course.online.model.CourseHardWareInfo;
import com.kk.user.presentation.equip.model.RunModeUploadEntity;
import com.kk.user.presentation.equip.model.UploadRunDataEntity;
import com.kk.user.request.RunModeUploadFetcher;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class RunModeUploadPresenter extends BasePresenter implements HttpDataListener {

    private RunModeUploadFetcher executor;
    private RunDataUploadListener listener;
    /**
     * Holds the most recent request built by runModeDataUpload. It is null until the first upload,
     * so setDatasToBean needs that call first.
     */
    RunModeUploadEntity runModeUploadRequest;
    public RunModeUploadPresenter(RunDataUploadListener listener){
        this.listener = listener;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Every response is cast to UploadRunDataEntity whatever its code, because the caller
        // chooses the code.
        UploadRunDataEntity uploadRunDataEntity = (UploadRunDataEntity) response;
        // The isSubmit flag decides the outcome: when it is false, failure is reported with the
        // code even though the call completed.
        if (uploadRunDataEntity.isSubmit()) {
            // Codes below 100 report success without the entity. For example, requestCode "5"
            // gives onRunDataUploadSuccess(null, "5"), while "1500" gives the entity and "1500".
            if (response.requestCode < 100) {
                if (listener != null) {
                    listener.onRunDataUploadSuccess(null, response.requestCode + "");
                }
            } else if (listener != null) {
                listener.onRunDataUploadSuccess(uploadRunDataEntity, response.requestCode + "");
            }
        } else {
            if (listener != null) {
                listener.onRunDataUploadFailed(response.requestCode + "");
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        // The toast shows for every error, listener or not, and the listener gets only the code as
        // text.
        ToastUtil.showToast(error);
        if (listener != null) {
            listener.onRunDataUploadFailed(requestCode + "");
        }
    }

    /**
     * Serialises courseHardWareInfo to JSON and stores it under key in the current request;
     * runModeUploadRequest is assigned only by runModeDataUpload.
     */
    public void setDatasToBean(String key, CourseHardWareInfo courseHardWareInfo){
        runModeUploadRequest.setRequestData(key, JSON.toJSONString(courseHardWareInfo));
    }

    public void runModeDataUpload(String requestCode, String courseSn, String finishMps, String finishDistance, String finishSeconds,
                                  String finishVitals, String hardware_identifier, String isEnd) {

        // Integer.valueOf throws NumberFormatException for a non-numeric requestCode before
        // anything is sent. The request is kept in the field so setDatasToBean can reach it.
        runModeUploadRequest = new RunModeUploadEntity(mTag, Integer.valueOf(requestCode), this, courseSn, finishMps, finishDistance, finishSeconds, finishVitals, hardware_identifier, isEnd);
        if (null == executor) {
            executor = new RunModeUploadFetcher();
        }
        executor.execute(runModeUploadRequest);
    }

    /**
     * Same as the shorter overload, except that one hardware info entry is attached under key
     * before the request is executed, so it goes out with the request.
     */
    public void runModeDataUpload(String requestCode, String courseSn, String finishMps, String finishDistance, String finishSeconds,
                                  String finishVitals, String hardware_identifier, String key, CourseHardWareInfo courseHardWareInfo, String isEnd) {
        runModeUploadRequest = new RunModeUploadEntity(mTag, Integer.valueOf(requestCode), this, courseSn, finishMps, finishDistance, finishSeconds, finishVitals, hardware_identifier, isEnd);
        runModeUploadRequest.setRequestData(key, JSON.toJSONString(courseHardWareInfo));
        if (null == executor) {
            executor = new RunModeUploadFetcher();
        }
        executor.execute(runModeUploadRequest);
    }



    @Override
    public void destroy() {
        super.destroy();
        if (executor != null){
            executor.unSubscribe(mTag);
            executor = null;
        }
        listener = null;
    }
}
