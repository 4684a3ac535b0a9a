/*
 * Fetches the bank list with request code 890 and hands the reply to a BankListView, closing the
 * loading dialog on either outcome. destroy() unsubscribes the task and clears the view, after
 * which replies are ignored.
 */
package com.kk.user.me.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.me.model.BankListResponseEntity;
import com.kk.user.presentation.me.view.BankListView;
import com.kk.user.request.BankListTask;
import com.kk.user.utils.LoadingDialogUtils;

public class BankListPresenter extends BasePresenter implements HttpDataListener {

    private BankListTask bankListTask = new BankListTask();
    private BankListView view;

    public BankListPresenter(BankListView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;
        bankListTask.unSubscribe(mTag);
        bankListTask = null;
    }

    public void getBankList() {
        bankListTask.execute(new BaseRequest(mTag, 890, this));
    }

    @Override
    public void onDataError(int requestCode, String error) {
        if (view != null) {
            view.onGetDataError(error);
            LoadingDialogUtils.closeLoadingDialog();
        }
    }

    @Override
    public void onDataReady(HttpResponse baseResponse) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            // Every successful reply is cast to BankListResponseEntity without checking its code,
            // because this presenter issues only request 890.
            view.onGetedBankList((BankListResponseEntity) baseResponse);
        }
    }
}
