/*
 * Submits feedback text and contact details through FeedbackTask with the fixed request code 390,
 * and reports the result to the view. Success passes the SubmitEntity through. Any error shows the
 * localized R.string.request_error text instead of the server message. Both paths close the
 * loading dialog, and only while the view is attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.FeedbackRequestEntity;
import com.kk.user.presentation.me.view.SubmitView;
import com.kk.user.request.FeedbackTask;
import com.kk.user.utils.LoadingDialogUtils;

public class FeedbackPresenter extends BasePresenter implements HttpDataListener {
    private FeedbackTask feedbackTask = new FeedbackTask();
    private SubmitView view;

    public FeedbackPresenter(SubmitView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        this.feedbackTask.unSubscribe(mTag);
        // feedbackTask is nulled, so submit must not be called after destroy.
        this.feedbackTask = null;
    }

    public void submit(String feedback, String contact) {
        this.feedbackTask.execute(new FeedbackRequestEntity(mTag, 390, this, feedback, contact));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            if (httpResponse.requestCode == 390) {
                this.view.onSubmitOk((SubmitEntity) httpResponse);
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            this.view.onSubmitFailed(KKApplication.getApp().getString(R.string.request_error));
        }
    }
}
