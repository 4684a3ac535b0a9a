/*
 * Redeems a purchased course with subject code, real name, phone and card ID under request code
 * 840. It passes the SubmitEntity result or the error message to the view.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.CourseExchangeRequestEntity;
import com.kk.user.presentation.me.view.UseCodeView;
import com.kk.user.request.CourseExchangeTask;
import com.kk.user.utils.LoadingDialogUtils;

/**
 * 功能：购买完成后课程兑换
 */

public class CourseExchangePresenter extends BasePresenter implements HttpDataListener {
    private UseCodeView view;
    private CourseExchangeTask exchangeTask;

    public CourseExchangePresenter(UseCodeView view) {
        this.view = view;
    }

    public void submitExchange(String subjectCode, String trueName, String phone, String cardId) {
        // The task is made on first use, so destroy may run before any submit. A submit after
        // destroy builds a new task, and its result is dropped because the view is null.
        if (exchangeTask == null) {
            exchangeTask = new CourseExchangeTask();
        }
        exchangeTask.execute(new CourseExchangeRequestEntity(mTag, 840,
                this, subjectCode, trueName, phone, cardId));
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Every error closes the dialog and reaches the view, whatever its request code.
            view.onGetDataError(msg);
        }
    }

    @Override
    public void onDataReady(HttpResponse data) {
        if (view == null) {
            return;
        }
        LoadingDialogUtils.closeLoadingDialog();
        if (data.requestCode == 840) {
            view.onUseCodeOk((SubmitEntity) data);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        if (exchangeTask != null) {
            exchangeTask.unSubscribe(mTag);
            exchangeTask = null;
        }
    }
}
