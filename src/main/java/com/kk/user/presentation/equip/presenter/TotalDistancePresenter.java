/*
 * Fetches the user's total distance and hands it to a DistanceView. getTotalDistance sends a plain
 * request with code 1887 through a call object created on first use. onDataReady unpacks the
 * distance or reports a fixed failure message, and onDataError passes the server error to the
 * view.
 */
package com.kk.user.presentation.equip.presenter;

import com.kk.user.presentation.equip.view.DistanceResponseEntity;
import com.kk.user.presentation.equip.view.DistanceView;
import com.kk.user.request.DistanceCall;
import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;

public class TotalDistancePresenter extends BasePresenter implements HttpDataListener {

    private DistanceCall executor;

    private DistanceView view;
    public TotalDistancePresenter(DistanceView view){
        this.view =view;
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // Only code 1887 is handled, and there is no default branch.
        switch (response.requestCode) {
            case 1887:
                DistanceResponseEntity responseEntity = (DistanceResponseEntity) response;
                // A missing response body or null data is reported to the view as a failure with a
                // fixed message, not as a distance.
                if (responseEntity!=null&&responseEntity.getData()!=null) {
                    view.getDistanceOK(responseEntity.getData().getDistance());
                }else{
                    view.getDistanceFail("获取数据失败,请稍后再试");
                }
                break;
        }
    }

    @Override
    public void onDataError(int requestCode, String error) {
        view.getDistanceFail(error);
    }

    public void getTotalDistance() {
        // Created lazily and reused for later calls.
        if (null == executor) {

            executor = new DistanceCall();
        }
        executor.execute(new BaseRequest(mTag,1887,this));
    }
}
