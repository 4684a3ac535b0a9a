/*
 * Submits account details for a weight-loss bonus withdrawal and reports the outcome to a
 * BonusView. getResult packs the account, name and title into an AliyPayInfo request with code
 * 1810. The reply is cast to StatusResponse in onDataReady, or its message is handed on in
 * onDataError. destroy unsubscribes the call by mTag.
 */
package com.kk.user.lossweight.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.loseweight.response.AliyPayInfo;
import com.kk.user.loseweight.response.StatusResponse;
import com.kk.user.presentation.activity.lossweight.view.BonusView;
import com.kk.user.request.WithdrawAndIncomeCall;

public class WeightResultPresenter extends BasePresenter implements HttpDataListener {

    private BonusView view;
    private WithdrawAndIncomeCall resultTask;

    public WeightResultPresenter(BonusView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (resultTask != null) {
            resultTask.unSubscribe(mTag);
            resultTask = null;
        }

    }

    public void getResult(String account, String aliName, String aliaccountTitle) {
        if (resultTask == null) {
            resultTask = new WithdrawAndIncomeCall();
        }
        // The three strings go into the request as given, with no emptiness or null check at this
        // level.
        resultTask.execute(new AliyPayInfo(mTag, 1810, this, account, aliName, aliaccountTitle));
    }


    @Override
    public void onDataError(int requestCode, String errorMessage) {
        switch (requestCode) {
            case 1810:
                if (view != null) {
                    view.getDataError(errorMessage);
                }
                break;
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        // Replies carrying any code other than 1810 are dropped without reaching the view.
        switch (data.requestCode) {
            case 1810:
                StatusResponse response = (StatusResponse) data;
                if (view != null) {
                    view.getDataSucess(response);
                }
                break;
        }
    }
}
