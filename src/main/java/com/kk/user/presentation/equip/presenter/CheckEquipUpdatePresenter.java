/*
 * Asks whether a newer version exists for a device and reports the answer to a
 * CheckEquipVersionListener. updateCheck sends the app version and the device id with code 1290
 * through a fetcher created on first use. The fetcher calls back onDataReady or onDataError, and
 * both act only on that code. destroy cancels the mTag subscription and clears the fetcher and the
 * listener, and the listener null checks keep later callbacks from reaching it.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.tool.util.ToastUtil;
import com.kk.user.equip.callback.CheckEquipVersionListener;
import com.kk.user.presentation.equip.model.CheckEquipUpdateEntity;
import com.kk.user.presentation.equip.model.CheckEquipVersionEntity;
import com.kk.user.request.WatchUpdateCheckFetcher;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class CheckEquipUpdatePresenter extends BasePresenter implements HttpDataListener {

    private WatchUpdateCheckFetcher executor;
    private CheckEquipVersionListener listener;

    public CheckEquipUpdatePresenter(CheckEquipVersionListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // super.destroy runs first. Then the fetcher's subscription for mTag is cancelled and both
        // references are dropped, and the next updateCheck starts a fresh fetcher.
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
            // The response object itself is cast to CheckEquipVersionEntity, so the fetcher must
            // produce that type for code 1290.
            case 1290:
                if (listener != null) {
                    listener.checkSuccess((CheckEquipVersionEntity) response);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onDataError(int requestCode, String error) {

        switch (requestCode) {

            // Failure is reported only for code 1290. The toast shows only while a listener is
            // attached.
            case 1290:
                if (listener != null) {
                    listener.checkFailure();
                    ToastUtil.showToast(error);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 检查更新
     */
    public void updateCheck(String appVersion, String deviceId) {
        // Created lazily and reused by every check until destroy clears it.
        if (null == executor) {
            executor = new WatchUpdateCheckFetcher();
        }
        executor.execute(new CheckEquipUpdateEntity(mTag, 1290, this,
                appVersion, deviceId));
    }
}
