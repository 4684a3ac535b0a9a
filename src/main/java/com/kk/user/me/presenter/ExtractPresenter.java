/*
 * Submits a balance withdrawal to a bank card under request code 980 and reports the result to an
 * ExtractSubmitView. The loading dialog is closed on both success and failure. The task is created
 * on the first submit and released in destroy().
 */
package com.kk.user.me.presenter;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.me.model.BalanceExtractRequestEntity;
import com.kk.user.presentation.me.view.ExtractSubmitView;
import com.kk.user.request.SubmitExtractTask;
import com.kk.user.utils.LoadingDialogUtils;

public class ExtractPresenter extends BasePresenter implements HttpDataListener {

    private SubmitExtractTask extractTask;
    private ExtractSubmitView view;

    public ExtractPresenter(ExtractSubmitView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        super.destroy();
        view = null;

        if (extractTask != null) {
            extractTask.unSubscribe(mTag);
            extractTask = null;
        }
    }

    public void submitExtract(String bankName, String bankBranch, String cardId, String cardName, String phone, double amount) {
        if (extractTask == null) {
            extractTask = new SubmitExtractTask();
        }
        // All six form values go straight into the request; amount is not checked here.
        extractTask.execute(new BalanceExtractRequestEntity(mTag, 980, this, bankName, bankBranch, cardId, cardName, phone, amount));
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
            // The reply is cast to SubmitEntity and passed on as-is; its submit flag is not read
            // here.
            view.onSubmitExtractOk((SubmitEntity) baseResponse);
        }
    }
}
