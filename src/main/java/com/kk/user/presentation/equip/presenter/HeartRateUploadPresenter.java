/*
 * Uploads heart rate data as a JSON string and reports only whether it succeeded. uploadHbData
 * sends code 1260 through a request object created on first use. onDataReady turns that code into
 * onSuccess, and onDataError turns it into onFailed plus a toast. destroy unsubscribes mTag and
 * clears the executor and the listener.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.equip.callback.HeartRateListener;
import com.kk.user.presentation.equip.model.UploadHeartRateEntity;
import com.kk.user.request.HeartRateUploadRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class HeartRateUploadPresenter extends BasePresenter implements HttpDataListener{

    private HeartRateUploadRequest executor;
    private HeartRateListener listener;

    public HeartRateUploadPresenter(HeartRateListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (executor != null) {
            executor.unSubscribe(mTag);
            executor = null;
        }
        listener = null;
    }

    @Override
    public void onDataReady(HttpResponse response) {

        switch (response.requestCode) {
            // Any response with code 1260 counts as success; the response body is never read.
            case 1260:
                if (listener != null) {
                    listener.onSuccess();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {

        switch (requestCode) {

            case 1260:
                // The toast is shown only while a listener is attached, so nothing appears after
                // destroy.
                if (listener != null) {
                    listener.onFailed();
                    ToastUtil.showToast(error);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 心率上传
     */
    public void uploadHbData(String jsonDatas) {
        // Created lazily and reused until destroy.
        if (null == executor) {
            executor = new HeartRateUploadRequest();
        }
        executor.execute(new UploadHeartRateEntity(mTag, 1260, this, jsonDatas));
    }
}
