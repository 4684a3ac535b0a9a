/*
 * Fetches the total reward for a given id and passes the whole response to a TotalRewardCallback,
 * which is left to check any status itself.
 */
package com.kk.user.live.presenter;

import android.util.Log;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.request.TotalRewardTask;
import com.kk.user.entity.live.TotalRewardRequestEntity;
import com.kk.user.entity.live.TotalRewardResponseEntity;

public class TotalRewardPresenter extends BasePresenter implements HttpDataListener {

    private final TotalRewardCallback callback;
    private TotalRewardTask totalRewardTask;

    public TotalRewardPresenter(TotalRewardCallback callback) {
        this.callback = callback;
    }
    /**
     * This is the presenter's only output: it receives the raw response, with no split into
     * success and failure.
     */
    public interface TotalRewardCallback {
        void onTotalReward(TotalRewardResponseEntity responseEntity);
    }


    @Override
    public void destroy() {
        super.destroy();
        if (totalRewardTask != null) {
            totalRewardTask.unSubscribe(mTag);
            totalRewardTask = null;
        }

    }

    public void getTotalReward(String life_id) {
        Log.e("wl","getTotalReward: "+life_id);
        // A fresh task replaces the field on every call, so destroy unsubscribes only the most
        // recent one.
        totalRewardTask = new TotalRewardTask();
        TotalRewardRequestEntity requestEntity = new TotalRewardRequestEntity(mTag, 1906, this,life_id);
        totalRewardTask.execute(requestEntity);
    }


    @Override
    public void onDataReady(HttpResponse response) {
        // The reply is matched by response type, not by request code 1906.
        if (response instanceof TotalRewardResponseEntity) {
            callback.onTotalReward((TotalRewardResponseEntity) response);
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {

    }
}
