/*
 * Submits an insurance purchase for a user's subject, with name, phone and ID card, under request
 * code 590. It hands the SubmitEntity result or the error message to the view while one is
 * attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BuyInsuranceRequestEntity;
import com.kk.user.presentation.me.view.InsuranceBuyView;
import com.kk.user.request.BuyInsuranceCall;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.base.BasePresenter;

/**
 * 功能：购买保险
 */

public class BuyInsurancePresenter extends BasePresenter implements HttpDataListener {
    private InsuranceBuyView view;
    private BuyInsuranceCall insuranceTask = new BuyInsuranceCall();
    public BuyInsurancePresenter(InsuranceBuyView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        // This is not null-checked, so destroy must run only once; a second call would reach the
        // null task.
        insuranceTask.unSubscribe(mTag);
        insuranceTask = null;
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view != null) {
            // Errors of any request code go to the view, and the dialog is closed only when a view
            // is attached.
            view.onGetDataError(msg);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if(view == null)
            return;
        LoadingDialogUtils.closeLoadingDialog();
        if (data.requestCode == 590) {
            SubmitEntity entity = (SubmitEntity) data;
            // The entity is passed on whatever its submit flag says, so the view decides between
            // success and failure.
            view.onBuyInsuranceOk(entity);
        }
    }

    public void submit(String userSubjectUuid, String name, String phone, String idCard){
        insuranceTask.execute(new BuyInsuranceRequestEntity(mTag,590,this,userSubjectUuid,name,phone,idCard));
    }
}
