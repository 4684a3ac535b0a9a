/*
 * Fetches the exchange record list through an ExchangeRecordTask that is created on first use,
 * with the fixed request code 1908. Success and failure reach the view only while it is attached
 * and only for code 1908, so responses after destroy, or with any other code, are ignored. destroy
 * clears the view and then unsubscribes the task by mTag.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.ExchangeRecordResponseEntity;
import com.kk.user.presentation.me.view.ExchangeRecordView;
import com.kk.user.request.ExchangeRecordTask;

public class ExchangeRecordPresenter extends BasePresenter implements HttpDataListener {
    private ExchangeRecordTask recordTask;
    private ExchangeRecordView view;

    public ExchangeRecordPresenter(ExchangeRecordView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        this.view = null;
        if (this.recordTask != null) {
            this.recordTask.unSubscribe(mTag);
            this.recordTask = null;
        }
    }

    /**
     * The task is reused across calls. Each call sends a new BaseRequest.
     */
    public void getExchangeRecord() {
        if (this.recordTask == null) {
            this.recordTask = new ExchangeRecordTask();
        }
        this.recordTask.execute(new BaseRequest(mTag, 1908, this));
    }

    @Override
    public void onDataReady(HttpResponse httpResponse) {
        if (this.view != null && httpResponse.requestCode == 1908) {
            this.view.getExchangeRecordSuccess((ExchangeRecordResponseEntity) httpResponse);
        }
    }

    @Override
    public void onDataError(int requestCode, String msg) {
        if (this.view != null && requestCode == 1908) {
            this.view.getExchangeRecordFail(msg);
        }
    }
}
