/*
 * Pages through the user's exchanged course codes. getExchangedCode creates the task on first use,
 * resets the cursor lastCodeId to 0 on refresh, and sends count and the cursor with the caller's
 * request code. onDataReady handles only codes 850 and 851, reports a first page when the code is
 * 850, and moves the cursor to the subject_code_id of the last subject in a non-empty page. Errors
 * for any code go to onGetDataError, and both paths close the loading dialog only while the view
 * is attached.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.ExchangedCourseListRequestEntity;
import com.kk.user.presentation.me.model.ExchangedCourseListResponseEntity;
import com.kk.user.presentation.me.view.ExchangeCodeView;
import com.kk.user.request.ExchangedCodeTask;
import com.kk.user.utils.LoadingDialogUtils;

public class ExchangedCodePresenter extends BasePresenter implements HttpDataListener {
    private ExchangedCodeTask exchangedCodeTask;
    /**
     * Id of the last code received, or 0 to start from the beginning.
     */
    public long lastCodeId;
    private ExchangeCodeView view;

    public ExchangedCodePresenter(ExchangeCodeView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (this.exchangedCodeTask != null) {
            this.exchangedCodeTask.unSubscribe(mTag);
            this.exchangedCodeTask = null;
        }
    }

    public void getExchangedCode(boolean isRefresh, int count, int requestCode) {
        if (this.exchangedCodeTask == null) {
            this.exchangedCodeTask = new ExchangedCodeTask();
        }
        if (isRefresh) {
            this.lastCodeId = 0L;
        }
        this.exchangedCodeTask.execute(new ExchangedCourseListRequestEntity(mTag, requestCode, this, count, this.lastCodeId));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            int reqCode = httpResponse.requestCode;
            if (reqCode == 850 || reqCode == 851) {
                ExchangedCourseListResponseEntity responseEntity = (ExchangedCourseListResponseEntity) httpResponse;
                this.view.onGetExchangeCodeOk(httpResponse.requestCode == 850, responseEntity);
                // For example, a page ending with subject_code_id 9 makes the next request send 9.
                // A null or empty page leaves the cursor unchanged.
                if (responseEntity.subjects != null && responseEntity.subjects.size() > 0) {
                    this.lastCodeId = responseEntity.subjects.get(responseEntity.subjects.size() - 1).subject_code_id;
                }
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            this.view.onGetDataError(msg);
        }
    }
}
