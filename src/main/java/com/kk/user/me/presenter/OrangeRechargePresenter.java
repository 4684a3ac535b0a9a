/*
 * Fetches the orange recharge home info and hands the result or failure to OrangeRechargeView.
 * getOrangeRechargeHomeInof starts a request with code 1830, and onDataReady dispatches on the
 * response's request code; a 1850 response is only logged.
 */
package com.kk.user.me.presenter;

import android.util.Log;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.offline.model.ResponseOrangeRecharge;
import com.kk.user.presentation.me.view.OrangeRechargeView;
import com.kk.user.presentation.personal.model.ResponseSignIn;
import com.kk.user.request.OrangeRechargeInfoRequest;

public class OrangeRechargePresenter extends BasePresenter implements HttpDataListener {

    private OrangeRechargeInfoRequest orangeRechargeTask;
    private OrangeRechargeView view;

    public OrangeRechargePresenter(OrangeRechargeView v) {
        view = v;
    }

    public void getOrangeRechargeHomeInof() {
        // The request object is created on first use and reused for later calls.
        if (orangeRechargeTask == null) {
            orangeRechargeTask = new OrangeRechargeInfoRequest();
        }
        // The request is tagged with mTag from BasePresenter, and this presenter is passed as the
        // listener for onDataReady and onDataError.
        orangeRechargeTask.execute(new BaseRequest(mTag, 1830, this));
    }


    @Override
    public void onDataError(int requestCode, String reason) {
        // Every error, whatever its request code, is logged and then reported to the view as a
        // recharge info failure.
        Log.e("wl", "onDataError: " + reason);
        view.getOrangeRechargeInfoError();
    }

    @Override
    public void onDataReady(HttpResponse entity) {
        switch (entity.requestCode) {
            case 1830:
                // The cast relies on a 1830 response being a ResponseOrangeRecharge.
                ResponseOrangeRecharge result = (ResponseOrangeRecharge) entity;
                view.getOrangeRechargeHomeInfo(result);
                break;
            case 1850:
                ResponseSignIn signInResult = (ResponseSignIn) entity;
                if (signInResult != null) {
                    Log.e("wl", "onDataReady: " + signInResult.getText().getText1());
                }

                break;
            default:
                break;
        }
    }
}
