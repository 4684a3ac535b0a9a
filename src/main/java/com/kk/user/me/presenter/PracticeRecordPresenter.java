/*
 * Loads paged practice records for one partition, 20 per page, under request code 1886, and hands
 * each page to the view with the refresh flag of the latest call. page starts at 1, is reset by a
 * refresh and advances after each successful result, so a failed request leaves it in place.
 */
package com.kk.user.me.presenter;

import android.util.Log;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.CenterDataPartionsRequestEntity;
import com.kk.user.presentation.me.model.ResponsePracticeRecordEntity;
import com.kk.user.presentation.me.view.PracticeDataCenterView;
import com.kk.user.request.PracticeRecordFetcher;

public class PracticeRecordPresenter extends BasePresenter implements HttpDataListener {

    private PracticeDataCenterView view;
    private boolean refresh = true;
    private int page = 1;
    private PracticeRecordFetcher partionsTask;

    public PracticeRecordPresenter(PracticeDataCenterView view) {
        this.view = view;
    }


    public void getPracticeRecordPartions(boolean isRefresh, int partitionId) {
        // A fresh task is built for every call.
        partionsTask = new PracticeRecordFetcher();
        this.refresh = isRefresh;
        if (refresh) page = 1;
        partionsTask.execute(new CenterDataPartionsRequestEntity(mTag, 1886, this, partitionId, page, 20));
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view != null)
            view.onGetDataCenterFail(msg);
        // The error is logged whether or not a view is attached.
        Log.e("wl", "onDataError: " + msg);
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if (data.requestCode == 1886) {
            if (view != null) {
                view.onGetDataCenterOk(refresh, (ResponsePracticeRecordEntity) data);
            }
            // The page advances even when no view is attached.
            page++;
        }
    }
}
